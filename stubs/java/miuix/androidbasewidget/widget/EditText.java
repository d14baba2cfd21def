// Stand-in for the vendor UI SDK's edit text (not available here): the app only uses it as a
// view in layouts and view bindings, so it is a plain AppCompatEditText.
package miuix.androidbasewidget.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditText extends AppCompatEditText {

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
