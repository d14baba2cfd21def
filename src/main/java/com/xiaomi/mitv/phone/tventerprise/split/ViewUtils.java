/*
 * Static helpers that show or hide a view with an optional fade, where a duration of zero switches
 * visibility at once.
 */
package com.xiaomi.mitv.phone.tventerprise.split;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class ViewUtils {
    public static void viewFadeIn(Context c, final View view, int duration) {
        // An already visible view is left untouched, so no fade restarts on it.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        if (duration != 0) {
            Animation alphaAnimation = AnimationUtils.loadAnimation(c,
                    android.R.anim.fade_in);
            alphaAnimation.setDuration(duration);
            view.startAnimation(alphaAnimation);
        }
        view.setVisibility(View.VISIBLE);
    }


    public static void viewFadeOut(Context c, final View view, int duration) {
        // Only a visible view is faded; the view ends INVISIBLE in every case, so it keeps its
        // layout space.
        if (duration != 0) {
            if (view.getVisibility() == View.VISIBLE) {
                Animation alphaAnimation = AnimationUtils.loadAnimation(c,
                        android.R.anim.fade_out);
                alphaAnimation.setDuration(duration);
                view.startAnimation(alphaAnimation);
            }
        }
        view.setVisibility(View.INVISIBLE);
    }
}
