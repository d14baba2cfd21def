/*
 * Shows a full-width bottom dialog with a title, a description, and confirm and cancel buttons.
 * onCreate builds the views, after which setTitleText and setDescriptionText can fill in the
 * texts. Confirm calls OnItemClickListener.onSureClick and closes the dialog; cancel only closes
 * it.
 */
package com.xiaomi.mitv.phone.tvexhibition.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;

public class CommonPromptDialog extends Dialog implements View.OnClickListener {

    private TextView sureTv;
    private TextView closeTv;
    private TextView titleTv;
    private TextView disconnectDesTv;
    private Context mContext;
    public OnItemClickListener mListener;

    public CommonPromptDialog(Context context) {
        super(context, R.style.BottomDialog);
        mContext = context;
    }

    public CommonPromptDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView because window features cannot be added after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        setContentView(R.layout.view_disconnect_dialog);
        // -1 is a MATCH_PARENT width and -2 a WRAP_CONTENT height.
        getWindow().setLayout(-1, -2);
        titleTv = findViewById(R.id.disconnect_dialog_title);
        disconnectDesTv = findViewById(R.id.disconnect_dialog_des);
        sureTv = findViewById(R.id.dialog_sure);
        closeTv = findViewById(R.id.dialog_cancel);
        sureTv.setOnClickListener(this);
        closeTv.setOnClickListener(this);
        FolmeDelegateKt.folmeTouch(sureTv);
        FolmeDelegateKt.folmeTouch(closeTv);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.dialog_sure) {
            if (mListener != null) {
                mListener.onSureClick();
            }
            // Dismisses whether or not a listener is set, so a confirm tap always closes the
            // dialog.
            dismiss();
        } else if (viewId == R.id.dialog_cancel) {
            dismiss();
        }
    }

    /**
     * The TextViews are looked up only in onCreate, so both setters need the dialog to have been
     * created first, for example by show(); otherwise titleTv and disconnectDesTv are still null.
     */
    public void setTitleText(String description) {
        titleTv.setText(description);
    }

    public void setDescriptionText(String description) {
        disconnectDesTv.setText(description);
    }

    /**
     * Stores a single listener; a later call replaces it, and null turns confirm into a plain
     * close.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 接口回调
     *
     */
    public interface OnItemClickListener {
        void onSureClick();
    }

}
