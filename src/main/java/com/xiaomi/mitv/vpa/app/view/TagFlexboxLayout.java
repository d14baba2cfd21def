/*
 * Wraps each adapter item in a TagView and lays the tags out left to right, starting a new row
 * when the next tag would pass the right edge. setAdapter rebuilds all children, sets their first
 * checked and enabled states and wires each click to onTagClick, which applies the mode and tells
 * the listener. onMeasure and onLayout share one wrapping rule, so the measured height matches the
 * rows placed.
 */
package com.xiaomi.mitv.vpa.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.mitv.vpa.data.TagInfo;

/**
 * Tags laid out in rows that wrap, each one checkable by a tap. Mode 0 (the default) keeps at most
 * one tag checked; mode 1 lets several be checked. A TagInfo item that is not enabled can't be
 * tapped.
 */
public class TagFlexboxLayout extends ViewGroup {

    public interface OnCheckChangeListener {
        void onCheckChange(boolean isCheck, int pos);
    }

    /**
     * Any mode other than 0 behaves as multiple choice.
     */
    private static final int SINGLE = 0;

    private int mMode = SINGLE;
    private final int mSpacing;
    private OnCheckChangeListener mListener;

    public TagFlexboxLayout(Context context) {
        this(context, null);
    }

    public TagFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between tags and between rows: 8 dp, in pixels.
        mSpacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        mListener = listener;
    }

    public <T> void setAdapter(TagFlexboxAdapter<T> adapter) {
        // Earlier tags are dropped, and none of their checked state carries over.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int pos = i;
            T item = adapter.getItem(i);
            final TagView tagView = new TagView(getContext());
            tagView.addView(adapter.getView(tagView, item, i));
            tagView.setChecked(i == adapter.getSelectIndex());
            // Items that are not TagInfo are always enabled.
            boolean enabled = !(item instanceof TagInfo) || ((TagInfo) item).isEnable;
            tagView.setEnabled(enabled);
            if (enabled) {
                tagView.setOnClickListener(v -> onTagClick(tagView, pos));
            }
            addView(tagView);
        }
    }

    private void onTagClick(TagView tagView, int pos) {
        boolean check = !tagView.isChecked();
        // Other tags are cleared only when one is being checked, so unchecking in single mode
        // leaves no tag checked.
        if (check && mMode == SINGLE) {
            for (int i = 0; i < getChildCount(); i++) {
                // The cast expects every child to be a TagView, as setAdapter adds them.
                TagView other = (TagView) getChildAt(i);
                if (other != tagView) {
                    other.setChecked(false);
                }
            }
        }
        tagView.setChecked(check);
        if (mListener != null) {
            mListener.onCheckChange(check, pos);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, tags never wrap and all stay on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test lets a tag wider than the row still take an empty row alone. With 300
            // px available, 8 px spacing and 100 px tags, the first two end at x 216, the third
            // would reach 316, so it starts row two and the measured width is 208.
            if (x > 0 && x + w > maxWidth) {
                height += lineHeight + mSpacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + mSpacing;
            widest = Math.max(widest, x - mSpacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last row's height is added here, since a row is only closed when the next tag wraps.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap test as onMeasure, offset by the left padding, so the tags land on the
            // rows that were measured.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
