// Stand-in for the vendor UI SDK's recycler view (not available here): the app only uses it as a
// view in layouts and view bindings, so it is a plain androidx RecyclerView.
package miuix.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
