// Stand-in for the vendor account SDK (not available here): only the members this app calls.
// There is no account service here: the query answers null (no user info) unless a test has set
// an answer with setTestUserCoreInfo.
package com.xiaomi.passport.ui.api;

import android.content.Context;

import com.xiaomi.accountsdk.account.data.XiaomiUserCoreInfo;

public class LocalUserInfoHelper {

    private static volatile XiaomiUserCoreInfo testInfo;

    private LocalUserInfoHelper() {
    }

    public static XiaomiUserCoreInfo queryUserCoreInfo(Context context) {
        return testInfo;
    }

    /** For tests only (the app never calls it): what queryUserCoreInfo answers; null = nothing. */
    public static void setTestUserCoreInfo(XiaomiUserCoreInfo info) {
        testInfo = info;
    }
}
