/*
 * Keeps a checked flag in a field and copies it into the view's selected state, so selected-state
 * drawables follow the check.
 */
package com.xiaomi.mitv.vpa.app.view;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * The container of one tag in a TagFlexboxLayout. Its checked state is shown as the selected
 * state of the tag view it holds.
 */
public class TagView extends FrameLayout implements Checkable {
    private boolean mChecked;

    public TagView(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        // ViewGroup passes the selected state down to its children, so the tag view it holds
        // redraws as well.
        setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
