// Stand-in for the vendor account SDK (not available here): only the members this app calls.
// There are no account settings screens here, so the call only logs.
package com.xiaomi.passport.ui.internal;

import android.content.Context;
import android.util.Log;

public class PassportUI {

    private PassportUI() {
    }

    public static void forceStartLocalAccountSettings(Context context) {
        Log.i("PassportUI(stand-in)", "no local account settings screen in this build");
    }
}
