// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup.util;

import android.os.Build;

/** Tells which vendor ROM the device runs. */
public final class FuckRomUtils {

    private FuckRomUtils() {
    }

    /** true on Xiaomi-made devices (Xiaomi, Redmi, POCO brands). */
    public static boolean isXiaomi() {
        return is(Build.MANUFACTURER, "xiaomi") || is(Build.BRAND, "xiaomi")
                || is(Build.BRAND, "redmi") || is(Build.BRAND, "poco");
    }

    private static boolean is(String value, String name) {
        return value != null && value.trim().equalsIgnoreCase(name);
    }
}
