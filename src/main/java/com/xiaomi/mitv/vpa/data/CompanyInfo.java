/*
 * Gson model of a company record, with a fixed list of headcount range labels and a nested holder
 * for the fields of an upload response. Being Serializable, an instance can be placed in an Intent
 * or Bundle.
 */
package com.xiaomi.mitv.vpa.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanyInfo implements Serializable {
    @SerializedName("com_id")
    public String comId;
    @SerializedName("com_name")
    public String comName;
    @SerializedName("com_logo")
    public String comLogo;
    @SerializedName("com_type")
    public String comType;
    @SerializedName("com_industry")
    public String comIndustry;
    @SerializedName("admin_cnt")
    public int adminCount;


    /**
     * Six headcount range labels, ordered from smallest to largest.
     */
    public static final String[] companySizeArray = new String[]{"1-9人", "10-99人", "100-999人", "1000-9999人", "10000-99999人", "100000人或以上"};


    /**
     * These fields have no SerializedName, so Gson matches them by their Java names.
     */
    public static class UploadFileResponse {

        public String accessKeyId;
        public String bucketName;
        public long expires;
        public String signature;
        public String objectName;
        public String type;


    }
}
