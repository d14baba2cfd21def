// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup.util;

import android.os.Build;

/** Tells the vendor of the device. */
public final class FuckRomUtils {

    private FuckRomUtils() {
    }

    /** true when the device maker is the one the method is named after. */
    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
