package com.xiaomi.mitv.vpa.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import miuix.appcompat.app.AlertDialog;

/**
 * The app's alert dialog: the vendor dialog plus an optional one-line text input.
 */
public class MLAlertDialog extends AlertDialog {

    public MLAlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends AlertDialog.Builder {
        private final Context mContext;
        private EditText mInputView;

        public Builder(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public Builder setTitle(CharSequence title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(textId, listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(textId, listener);
            return this;
        }

        /** Shows a one-line input holding {@code text}, cursor at its end. */
        public Builder setInputView(String text, boolean showSoftInput) {
            mInputView = new EditText(mContext);
            mInputView.setSingleLine(true);
            mInputView.setText(text);
            mInputView.setSelection(mInputView.getText().length());
            if (showSoftInput) {
                mInputView.requestFocus();
            }
            setView(mInputView);
            return this;
        }

        public EditText getInputView() {
            return mInputView;
        }
    }
}
