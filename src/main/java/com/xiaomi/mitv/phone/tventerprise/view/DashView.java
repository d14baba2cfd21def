/*
 * Draws a dashed divider whose thickness follows the screen density; the orientation decides which
 * side is fixed to that thickness and which fills the space the parent offers.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.widget.LinearLayout;

import android.view.View;

/**
 * A dashed line between the zones of a split-screen template, horizontal unless set vertical.
 */
public class DashView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int thickness;
    private int orientation = LinearLayout.HORIZONTAL;

    public DashView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Thickness is the density rounded, at least 1 px: density 2.75 gives 3 px, with dashes 11
        // px on and 8.25 px off.
        thickness = Math.max(1, Math.round(density));
        paint.setColor(Color.parseColor("#8C93B0"));
        paint.setStrokeWidth(thickness);
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // The orientation swaps which side is measured as the thickness, so a new layout pass is
        // needed.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean vertical = orientation == LinearLayout.VERTICAL;
        // getDefaultSize gives the spec's size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so
        // the long side takes what the parent offers.
        setMeasuredDimension(vertical ? thickness : getDefaultSize(0, widthMeasureSpec),
                vertical ? getDefaultSize(0, heightMeasureSpec) : thickness);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred at half the thickness, so it exactly fills the thin side.
        float middle = thickness / 2f;
        if (orientation == LinearLayout.VERTICAL) {
            canvas.drawLine(middle, 0, middle, getHeight(), paint);
        } else {
            canvas.drawLine(0, middle, getWidth(), middle, paint);
        }
    }
}
