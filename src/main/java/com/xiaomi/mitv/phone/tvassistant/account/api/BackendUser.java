/*
 * Mutable holder for a backend user's ID, icon and nickname.
 */
package com.xiaomi.mitv.phone.tvassistant.account.api;

public class BackendUser {

    public String user_id;

    public String icon;

    public String nickname;
}
