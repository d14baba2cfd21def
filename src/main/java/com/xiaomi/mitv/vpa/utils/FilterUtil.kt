/*
 * Builds a hyphen-joined description from a device type name and up to three tags, skipping any
 * null or empty part; the TagResult overload maps its region, building and floor strings onto the
 * three tags.
 */
package com.xiaomi.mitv.vpa.utils

import android.text.TextUtils
import com.xiaomi.mitv.vpa.data.TagResult

object FilterUtil {

    @JvmStatic
    fun getFilterDesc(deviceTypeName: String?, firstTag: String?, secondTag: String?, thirdTag: String?, showDeviceName: Boolean = true): String {
        val stringBuilder =StringBuilder()
        // For example, ("TV", "A", "", "C") gives "TV-A-C" when the device name is shown, and
        // "A-C" when it is hidden, because then the first tag leads without a hyphen.
        if (showDeviceName) {
            if (!TextUtils.isEmpty(deviceTypeName)) {
                stringBuilder.append(deviceTypeName)
            }
            if (!TextUtils.isEmpty(firstTag)) {
                stringBuilder.append("-").append(firstTag)
            }
        } else {
            if (!TextUtils.isEmpty(firstTag)) {
                stringBuilder.append(firstTag)
            }
        }
        if (!TextUtils.isEmpty(secondTag)) {
            stringBuilder.append("-").append(secondTag)
        }
        if (!TextUtils.isEmpty(thirdTag)) {
            stringBuilder.append("-").append(thirdTag)
        }
        return stringBuilder.toString()
    }

    @JvmStatic
    fun getFilterDesc(tagResult: TagResult, showDeviceName: Boolean = true): String {
        return getFilterDesc(tagResult.getDeviceTypeName(), tagResult.mRegionStr, tagResult.mBuildStr, tagResult.mFloorStr, showDeviceName)
    }
}
