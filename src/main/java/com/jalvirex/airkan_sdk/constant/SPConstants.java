/*
 * Name of a preferences store and two key names inside it; not instantiable.
 */
package com.jalvirex.airkan_sdk.constant;

public class SPConstants {

    public static final String PREF_NAME = "airkan_sdk_pref";
    public static final String LOCAL_KEYPAIR = "local_keypair";
    public static final String LOCAL_TV_IDS = "local_tv_ids";

    private SPConstants() {
    }
}
