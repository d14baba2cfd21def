/*
 * Holds one discovered mDNS service. from copies only the type and name out of a ServiceEvent; the
 * port, addresses and TXT text are filled in later through the setters. Setting the text also
 * parses it into an ExtraData.
 */
package com.jalvirex.airkan_sdk.mdns;

import android.text.TextUtils;

import java.util.Arrays;

import javax.jmdns.ServiceEvent;

public class AirkanDevice {

    private String type;
    private String name;
    private int port;
    private String[] ip = null;

    //extra data
    private String extraText = null;
    private ExtraData extraData;

    /**
     * Private, so instances come only from from(), which returns null for a null event.
     */
    private AirkanDevice() {
    }

    public static AirkanDevice from(ServiceEvent serviceEvent) {
        if (serviceEvent == null) {
            return null;
        }
        AirkanDevice device = new AirkanDevice();
        device.type = serviceEvent.getType();
        device.name = serviceEvent.getName();
        return device;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getPort() {
        return port;
    }

    public String[] getIp() {
        return ip;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setIp(String[] ip) {
        this.ip = ip;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    /**
     * Only non-empty text is parsed. Empty or null text leaves any earlier extraData in place, and
     * malformed text yields null from ExtraData.from.
     */
    public void setExtraText(String extraText) {
        this.extraText = extraText;
        if (!TextUtils.isEmpty(extraText)) {
            extraData = ExtraData.from(extraText);
        }
    }

    /**
     * Prints the parsed extraData under the extraText label, not the raw text.
     */
    @Override
    public String toString() {
        return "AirkanDevice{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", port=" + port +
                ", ip=" + Arrays.toString(ip) +
                ", extraText='" + (extraData == null ? "" : extraData.toString()) + '\'' +
                '}';
    }
}
