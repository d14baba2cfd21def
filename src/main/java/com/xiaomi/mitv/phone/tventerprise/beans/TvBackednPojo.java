/*
 * Plain holder of a TV's name, id, MAC, IP and address. It implements DataProtocol without
 * defining any methods.
 */
package com.xiaomi.mitv.phone.tventerprise.beans;

import com.android.lib.netcommon.http.DataProtocol;

public class TvBackednPojo implements DataProtocol {
    public String tv_name;
    public String tv_id;
    public String mac;
    public String ip;
    public String addr;
}
