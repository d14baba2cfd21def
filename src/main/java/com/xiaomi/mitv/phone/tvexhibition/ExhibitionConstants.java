/*
 * Shared constants: error codes 100 to 104, a preferences file name and key, the raw-resource URI
 * prefix for bundled screenshots, and a device code key.
 */
package com.xiaomi.mitv.phone.tvexhibition;

public interface ExhibitionConstants {
    int ERROR_CLIENT_DISCONNECT = 100;
    int ERROR_SERVER_DISCONNECT = 101;
    int ERROR_HEARTBEAT_DISCONNECT = 102;
    int ERROR_NETWORK_EXCEPTION = 103;
    int ERROR_INTERNAL = 104;

    String SP_NAME = "xiamitv_exhibition";
    String SP_KEY_CLICK_SYNCH = "click_synchronization";

    String resourcePath = "android.resource://com.xiaomi.eetv.phone.tvassistant/raw/";
    String DEVICE_CODE = "devicecode";
}
