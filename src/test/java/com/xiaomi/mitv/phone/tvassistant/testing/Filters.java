/*
 * Looks up a chip in the filter dialog's tag layout by its label text and returns the first match.
 */
package com.xiaomi.mitv.phone.tvassistant.testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.xiaomi.mitv.vpa.app.view.TagFlexboxLayout;

/** The filter dialog's tag chips. */
public final class Filters {
    private Filters() {
    }

    /** The chip labelled {@code name}, or null. */
    public static View chip(TagFlexboxLayout tags, String name) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            View tag = tags.getChildAt(i);
            // Each child of tags must be a ViewGroup whose first child is a TextView, or the casts
            // throw ClassCastException; a null name throws NullPointerException.
            if (name.equals(((TextView) ((ViewGroup) tag).getChildAt(0)).getText().toString())) return tag;
        }
        return null;
    }
}
