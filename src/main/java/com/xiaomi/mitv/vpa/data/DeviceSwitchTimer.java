/*
 * Gson model of a TV open time, end time and repeat string. The boxed Long fields stay null when
 * the JSON leaves them out.
 */
package com.xiaomi.mitv.vpa.data;

import com.google.gson.annotations.SerializedName;

public class DeviceSwitchTimer {
    @SerializedName("tv_endtime")
    public Long tvendtime;
    @SerializedName("tv_repeat")
    public String tvrepeat;
    @SerializedName("tv_opentime")
    public Long tvopentime;
}
