// Stand-in for the vendor account SDK (not available here): only the members this app calls.
// The staging flag is not kept: nothing here talks to a server.
package com.xiaomi.accountsdk.account;

import android.content.Context;

public class XMPassportSettings {

    private XMPassportSettings() {
    }

    public static void setLocalStaging(Context context, boolean enabled) {
    }
}
