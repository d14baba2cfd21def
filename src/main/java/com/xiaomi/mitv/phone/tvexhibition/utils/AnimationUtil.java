/*
 * Creates a fresh 300 ms TranslateAnimation on each call, measured in the animated view's own
 * width, so every caller gets its own instance to start.
 */
package com.xiaomi.mitv.phone.tvexhibition.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides of the template screen's add button out to the right and back.
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    /** From its place to one width to the right. */
    public static TranslateAnimation moveToViewRight() {
        // RELATIVE_TO_SELF 1f is one full width of the view, so the slide distance scales with its
        // size; y stays 0 throughout.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /** From one width to the right back to its place. */
    public static TranslateAnimation moveViewFromRightToLocation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
