/*
 * Writes warnings and errors to the Android log under the tag AirkanSdk, but only while the shared
 * config's debug flag is set.
 */
package com.jalvirex.airkan_sdk;

import android.util.Log;

public class SimpleLog {
    public static void w(String msg) {
        if (AirkanSdkConfig.getConfig().debug) {
            Log.w("AirkanSdk", msg);
        }
    }

    public static void e(String msg) {
        if (AirkanSdkConfig.getConfig().debug) {
            Log.e("AirkanSdk", msg);
        }
    }
}
