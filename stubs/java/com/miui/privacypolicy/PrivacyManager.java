// Stand-in for the vendor privacy-policy SDK (not available here): only the members this app
// calls. Nothing is sent anywhere: agree and revoke report success (1), and the update query
// answers with no update (a reply without "{"), unless a test has set a reply with
// setTestPrivacyUpdate.
package com.miui.privacypolicy;

import android.content.Context;

public class PrivacyManager {

    private static volatile String testUpdateReply;

    private PrivacyManager() {
    }

    public static int privacyAgree(Context context, String appId, String id) {
        return 1;
    }

    public static int privacyRevoke(Context context, String appId, String id) {
        return 1;
    }

    public static String requestPrivacyUpdate(Context context, String appId, String id) {
        String reply = testUpdateReply;
        return reply != null ? reply : "";
    }

    /** For tests only (the app never calls it): the reply requestPrivacyUpdate returns; null = no update. */
    public static void setTestPrivacyUpdate(String reply) {
        testUpdateReply = reply;
    }
}
