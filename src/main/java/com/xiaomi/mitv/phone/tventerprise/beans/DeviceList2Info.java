/*
 * Gson target for one device in the paged device list. Several JSON keys differ from the field
 * names: device_id fills tvId, device_name fills tvName, type fills deviceType, and
 * first/second/third_tag_* fill the park, building and floor fields. Gson runs the field
 * initializers through the implicit no-arg constructor, so supportTimedShutdown stays true when
 * its key is missing.
 */
package com.xiaomi.mitv.phone.tventerprise.beans;

import com.google.gson.annotations.SerializedName;

public class DeviceList2Info {
    @SerializedName("id")
    public long id;
    @SerializedName("com_id")
    public long comId;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("device_id")
    public String tvId;
    @SerializedName("device_name")
    public String tvName;
    @SerializedName("tv_icon")
    public String tvIcon;
    @SerializedName("status")
    public int status;
    @SerializedName("milink_uid")
    public long milinkUid;
    @SerializedName("online_status")
    public int onlineStatus;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("modify_time")
    public long modifyTime;
    @SerializedName("type")
    public int deviceType;
    @SerializedName("support_timed_shutdown")
    public boolean supportTimedShutdown = true;

    /**
     * True only when deviceType is 0 and tv911Version is 4. For example, type 1 with version 4
     * gives false, and so does type 0 with version 3.
     */
    public boolean isLiteTv() {
        return isTv() && tv911Version == 4;
    }

    @SerializedName("tv911_version")
    public int tv911Version;

    @SerializedName("first_tag_id")
    public long parkTagId;
    @SerializedName("second_tag_id")
    public long buildingTagId;
    @SerializedName("third_tag_id")
    public long floorTagId;
    @SerializedName("first_tag_name")
    public String parkTagName;
    @SerializedName("second_tag_name")
    public String buildingTagName;
    @SerializedName("third_tag_name")
    public String floorTagName;

    /**
     * Any deviceType other than 0 or 1 makes both isTv and isScreen return false.
     */
    public boolean isTv() {
        //0代表tv,1代表屏幕
        return deviceType == 0;
    }

    public boolean isScreen() {
        return deviceType == 1;
    }
}
