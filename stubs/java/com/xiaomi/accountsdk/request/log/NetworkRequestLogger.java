// Stand-in for the vendor account SDK (not available here): only the members this app calls.
// The printer is kept; this stand-in makes no network requests, so it is never called.
package com.xiaomi.accountsdk.request.log;

public class NetworkRequestLogger {

    public interface LogPrinter {
        void print(String tag, Object[] args);
    }

    private static final NetworkRequestLogger INSTANCE = new NetworkRequestLogger();

    private volatile LogPrinter printer;

    private NetworkRequestLogger() {
    }

    public static NetworkRequestLogger getInstance() {
        return INSTANCE;
    }

    public void setLogPrinter(LogPrinter printer) {
        this.printer = printer;
    }
}
