/*
 * Constants for the privacy policy page address, the user agreement page address and a policy
 * name.
 */
package com.xiaomi.mitv.vpa.data;

public class PolicyInfo {
    public static final String PRIVACY_POLICY_URL = "https://privacy.example/enterprisetv/zh_CN/";
    public static final String USER_AGREEMENT_URL =  "https://static-staging.example/ent_tv/assist/user-agreement";

    public static final String POLICY_NAME = "xiaomienterprisetv";

}
