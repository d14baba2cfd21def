/*
 * Callback for a click and a long click on a choice; each call is given the selected state.
 */
package com.xiaomi.mitv.vpa.utils;

public interface OnChoiceClickListener {
    void onChoiceClick(boolean selected);

    void onChoiceLongClick(boolean selected);
}
