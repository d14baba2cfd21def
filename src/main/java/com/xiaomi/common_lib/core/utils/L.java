/*
 * Wraps android.util.Log.d with a fixed tag per topic and printf-style formatting. Each topic is
 * one shared instance, and the private constructor keeps the topics to these two.
 */
package com.xiaomi.common_lib.core.utils;

import android.util.Log;

/**
 * Debug logs by topic: {@code L.base.d("%s onCreate", this)}.
 */
public final class L {
    public static final L base = new L("base");
    public static final L keyevent = new L("keyevent");

    private final String tag;

    private L(String tag) {
        this.tag = tag;
    }

    public void d(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
