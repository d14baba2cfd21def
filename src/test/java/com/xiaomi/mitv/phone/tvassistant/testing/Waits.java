/*
 * Polls a condition, advancing the main looper by 10 ms and sleeping 10 ms of real time on each
 * round, and fails the test if the condition is still false when the seconds run out.
 */
package com.xiaomi.mitv.phone.tvassistant.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits that run the main looper, for work on real sockets (mDNS, the TV link) that takes seconds. */
public final class Waits {
    private Waits() {
    }

    public static void upTo(int seconds, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so one that turns true right at the
        // deadline still passes.
        assertTrue(done.getAsBoolean());
    }
}
