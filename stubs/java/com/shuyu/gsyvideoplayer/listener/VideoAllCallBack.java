// Stand-in for the GSYVideoPlayer library (not served here): only the members this app calls.
// It cannot decode video on this build: the player is a plain view that tracks its state.
package com.shuyu.gsyvideoplayer.listener;

/** Player events (url, then title and other extras). */
public interface VideoAllCallBack {

    void onStartPrepared(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onClickStop(String url, Object... objects);
}
