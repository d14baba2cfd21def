// Stand-in for the GSYVideoPlayer library (not served here): only the members this app calls.
// It cannot decode video on this build: the player is a plain view that tracks its state.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Process-wide owner of the one player that is playing. */
public final class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer listener;

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Completes the current player (back to its normal state) and releases the media. */
    public static void releaseAllVideos() {
        StandardGSYVideoPlayer current = INSTANCE.listener();
        if (current != null) {
            current.onCompletion();
        }
        INSTANCE.releaseMediaPlayer();
    }

    /** Forgets the current player; there is no decoder to free. */
    public synchronized void releaseMediaPlayer() {
        listener = null;
    }

    public synchronized void setListener(StandardGSYVideoPlayer player) {
        listener = player;
    }

    public synchronized StandardGSYVideoPlayer listener() {
        return listener;
    }
}
