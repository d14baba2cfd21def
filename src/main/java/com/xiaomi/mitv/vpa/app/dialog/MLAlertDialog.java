/*
 * Extends the alert dialog so that every builder setter returns this Builder, which lets
 * setInputView and getInputView chain with the usual calls, and so that create hands back an
 * MLAlertDialog.
 */
package com.xiaomi.mitv.vpa.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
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
        /**
         * Kept because setInputView builds its EditText later.
         */
        private final Context mContext;
        /**
         * Null until setInputView runs; each call replaces it with a new EditText.
         */
        private EditText mInputView;

        public Builder(Context context) {
            super(context);
            mContext = context;
        }

        /**
         * These overrides only narrow the return type to Builder, so a chain can still reach
         * setInputView.
         */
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

        @Override
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                DialogInterface.OnClickListener listener) {
            super.setSingleChoiceItems(items, checkedItem, listener);
            return this;
        }

        @Override
        public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                DialogInterface.OnMultiChoiceClickListener listener) {
            super.setMultiChoiceItems(items, checkedItems, listener);
            return this;
        }

        @Override
        public Builder setView(View view) {
            super.setView(view);
            return this;
        }

        /** Buttons dismiss the dialog once their listener has run; this dialog always does. */
        public Builder setAudoDismiss(boolean autoDismiss) {
            return this;
        }

        @Override
        protected AlertDialog newDialog(Context context) {
            // create() casts the base builder's result to MLAlertDialog, which relies on the base
            // building its dialog through this hook.
            return new MLAlertDialog(context);
        }

        @Override
        public MLAlertDialog create() {
            return (MLAlertDialog) super.create();
        }

        /** Shows a one-line input holding {@code text}, cursor at its end. */
        public Builder setInputView(String text, boolean showSoftInput) {
            mInputView = new EditText(mContext);
            mInputView.setSingleLine(true);
            mInputView.setText(text);
            mInputView.setSelection(mInputView.getText().length());
            if (showSoftInput) {
                // With showSoftInput false the field is not given focus here.
                mInputView.requestFocus();
            }
            setView(mInputView);
            return this;
        }

        /**
         * Returns the field made by the latest setInputView call, or null if there was none.
         */
        public EditText getInputView() {
            return mInputView;
        }
    }
}
