// Stand-in for the vendor account SDK (not available here): only the members this app calls.
// The app subclasses it and installs it with setInstance; the stand-ins do not log through it.
package com.xiaomi.accountsdk.utils;

public abstract class AccountLog {

    private static volatile AccountLog instance;

    public static void setInstance(AccountLog log) {
        instance = log;
    }

    public abstract int logD(String tag, String msg);

    public abstract int logD(String tag, String msg, Throwable tr);

    public abstract int logW(String tag, String msg);

    public abstract int logW(String tag, String msg, Throwable tr);

    public abstract int logW(String tag, Throwable tr);

    public abstract int logE(String tag, String msg);

    public abstract int logE(String tag, String msg, Throwable tr);

    public abstract int logV(String tag, String msg);

    public abstract int logV(String tag, String msg, Throwable tr);

    public abstract int logI(String tag, String msg);

    public abstract int logI(String tag, String msg, Throwable tr);
}
