/*
 * Sets Robolectric's connectivity and Wi-Fi shadows so the app sees a connected Wi-Fi network on
 * the loopback address, or sees it drop. connect fills in the active NetworkInfo, the DhcpInfo and
 * the WifiInfo; lose clears the active network and sends the connectivity broadcast.
 */
package com.xiaomi.mitv.phone.tvassistant.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import androidx.test.core.app.ApplicationProvider;
import java.net.InetAddress;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The phone's Wi-Fi as the platform reports it, set through Robolectric's shadows: connected, with
 * this machine's loopback address as the Wi-Fi address (where the TV stand-in runs).
 */
public final class Wifi {
    private Wifi() {
    }

    public static void connect(String ssid) throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is TYPE_WIFI with subtype 0, available and CONNECTED, so checks on
        // the active network's type and state see Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        InetAddress address = InetAddress.getLoopbackAddress();
        byte[] a = address.getAddress();
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo and WifiInfo hold the address with the first octet in the lowest byte
        dhcp.ipAddress = (a[0] & 0xff) | (a[1] & 0xff) << 8 | (a[2] & 0xff) << 16 | (a[3] & 0xff) << 24;
        dhcp.netmask = 0xff;
        shadowOf(wm).setDhcpInfo(dhcp);
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadowInfo = shadowOf(info);
        shadowInfo.setInetAddress(address);
        // The platform reports an SSID that decodes as UTF-8 wrapped in double quotes, so ssid
        // Office is stored as "Office" with the quotes.
        shadowInfo.setSSID("\"" + ssid + "\"");
        shadowOf(wm).setConnectionInfo(info);
    }

    /** The Wi-Fi is lost: the platform's connectivity broadcast goes out with no active network. */
    public static void lose() {
        Context app = ApplicationProvider.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The broadcast carries no extras, so receivers see the loss only by asking
        // ConnectivityManager, which now has no active network.
        app.sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
