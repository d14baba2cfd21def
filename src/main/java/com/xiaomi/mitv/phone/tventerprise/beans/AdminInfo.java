/*
 * Gson target for one admin: user_id, icon, name and role fill the fields, and isCreator and
 * isManager test the numeric role against 0 and 1. A missing role key leaves the long at 0, which
 * reads as creator.
 */
package com.xiaomi.mitv.phone.tventerprise.beans;

import com.google.gson.annotations.SerializedName;

public class AdminInfo {
    @SerializedName("user_id")
    public long mAdminId;
    @SerializedName("icon")
    public String mAdminAvatarImageUrl;
    @SerializedName("name")
    public String mName;
    @SerializedName("role")
    public long mRole;

    public static final int ADMIN_ROLE_CREATOR = 0;
    public static final int ADMIN_ROLE_MANAGER = 1;

    public boolean isCreator() {
        return mRole == ADMIN_ROLE_CREATOR;
    }

    public boolean isManager() {
        return mRole == ADMIN_ROLE_MANAGER;
    }
}
