/*
 * Contract letting a fragment handle key presses passed to it.
 */
package com.android.lib.uicommon.browser.agent;

import android.view.KeyEvent;

public interface FragmentKeyDown {
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
