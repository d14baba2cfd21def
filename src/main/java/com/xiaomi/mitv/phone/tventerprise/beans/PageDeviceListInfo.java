/*
 * One page of the device list. items holds DeviceList2Info entries, read from the same response as
 * nextPage and the two counts.
 */
package com.xiaomi.mitv.phone.tventerprise.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageDeviceListInfo {
    @SerializedName("next_page")
    public int nextPage;
    @SerializedName("total_count")
    public int totalCount;
    @SerializedName("list_count")
    public int listCount;
    @SerializedName("items")
    public List<DeviceList2Info> items;
}
