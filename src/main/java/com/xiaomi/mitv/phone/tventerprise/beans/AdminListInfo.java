/*
 * Wraps the "data" array of AdminInfo entries; if that key is absent, Gson leaves mAdminList null.
 */
package com.xiaomi.mitv.phone.tventerprise.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdminListInfo {
    @SerializedName("data")
    public ArrayList<AdminInfo> mAdminList;
}
