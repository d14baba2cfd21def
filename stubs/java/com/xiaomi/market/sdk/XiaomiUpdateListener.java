// Stand-in for the vendor app-store update SDK (not available here): the listener passed to
// XiaomiUpdateAgent.setUpdateListener. Status 0 = an update exists, 1 = no update.
package com.xiaomi.market.sdk;

public interface XiaomiUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
