// Stand-in for the vendor app-store update SDK (not available here): the update info handed to
// the listener, with only the fields this app reads.
package com.xiaomi.market.sdk;

public class UpdateResponse {
    public int versionCode;
    public String path = "";
    public String updateLog = "";
}
