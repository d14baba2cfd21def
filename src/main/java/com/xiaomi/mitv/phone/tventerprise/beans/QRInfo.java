/*
 * Plain holder of device name, id, type, IP, MAC, action, expiry, code, TV type and a preview
 * flag. The expiry is kept as a string.
 */
package com.xiaomi.mitv.phone.tventerprise.beans;

public class QRInfo {
    public String deviceName;
    public String deviceId;
    public int deviceType;
    public String ip;
    public String mac;
    public int action;
    public String expireTime;
    public String code;
    public int tvType;
    public boolean isTvPreview;
}
