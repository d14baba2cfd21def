/*
 * Carries eight public String fields and no logic; implementing DataProtocol lets it be passed
 * where that interface type is expected.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.pojo;

import com.android.lib.netcommon.http.DataProtocol;

public class TvBackednPojo implements DataProtocol {
    public String mac;
    public String ip;
    public String addr;
    public String ap_ssid;
    public String ap_ip;
    public String ip_ssid;
    public String tv_id;
    public String tv_name;
}
