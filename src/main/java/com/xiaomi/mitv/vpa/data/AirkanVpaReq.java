/*
 * JsonBean request that carries a device type, action, code, ip and port. The constants give a
 * command name and two device type codes.
 */
package com.xiaomi.mitv.vpa.data;

import com.android.common.json.JsonBean;

public class AirkanVpaReq implements JsonBean {

    public static final String CMD_VPA = "cmd_vpa";
    public static final int MIRACAST_DEVICE_TYPE_APP = 10;
    public static final int MIRACAST_DEVICE_TYPE_MIUI = 11;

    public int deviceType;

    public String action;

    public String code;

    public String ip;

    public int port;

}
