/*
 * Plain mutable holder that pairs a local InetAddress with an int netmask, both set through
 * setters; until set, they read as null and 0.
 */
package com.jalvirex.airkan_sdk.mdns;

import java.net.InetAddress;

/** The phone's address on the Wi-Fi (or hotspot) network and its netmask, for the mDNS socket. */
public class AirkanInetAddress {
    private InetAddress address;
    private int mask;

    public InetAddress getAddress() {
        return address;
    }

    public void setAddress(InetAddress address) {
        this.address = address;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }
}
