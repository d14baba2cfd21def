/*
 * Parses the text of an mDNS service record into typed device fields. from walks the string as a
 * run of entries. Each entry is one char whose numeric value is the entry's length, followed by
 * that many chars of key=value, the same layout as the strings of a DNS TXT record. Known keys are
 * copied into fields, numeric ones through Integer.parseInt, and unknown keys are skipped. The
 * setters only overwrite single fields and do not parse.
 */
package com.jalvirex.airkan_sdk.mdns;

import android.text.TextUtils;

import com.jalvirex.airkan_sdk.SimpleLog;

public class ExtraData {

    /**
     * p2p mac
     */
    private String p2pMac;

    /**
     * wifi mac
     */
    private String wifiMac;

    /**
     * photo port
     */
    private int photoPort;

    /**
     * screen width
     */
    private int screenWidth;

    /**
     * screen height
     */
    private int screenHeight;

    /**
     * server version
     */
    private int version;

    /**
     * version text
     */
    private String versionText;

    /**
     * platform id
     */
    private int platformId;

    /**
     * music version
     */
    private String musicVersion;

    /**
     * projection code
     */
    private String projectionCode;

    /**
     * bt address
     */
    private String btAddress;

    /**
     * tv id
     */
    private String tvId;

    /**
     * server address
     */
    private String serverAddress;

    /**
     * Private, so parsed instances come from from(); the setters then allow single fields to be
     * changed.
     */
    private ExtraData() {
    }

    /**
     * Parses length-prefixed "key=value" entries: each entry starts with one char holding its length.
     */
    public static ExtraData from(String extraText) {
        // Null or empty text gives null rather than an object with default fields.
        if (TextUtils.isEmpty(extraText)) {
            return null;
        }
        int length = extraText.length();
        ExtraData extraData = new ExtraData();
        int startIndex = 0;
        // Example: the text is char 10 plus "scrnw=1920", then char 7 plus "mac=a:b", so the
        // length is 19. Pass one reads 10, moves startIndex to 1 and sets endIndex to 11;
        // substring "scrnw=1920" sets screenWidth to 1920. Since 11 < 19, startIndex becomes 11.
        // Pass two reads 7, moves startIndex to 12 and sets endIndex to 19; "mac=a:b" sets
        // wifiMac. Since 19 >= 19, the loop stops.
        do {
            // A char is never negative, so endIndex is never below startIndex. Each pass moves
            // forward by at least the length char, which makes the loop end.
            int paramLen = extraText.charAt(startIndex++);
            int endIndex = startIndex + paramLen;
            // A declared length past the end discards the whole result, including fields already
            // parsed from earlier entries.
            if (endIndex > length) {
                SimpleLog.e("Error: invalid extra text");
                return null;
            }
            String paramString;
            try {
                paramString = extraText.substring(startIndex, endIndex);
            } catch (IndexOutOfBoundsException e) {
                SimpleLog.e("Error: index out of bound; " + e.getMessage());
                return null;
            }
            // Entries that do not split into exactly two parts are logged and skipped. This covers
            // no '=', a value that itself contains '=', and an empty value ("key=" splits to one
            // element because split drops trailing empty strings). A zero-length entry gives an
            // empty string and is skipped the same way.
            String[] splits = paramString.split("=");
            if (splits.length == 2) {
                String key = splits[0];
                // A repeated key overwrites the earlier value; fields whose key never appears keep
                // null or 0.
                switch (key) {
                    case "mitv_id":
                        extraData.tvId = splits[1];
                        break;
                    case "protver":
                        // Here and in the other numeric cases, a non-numeric value is logged and
                        // leaves the field as it was (0 unless an earlier entry set it), and
                        // parsing goes on.
                        try {
                            extraData.version = Integer.parseInt(splits[1]);
                        } catch (NumberFormatException e) {
                            SimpleLog.e("Error: invalid version; " + e.getMessage());
                        }
                        break;
                    case "photoport":
                        try {
                            extraData.photoPort = Integer.parseInt(splits[1]);
                        } catch (NumberFormatException e) {
                            SimpleLog.e("Error: invalid photo port; " + e.getMessage());
                        }
                        break;
                    case "platform_id":
                        try {
                            extraData.platformId = Integer.parseInt(splits[1]);
                        } catch (NumberFormatException e) {
                            SimpleLog.e("Error: invalid platform id; " + e.getMessage());
                        }
                        break;
                    case "prottext":
                        extraData.versionText = splits[1];
                        break;
                    case "scrnw":
                        try {
                            extraData.screenWidth = Integer.parseInt(splits[1]);
                        } catch (NumberFormatException e) {
                            SimpleLog.e("Error: invalid screen width; " + e.getMessage());
                        }
                        break;
                    case "scrnh":
                        try {
                            extraData.screenHeight = Integer.parseInt(splits[1]);
                        } catch (NumberFormatException e) {
                            SimpleLog.e("Error: invalid screen height; " + e.getMessage());
                        }
                        break;
                    case "mac":
                        extraData.wifiMac = splits[1];
                        break;
                    case "p2pmac":
                        extraData.p2pMac = splits[1];
                        break;
                    case "music_version":
                        extraData.musicVersion = splits[1];
                        break;
                    case "projection_code":
                        extraData.projectionCode = splits[1];
                        break;
                    case "bt_public_mac":
                        extraData.btAddress = splits[1];
                        break;
                    default:
                        //no handle
                }
            } else {
                SimpleLog.w("Info: invalid param text[" + paramString + "]");
            }
            // Stops when this entry ends at or past the end of the text; otherwise the next
            // entry's length char sits at endIndex.
            if (endIndex >= length) {
                break;
            }
            startIndex = endIndex;
        } while (true);
        // The result can have every field at its default if no entry matched a known key.
        return extraData;
    }

    public int getPhotoPort() {
        return photoPort;
    }

    public void setPhotoPort(int photoPort) {
        this.photoPort = photoPort;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersionText() {
        return versionText;
    }

    public void setVersionText(String versionText) {
        this.versionText = versionText;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public String getMusicVersion() {
        return musicVersion;
    }

    public void setMusicVersion(String musicVersion) {
        this.musicVersion = musicVersion;
    }

    public String getP2pMac() {
        return p2pMac;
    }

    public void setP2pMac(String p2pMac) {
        this.p2pMac = p2pMac;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    /**
     * from never sets serverAddress; it is filled only through this setter.
     */
    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getProjectionCode() {
        return projectionCode;
    }

    public void setProjectionCode(String projectionCode) {
        this.projectionCode = projectionCode;
    }

    public String getBtAddress() {
        return btAddress;
    }

    public void setBtAddress(String btAddress) {
        this.btAddress = btAddress;
    }

    public String getTvId() {
        return tvId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    @Override
    public String toString() {
        return "ExtraData{" +
                "photoPort=" + photoPort +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", version=" + version +
                ", versionText='" + versionText + '\'' +
                ", platformId=" + platformId +
                ", musicVersion='" + musicVersion + '\'' +
                ", p2pMac='" + p2pMac + '\'' +
                ", wifiMac='" + wifiMac + '\'' +
                ", serverAddress='" + serverAddress + '\'' +
                ", projectionCode='" + projectionCode + '\'' +
                ", btAddress='" + btAddress + '\'' +
                ", tvId='" + tvId + '\'' +
                '}';
    }
}
