// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

/** A popup whose content sits in the middle of the screen. */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        if (getImplLayoutId() == 0) {
            return;
        }
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        addView(content, lp);
    }
}
