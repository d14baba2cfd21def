/*
 * Plain field holder for one TV device: ids, name and icon, status values, park, building and
 * floor tags, user and com ids, and timestamps.
 */
package com.xiaomi.mitv.phone.tvexhibition.beans;

public class DeviceInfo {

    public long id;
    public String tv_id;//绑定后的设备id
    public String tv_icon;
    public String tv_name;
    public long status;
    public long online_status;
    public long milink_uid;
    public long building_tag_id;
    public String building_tag_name;
    public long floor_tag_id;
    public String floor_tag_name;
    public long park_tag_id;
    public String park_tag_name;
    public long user_id;
    public long com_id;
    /**
     * This flag and is_regular_close turn scheduled power-on and power-off on or off; open_time,
     * close_time and the repeat fields describe those schedules.
     */
    public boolean is_regular_open;//是否开机定时模式
    public boolean is_regular_close;//是否关机定时模式
    public long open_time;//开机时间
    public long close_time;//关机时间
    public int open_repeat;//开机重复星期
    public int close_repeat;//关机重复星期
    public long create_switch_time;//创建定时时间
    public long modify_switch_time;//修改定时时间
    public long create_time;
    public long modify_time;

}
