/*
 * Gson target for one device in the older list format. It has the same fields as DeviceList2Info
 * but reads them from tv_id, tv_name, device_type and the park/building/floor tag keys. It has no
 * type helpers, so callers compare deviceType themselves. Absent keys leave numbers at 0 and
 * strings null.
 */
package com.xiaomi.mitv.phone.tventerprise.beans;

import com.google.gson.annotations.SerializedName;

public class DeviceListInfo {
    @SerializedName("id")
    public long id;
    @SerializedName("com_id")
    public long comId;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("tv_id")
    public String tvId;
    @SerializedName("tv_name")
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
    @SerializedName("device_type")
    public int deviceType;

    @SerializedName("park_tag_id")
    public long parkTagId;
    @SerializedName("building_tag_id")
    public long buildingTagId;
    @SerializedName("floor_tag_id")
    public long floorTagId;
    @SerializedName("park_tag_name")
    public String parkTagName;
    @SerializedName("building_tag_name")
    public String buildingTagName;
    @SerializedName("floor_tag_name")
    public String floorTagName;
}
