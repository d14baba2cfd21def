// Stand-in for the GSYVideoPlayer library (not served here): only the members this app calls.
// It cannot decode video on this build: the player is a plain view that tracks its state.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/** Switch for the player's debug log. */
public final class Debuger {

    private static final String TAG = "GSYVideoPlayer";
    private static boolean sDebug;

    private Debuger() {
    }

    public static void enable() {
        sDebug = true;
    }

    public static void disable() {
        sDebug = false;
    }

    public static boolean getDebugMode() {
        return sDebug;
    }

    public static void printfLog(String message) {
        if (sDebug && message != null) {
            Log.i(TAG, message);
        }
    }
}
