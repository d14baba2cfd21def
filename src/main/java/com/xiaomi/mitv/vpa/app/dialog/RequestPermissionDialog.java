/*
 * Two-button miuix AlertDialog for permission prompts. The constructor inflates a custom layout,
 * finds the title, message, cancel and confirm views, adds folme touch feedback to both buttons
 * and installs the layout. Builder collects the title, message and listeners, and build() creates
 * the dialog and passes itself to setBuilder, which fills the text and wires the clicks.
 */
package com.xiaomi.mitv.vpa.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.logic.common.R;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;

import miuix.appcompat.app.AlertDialog;

public class RequestPermissionDialog extends AlertDialog {

    private TextView msgView;
    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;

    private Builder mBuilder;

    /**
     * After the constructor alone, the text is empty and neither button has a click listener until
     * setBuilder is called.
     */
    public RequestPermissionDialog(Context context) {
        super(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_common_request_permission, null);
        msgView = layout.findViewById(R.id.content_desc_Tv);
        titleView = layout.findViewById(R.id.title_tv);
        cancelView = layout.findViewById(R.id.dialog_cancel);
        confirmView = layout.findViewById(R.id.dialog_sure);

        FolmeDelegateKt.folmeTouch(cancelView);
        FolmeDelegateKt.folmeTouch(confirmView);

        setView(layout);
    }

    /**
     * The text is copied now, but the click handlers read mBuilder's listeners at click time, so
     * listeners changed on the Builder later still take effect; a null builder throws here.
     */
    public void setBuilder(Builder builder) {
        this.mBuilder = builder;
        msgView.setText(builder.msg);
        titleView.setText(builder.title);
        cancelView.setOnClickListener(v -> {
            if (mBuilder.mCancelClickListener != null) {
                mBuilder.mCancelClickListener.onClick(v);
            }
            // dismiss follows the caller's listener, so the button closes the dialog even when no
            // listener was set.
            dismiss();
        });

        confirmView.setOnClickListener(v -> {
            if (mBuilder.mConfirmClickListener != null) {
                mBuilder.mConfirmClickListener.onClick(v);
            }
            dismiss();
        });

    }

    public static class Builder {
        private Context context;
        private CharSequence msg;
        private CharSequence title;
        private View.OnClickListener mCancelClickListener;
        private View.OnClickListener mConfirmClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMsg(CharSequence msg) {
            this.msg = msg;
            return this;
        }

        public Builder setOnCancelClickListener(View.OnClickListener clickListener) {
            mCancelClickListener = clickListener;
            return this;
        }

        public Builder setOnConfirmClickListener(View.OnClickListener clickListener) {
            mConfirmClickListener = clickListener;
            return this;
        }

        /**
         * Each call makes a fresh dialog, and dialogs built from the same Builder share its
         * listeners.
         */
        public RequestPermissionDialog build() {
            RequestPermissionDialog dialog = new RequestPermissionDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
