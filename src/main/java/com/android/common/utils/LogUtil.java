/*
 * The one-argument methods pass a null Throwable to the three-argument ones, which write to logcat
 * and then call toFile. Debug mode and the file logger are volatile statics, so a setter called on
 * one thread takes effect for loggers on other threads.
 */
package com.android.common.utils;

import android.util.Log;

/**
 * Logcat wrapper. Debug and verbose lines reach logcat only in debug mode; every line also goes
 * to the file logger once one is set.
 */
public final class LogUtil {

    public static final class Dir {
        public static String LOG_DIR;

        private Dir() {
        }
    }

    private static volatile boolean sDebug = false;
    private static volatile FileLogger sFileLogger;

    private LogUtil() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setFileLogger(FileLogger fileLogger) {
        sFileLogger = fileLogger;
    }

    public static void v(String tag, String msg) {
        v(tag, msg, null);
    }

    public static void v(String tag, String msg, Throwable tr) {
        // String.valueOf turns a null msg into the text null.
        if (sDebug) Log.v(tag, String.valueOf(msg), tr);
        toFile("V", tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (sDebug) Log.d(tag, String.valueOf(msg), tr);
        toFile("D", tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
        toFile("I", tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
        toFile("W", tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
        toFile("E", tag, msg, tr);
    }

    private static void toFile(String level, String tag, String msg, Throwable tr) {
        // Read once, so a concurrent setFileLogger cannot swap the logger between the null check
        // and the call.
        FileLogger logger = sFileLogger;
        if (logger == null) return;
        // For example, d("Net", "ok") gives "D/Net: ok"; FileLogger then adds the time and ids in
        // front.
        String line = level + "/" + tag + ": " + msg;
        // The stack trace follows on its own lines, so one call may write several lines to the
        // file.
        if (tr != null) line += '\n' + Log.getStackTraceString(tr);
        logger.log(line);
    }
}
