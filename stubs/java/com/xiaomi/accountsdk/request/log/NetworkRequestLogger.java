// Stand-in for the vendor account SDK (not available here): only the members this app calls.
// The printer is not kept: this stand-in makes no network requests, so there is nothing to print.
package com.xiaomi.accountsdk.request.log;

public class NetworkRequestLogger {

    public interface LogPrinter {
        void print(String tag, Object[] args);
    }

    private static final NetworkRequestLogger INSTANCE = new NetworkRequestLogger();

    private NetworkRequestLogger() {
    }

    public static NetworkRequestLogger getInstance() {
        return INSTANCE;
    }

    public void setLogPrinter(LogPrinter printer) {
    }
}
