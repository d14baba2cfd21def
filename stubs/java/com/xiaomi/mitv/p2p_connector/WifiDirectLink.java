package com.xiaomi.mitv.p2p_connector;

import android.content.Context;

import java.net.InetAddress;

/**
 * Plain stand-in for the Wi-Fi Direct part of the P2P client (peer discovery and group forming through
 * WifiP2pManager), which can't be had here: every device is "joined" at once and its address is this
 * machine's loopback address, where the peripheral stand-in (stubs/peripheral) listens.
 */
final class WifiDirectLink {
    interface Callback {
        void onConnected(InetAddress deviceAddress);

        void onFailed();
    }

    private WifiDirectLink() {
    }

    static void connect(Context context, String deviceAddress, Callback callback) {
        callback.onConnected(InetAddress.getLoopbackAddress());
    }
}
