/*
 * Plain holder of one device record: owner ids, status and time fields, location tag ids and names
 * on three levels, and scheduled open/close settings. Here open_repeat and close_repeat are ints,
 * unlike the string form in Tv2Info.
 */
package com.xiaomi.mitv.phone.tventerprise.beans;

public class DeviceInfo {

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
    public long open_time;
    public long close_time;

    public long park_tag_id;
    public long building_tag_id;
    public long floor_tag_id;
    public String park_tag_name;
    public String building_tag_name;
    public String floor_tag_name;

    public long create_switch_time;
    public long modify_switch_time;
    public boolean is_regular_open;
    public boolean is_regular_close;
    public int open_repeat;
    public int close_repeat;
}
