/*
 * Holds one background worker thread and one main-thread handler, both created by init. Every
 * other method throws a RuntimeException until init has run, and each later init call replaces
 * both with fresh instances.
 */
package com.jalvirex.airkan_sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AirkanExecutor {
    private static Executor sExecutor;

    private static Handler sHandler;

    public static void init() {
        SimpleLog.w("Airkan Executor init!");
        // A single thread, so submitted tasks run one at a time in the order they were submitted.
        sExecutor = Executors.newSingleThreadExecutor();
        // Bound to the main looper, so anything posted through postDelay runs on the UI thread.
        sHandler = new Handler(Looper.getMainLooper());
    }

    public static void execute(Runnable runnable) {
        if (sExecutor == null) {
            SimpleLog.w("Airkan Executor not been init");
            throw new RuntimeException("Airkan Executor not been init");
        }
        sExecutor.execute(runnable);
    }

    public static void postDelay(Runnable runnable, long delay) {
        if (sHandler == null) {
            SimpleLog.w("Airkan Handler not been init 1");
            throw new RuntimeException("Airkan handler not been init 1");
        }
        // The runnable runs on the main thread after delay milliseconds, unless removeCallback
        // cancels it first.
        sHandler.postDelayed(runnable, delay);
    }

    public static void removeCallback(Runnable runnable) {
        if (sHandler == null) {
            SimpleLog.w("Airkan Handler not been init 2");
            throw new RuntimeException("Airkan handler not been init 2");
        }
        sHandler.removeCallbacks(runnable);
    }
}
