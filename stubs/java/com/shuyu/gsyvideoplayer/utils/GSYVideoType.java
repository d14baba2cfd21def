// Stand-in for the GSYVideoPlayer library (not served here): only the members this app calls.
// It cannot decode video on this build: the player is a plain view that tracks its state.
package com.shuyu.gsyvideoplayer.utils;

/** Global display settings of the players; nothing draws video here, so the setting is not kept. */
public final class GSYVideoType {

    public static final int SCREEN_TYPE_FULL = 4;

    private GSYVideoType() {
    }

    public static void setShowType(int type) {
    }
}
