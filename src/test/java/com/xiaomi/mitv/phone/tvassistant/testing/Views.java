/*
 * Clicks a view, failing the test first unless isShown holds for it and every ancestor.
 */
package com.xiaomi.mitv.phone.tvassistant.testing;

import static org.junit.Assert.assertTrue;

import android.view.View;

/** Taps as a person would: only a view that is shown. */
public final class Views {
    private Views() {
    }

    public static void tap(View v) {
        assertTrue(v.isShown());
        v.performClick();
    }
}
