/*
 * Polls for the next activity that the application has started, draining Robolectric's main looper
 * before each look so that queued navigation work runs first.
 */
package com.xiaomi.mitv.phone.tvassistant.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;

/** Waits for the activity that an ARouter navigation starts (ARouter hands it to the main looper). */
public final class Routes {
    private Routes() {
    }

    public static Intent awaitStartedActivity() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) return intent;
            // Sleeping 10 ms in real time lets work on other threads progress between drains;
            // after 300 rounds, about three seconds, the result is null.
            Thread.sleep(10);
        }
        return null;
    }
}
