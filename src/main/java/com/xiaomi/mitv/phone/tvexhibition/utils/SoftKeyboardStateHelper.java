/*
 * Registers itself as a global-layout listener on the root view when built. On each layout pass it
 * compares the visible window frame with the root's height to detect keyboard changes. Only a
 * change between open and closed reaches the listeners, and repeated layouts in the same state
 * stay silent.
 */
package com.xiaomi.mitv.phone.tvexhibition.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells when the soft keyboard opens or closes, from how much of the root view the window still
 * shows: more than a quarter of the root's height hidden counts as an open keyboard.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View rootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(Activity activity, View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // The hidden height is the part of the root below the visible frame: a 2000 px root with a
        // visible bottom of 1200 gives 800, which beats the 500 threshold and is passed on as the
        // keyboard height.
        int hidden = rootView.getRootView().getHeight() - visible.bottom;
        boolean opened = hidden > rootView.getRootView().getHeight() / 4;
        if (opened && !isSoftKeyboardOpened) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(hidden);
            }
        } else if (!opened && isSoftKeyboardOpened) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    /**
     * A listener added while the keyboard is already open hears nothing until the next change.
     */
    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
