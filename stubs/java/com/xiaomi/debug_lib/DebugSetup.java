// Stand-in for the debug_lib debugging helper (not served here): only the members this app calls.
package com.xiaomi.debug_lib;

import android.app.Application;

/** Registers debugging tools in debug builds; this build has none, so setup does nothing. */
public final class DebugSetup {

    private DebugSetup() {
    }

    public static void setup(Application application) {
        // No debugging tools to register.
    }
}
