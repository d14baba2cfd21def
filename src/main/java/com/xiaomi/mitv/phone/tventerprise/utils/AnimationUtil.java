/*
 * Builds 300 ms horizontal translate animations measured in the view's own width; both directions
 * share one helper.
 */
package com.xiaomi.mitv.phone.tventerprise.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a view out to the right of its place and back in.
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    public static Animation moveToViewRight() {
        return slide(0f, 1f);
    }

    public static Animation moveViewFromRightToLocation() {
        return slide(1f, 0f);
    }

    /**
     * Values are fractions of the view's width: 1f is one full width to the right, 0f its laid-out
     * place, and y stays 0.
     */
    private static Animation slide(float fromX, float toX) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
