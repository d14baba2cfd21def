/*
 * Gson model that pairs the numeric role under role with the company details under com_info.
 */
package com.xiaomi.mitv.vpa.data;

import com.google.gson.annotations.SerializedName;

public class AdminCompanyInfo {
    @SerializedName("role")
    public int mRole;
    @SerializedName("com_info")
    public CompanyInfo mCompanyInfo;
}
