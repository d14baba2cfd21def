/*
 * Caps the height by rewriting the measure spec before LinearLayout measures, so the children also
 * measure against the cap.
 */
package com.xiaomi.mitv.vpa.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the bottom pop-ups: a LinearLayout that grows with its content up to two thirds of the
 * screen height.
 */
public class MaxHeightLinearLayout extends LinearLayout {

    public MaxHeightLinearLayout(Context context) {
        super(context);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A 2400 px display gives a cap of 1600; the incoming height spec is not consulted.
        int maxHeight = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
