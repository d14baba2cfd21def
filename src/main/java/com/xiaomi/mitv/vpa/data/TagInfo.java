/*
 * Serializable Gson model of a location tag. It holds the tag's id, company id, level, name,
 * parent building and park, timestamps and device type. It also has isEnable and isChecked flags,
 * which have no SerializedName, so Gson matches them by their Java names.
 */
package com.xiaomi.mitv.vpa.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TagInfo implements Serializable {
    /**
     * Starts as true, under Gson as well, because Gson uses the implicit no-arg constructor, which
     * runs this initializer before the fields are filled.
     */
    public boolean isEnable = true;
    public boolean isChecked;

    public long id;
    @SerializedName("com_id")
    public long comId;

    @SerializedName("create_time")
    public long createTime;
    @SerializedName("modify_time")
    public long modifyTime;
    @SerializedName("tag_level")
    public int tagLevel;

    @SerializedName("tag_name")
    public String tagName;

    @SerializedName("tag_parent_building_id")
    public long tagParentBuildingId;

    @SerializedName("tag_parent_park_id")
    public long tagParentParkId;

    @SerializedName("tag_parent_building_name")
    public String tagParentBuildingName;
    @SerializedName("tag_parent_park_name")
    public String tagParentParkName;
    //0是电视 ，1是水牌
    @SerializedName("type")
    public int tagDeviceType;

    /**
     * A type other than 0 or 1 makes both isTv and isShuiPai return false.
     */
    public boolean isTv() {
        return tagDeviceType == 0;
    }

    public boolean isShuiPai() {
        return tagDeviceType == 1;
    }
}
