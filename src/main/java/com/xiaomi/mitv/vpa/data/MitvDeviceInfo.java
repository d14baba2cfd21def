/*
 * Plain holder for a device id and its name.
 */
package com.xiaomi.mitv.vpa.data;

public class MitvDeviceInfo {
    /**
     * 设备id
     */
    public String did;
    /**
     * 设备名称
     */
    public String name;
}
