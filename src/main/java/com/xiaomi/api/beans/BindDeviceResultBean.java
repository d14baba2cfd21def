/*
 * Plain bean with public mutable fields and no behaviour. The nested class has no fields, so any
 * reply data parsed into it is dropped.
 */
package com.xiaomi.api.beans;

/**
 * The data of the add-device reply (/tv/addTv). The app checks the reply's code; the older add-device
 * screen (DeviceAddActivity) writes the name, location and company it added the device with.
 */
public class BindDeviceResultBean {
    public String mDeviceName;
    public String mDeviceNameDesc;
    public String mComId;

    /** The data of the MiLink token refresh reply; the app reads no field of it either. */
    public static class MilinkUser {
    }
}
