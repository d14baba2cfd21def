// Stand-in for the vendor app-store update SDK (not available here): only the members this app
// calls. There is no app store here, so update() answers "no update" (status 1, empty info),
// unless a test has set an update with setTestUpdate (then status 0 with that info). The answer
// is posted to the main thread, so it reaches the listener set when it runs (the app calls
// update() before setUpdateListener()). No popup is ever shown.
package com.xiaomi.market.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XiaomiUpdateAgent {

    private static final int STATUS_UPDATE = 0;
    private static final int STATUS_NO_UPDATE = 1;

    private static volatile XiaomiUpdateListener listener;
    private static volatile UpdateResponse testUpdate;

    private XiaomiUpdateAgent() {
    }

    /** Nothing to set: this stand-in never shows a popup. */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(XiaomiUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context, boolean onlyWifi) {
        final UpdateResponse update = testUpdate;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                XiaomiUpdateListener l = listener;
                if (l == null) {
                    return;
                }
                if (update != null) {
                    l.onUpdateReturned(STATUS_UPDATE, update);
                } else {
                    l.onUpdateReturned(STATUS_NO_UPDATE, new UpdateResponse());
                }
            }
        });
    }

    /** For tests only (the app never calls it): the next update() calls report this update; null = none. */
    public static void setTestUpdate(UpdateResponse update) {
        testUpdate = update;
    }
}
