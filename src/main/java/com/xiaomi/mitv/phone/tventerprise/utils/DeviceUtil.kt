/*
 * Builds a short device label by joining the first, second and third tag names of a TV info with
 * hyphens, skipping empty ones.
 */
package com.xiaomi.mitv.phone.tventerprise.utils

import android.text.TextUtils
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info

object DeviceUtil {


    /**
     * A null info, or all three tags empty, gives an empty string.
     */
    fun getDeviceDescInfo(tvInfo: Tv2Info?): String {
        val stringBuilder = StringBuilder()
        if (tvInfo != null && !TextUtils.isEmpty(tvInfo.first_tag_name)) {
            stringBuilder.append(tvInfo.first_tag_name)
        }
        if (tvInfo != null && !TextUtils.isEmpty(tvInfo.second_tag_name)) {
            // A hyphen is added only after text already present, so first empty, second "A", third
            // "B" gives "A-B".
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append("-")
                stringBuilder.append(tvInfo.second_tag_name)
            } else {
                stringBuilder.append(tvInfo.second_tag_name)
            }
        }
        if (tvInfo != null && !TextUtils.isEmpty(tvInfo.third_tag_name)) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append("-")
                stringBuilder.append(tvInfo.third_tag_name)
            } else {
                stringBuilder.append(tvInfo.third_tag_name)
            }
        }
        return stringBuilder.toString()
    }

}
