/*
 * Wi-Fi list entry that sorts by signal level, highest first. Example: this.level 3 and o.level 1
 * give -2, so this entry comes before o.
 */
package com.xiaomi.mitv.vpa.data;

public class WifiInfo implements Comparable<WifiInfo> {
    public String wifiName;
    public int encryptType;
    public int level;
    public int wifiLevelImageId;
    public int arrowsImagedId;
    @Override
    public int compareTo(WifiInfo o) {
        return o.level - this.level;
    }
}
