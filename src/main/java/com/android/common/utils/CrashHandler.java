/*
 * A process-wide singleton that installs itself as the default uncaught-exception handler. It logs
 * each crash with the thread and package name, then passes it to whatever handler was the default
 * before init().
 */
package com.android.common.utils;

import android.content.Context;

/**
 * Logs uncaught exceptions, then hands them to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A repeated init() leaves the chain alone; saving this as mDefaultHandler would make
        // uncaughtException call itself forever.
        if (current == this) return;
        mDefaultHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            LogUtil.e(TAG, "uncaught exception in " + t.getName()
                    + " (" + (mContext != null ? mContext.getPackageName() : "") + ")", e);
        } catch (Throwable ignored) {
        }
        // With no previous handler, nothing more is done here.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
