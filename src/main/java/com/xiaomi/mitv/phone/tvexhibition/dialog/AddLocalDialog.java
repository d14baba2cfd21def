/*
 * Shows a full-width dialog anchored to the bottom of the screen, with two icons and a close
 * button. onCreate inflates the layout and routes all three clicks to this class's onClick. For an
 * icon, onClick calls the matching OnItemClickListener method and then dismisses; the close button
 * only dismisses. A listener must be set through setOnClickListener or mListener before a tap for
 * that tap to be reported.
 */
package com.xiaomi.mitv.phone.tvexhibition.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;

public class AddLocalDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout fromPhoneRl;
    private RelativeLayout fromTemplateRl;
    private ImageView phoneIcon;
    private ImageView templateIcon;
    private ImageView closeBtn;
    private Context mContext;
    /**
     * Optional; when null, icon taps still dismiss the dialog but report nothing.
     */
    public OnItemClickListener mListener;

    public AddLocalDialog(Context context) {
        super(context, R.style.BottomDialog);
        mContext = context;
    }

    public AddLocalDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        setContentView(R.layout.view_bottom_dialog);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the screen width and is
        // as tall as its content.
        getWindow().setLayout(-1, -2);
        closeBtn = findViewById(R.id.dialog_close_btn);
        templateIcon = findViewById(R.id.icon_template);
        phoneIcon = findViewById(R.id.phone_icon);
        templateIcon.setOnClickListener(this);
        phoneIcon.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        FolmeDelegateKt.folmeTouchTintOpaque(templateIcon);
        FolmeDelegateKt.folmeTouchTintOpaque(phoneIcon);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the three ids registered in onCreate reach this method, and
        // any other id does nothing.
        int viewId = v.getId();
        if (viewId == R.id.icon_template) {
            if (mListener != null) {
                mListener.onCreateFromTemplateClick();
            }
            dismiss();
        } else if (viewId == R.id.phone_icon) {
            if (mListener != null) {
                mListener.onUploadFromPhoneClick();
            }
            dismiss();
        } else if (viewId == R.id.dialog_close_btn) {
            dismiss();
        }
    }


    public void setOnClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 接口回调
     *
     */
    public interface OnItemClickListener {
        void onCreateFromTemplateClick();

        void onUploadFromPhoneClick();
    }
}
