/*
 * A two-button prompt dialog whose title and message are set by the caller. Confirm notifies the
 * OnItemClickListener, if one is set, and then dismisses; cancel only dismisses. Builder.build
 * creates the dialog and attaches the builder to it.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;

import miuix.appcompat.app.AlertDialog;

public class CommonPromptDialog extends AlertDialog implements View.OnClickListener {
    private TextView sureTv;
    private TextView closeTv;
    private TextView disconnectDesTv;
    private TextView titleTv;
    public OnItemClickListener mListener;
    private Builder mBuilder;

    public CommonPromptDialog(Context context) {
        this(context, 0);
    }

    public CommonPromptDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Texts and click handlers are bound on this inflated instance, which setView later
        // attaches to the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.view_disconnect_dialog, null);
        setContentView(R.layout.view_disconnect_dialog);
        // Full screen width, with the height following the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTv = view.findViewById(R.id.disconnect_dialog_title);
        disconnectDesTv = view.findViewById(R.id.disconnect_dialog_des);
        sureTv = view.findViewById(R.id.dialog_sure);
        closeTv = view.findViewById(R.id.dialog_cancel);
        sureTv.setOnClickListener(this);
        closeTv.setOnClickListener(this);
        FolmeDelegateKt.folmeTouch(sureTv);
        FolmeDelegateKt.folmeTouch(closeTv);
        setView(view);
    }

    @Override
    public void onClick(View view) {
        // One handler serves both buttons, so it dispatches by view id. The listener runs before
        // dismiss.
        if (view.getId() == R.id.dialog_sure) {
            if (mListener != null) {
                mListener.onSureClick();
            }
            dismiss();
        } else if (view.getId() == R.id.dialog_cancel) {
            dismiss();
        }
    }

    public void setTitleText(String description) {
        titleTv.setText(description);
    }

    public void setDescriptionText(String description) {
        disconnectDesTv.setText(description);
    }

    /**
     * Replaces any earlier listener; passing null leaves confirm doing only the dismiss.
     */
    public void setOnClickListener(OnItemClickListener list) {
        mListener = list;
    }


    public void setBuilder(Builder builder) {
        mBuilder = builder;
    }

    public interface OnItemClickListener {
        void onSureClick();
    }

    /**
     * Holds only the context; build uses the one-argument constructor, so the dialog gets theme 0.
     */
    public static class Builder {
        private Context context;
        public Builder(Context context) {
            this.context = context;
        }

        public CommonPromptDialog build() {
            CommonPromptDialog dialog = new CommonPromptDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
