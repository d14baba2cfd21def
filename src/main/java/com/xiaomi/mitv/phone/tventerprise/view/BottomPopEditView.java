/*
 * An input panel with an edit field and cancel/ok buttons, exposed as public fields so the host
 * reads the text and wires up the buttons. On construction the field takes focus, and a toast
 * warns whenever the text reaches MAX_LENGTH characters. Shortly afterwards the cursor is moved to
 * the end of the text.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.xiaomi.mitv.phone.tventerprise.R;

public class BottomPopEditView extends ConstraintLayout {
    public EditText editText;
    public TextView negativeBtn, positiveBtn;
    /**
     * Used only to trigger the warning; nothing in this class cuts the input at this length.
     */
    private static final int MAX_LENGTH = 20;

    public BottomPopEditView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.em_company_name_edit_pop, this);
        editText = findViewById(R.id.edittext);
        negativeBtn = findViewById(R.id.cancel);
        positiveBtn = findViewById(R.id.ok);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();  //获得焦点
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                final int length = editText.getText().length();
                // Typing the 20th character shows the tip, and any later change that leaves
                // exactly 20 characters shows it again; lengths of 19 or 21 do not.
                if (length == MAX_LENGTH) {
                    String tip = getResources().getString(R.string.em_editView_maxLength);
                    Toast.makeText(getContext(), tip, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Deferred by 50 ms so that text a caller puts into the public editText right after
        // construction is already there when the cursor moves to its end.
        postDelayed(() -> editText.setSelection(editText.getText().toString().length()), 50);
    }

}
