// Stand-in for the GSYVideoPlayer library (not served here): only the members this app calls.
// It cannot decode video on this build: the player is a plain view that tracks its state.
package com.shuyu.gsyvideoplayer.utils;

/** Switch for the player's debug log; the stand-in logs nothing. */
public final class Debuger {

    private Debuger() {
    }

    public static void enable() {
    }
}
