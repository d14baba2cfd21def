/*
 * Reads the Wi-Fi IPv4 address and formats it as dotted text.
 */
package com.mi.capturescreen;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** The dotted IPv4 address of the Wi-Fi interface, "0.0.0.0" when there is none. */
    public static String getWifiIpAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        int ip = wifi == null || wifi.getConnectionInfo() == null
                ? 0 : wifi.getConnectionInfo().getIpAddress();
        // WifiInfo holds the address with the first octet in the lowest byte.
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
    }
}
