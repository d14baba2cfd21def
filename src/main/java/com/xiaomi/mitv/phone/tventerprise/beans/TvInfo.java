/*
 * Serializable device record with owner ids, status fields, times and park/building/floor tags. It
 * has the same fields as DeviceInfo but lacks the open/close schedule fields.
 */
package com.xiaomi.mitv.phone.tventerprise.beans;

import java.io.Serializable;

public class TvInfo implements Serializable {
    public long id;
    public long com_id;
    public long user_id;
    public String tv_id;
    public String tv_name;
    public String tv_icon;
    public long status;
    public long milink_uid;
    public long online_status;
    public long create_time;
    public long modify_time;

    public long park_tag_id;
    public long building_tag_id;
    public long floor_tag_id;
    public String park_tag_name;
    public String building_tag_name;
    public String floor_tag_name;
}
