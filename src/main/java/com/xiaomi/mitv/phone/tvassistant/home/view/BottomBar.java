/*
 * Builds a horizontal row of tabs that share the width equally, tracks which one is selected and
 * turns a tap into callbacks on a single listener. addItem appends tabs and numbers them in order.
 * Each tab's click goes through select, which flips the selected flags of the new and previous
 * tabs, then reports the selection before the unselection.
 */
package com.xiaomi.mitv.phone.tvassistant.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's bottom navigation: a row of {@link BottomBarTab}s of equal width, one of them
 * selected. A tap selects a tab and tells the listener.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // The click lambda reads the tab's position when the tab is tapped, so it sees the number
        // set on the next line.
        tab.setOnClickListener(v -> select(tab.getTabPosition()));
        tab.setTabPosition(mTabs.size());
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    private void select(int position) {
        // Without a listener a tap changes nothing, not even the selected flags.
        if (mListener == null) {
            return;
        }
        if (position == mCurrentPosition) {
            mListener.onTabReselected(position);
            return;
        }
        int prePosition = mCurrentPosition;
        mTabs.get(position).setSelected(true);
        mTabs.get(prePosition).setSelected(false);
        mCurrentPosition = position;
        mListener.onTabSelected(position, prePosition);
        mListener.onTabUnselected(prePosition);
    }
}
