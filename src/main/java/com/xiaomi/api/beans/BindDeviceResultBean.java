package com.xiaomi.api.beans;

/**
 * The data of the add-device reply (/tv/addTv). The app only checks the reply's code, so no field
 * of it is read.
 */
public class BindDeviceResultBean {

    /** The data of the MiLink token refresh reply; the app reads no field of it either. */
    public static class MilinkUser {
    }
}
