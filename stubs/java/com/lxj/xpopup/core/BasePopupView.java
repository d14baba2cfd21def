// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A popup shown in its own Dialog window. Subclasses give their layout in
 * {@link #getImplLayoutId()}; it is inflated on the first {@link #show()}.
 */
public class BasePopupView extends FrameLayout {

    private boolean dismissOnTouchOutside = true;
    private boolean hasStatusBarShadow = false;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** Set by {@link com.lxj.xpopup.XPopup.Builder#asCustom}. */
    public void setOptions(boolean dismissOnTouchOutside, boolean hasStatusBarShadow) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.hasStatusBarShadow = hasStatusBarShadow;
    }

    /** Layout of the popup content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called when the popup has gone away. */
    protected void onDismiss() {
    }

    /** Adds the inflated content to this view; the default centers it. */
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (!created) {
            created = true;
            addInnerContent();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (hasStatusBarShadow) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    BasePopupView.this.onDismiss();
                }
            });
        }
        // Shows and dismisses without animation, whereas XPopup animates both and calls onDismiss
        // once its exit animation ends.
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
