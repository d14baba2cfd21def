// Stand-in for the vendor account SDK (not available here): only the members this app calls.
// The app subclasses it and installs it with setInstance; the stand-ins do not log through it,
// so it is not kept.
package com.xiaomi.accountsdk.utils;

public abstract class AccountLog {

    public static void setInstance(AccountLog log) {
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
