/*
 * Serializable device record whose snake_case fields match their keys by name; only deviceType,
 * tv911Version and supportTimedShutdown use annotations. Defaults mark unset values: tag ids are
 * -1, tag and device names start non-null, repeat strings are "0", and deviceType is 0, which isTv
 * counts as a TV.
 */
package com.xiaomi.mitv.phone.tventerprise.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tv2Info implements Serializable {
    public long id;
    public long com_id;
    public long user_id;
    public long second_tag_id = -1L;
    public String second_tag_name = "";
    public long third_tag_id = -1L;
    public String third_tag_name = "";
    public long first_tag_id = -1L;
    public String first_tag_name = "";
    public String device_id;
    public String device_name = "";
    public String tv_icon;
    public long status;
    public long milink_uid;
    public long online_status;
    public long open_time;
    public long close_time;
    public long create_switch_time;
    public long modify_switch_time;
    public long create_time;
    public long modify_time;
    public boolean is_regular_open;
    public boolean is_regular_close;

    public String open_repeat = "0";
    public String close_repeat = "0";

    @SerializedName("type")
    public int deviceType = 0;

    /**
     * Needs both a TV type and tv911Version 4. With the default deviceType of 0, a version of 4
     * alone is enough.
     */
    public boolean isLiteTv() {
        return isTv() && tv911Version == 4;
    }

    @SerializedName("tv911_version")
    public int tv911Version;

    @SerializedName("support_timed_shutdown")
    public boolean supportTimedShutdown = true;

    public boolean isTv() {
        //0代表tv,1代表屏幕
        return deviceType == 0;
    }

    public boolean isScreen() {
        return deviceType == 1;
    }
}
