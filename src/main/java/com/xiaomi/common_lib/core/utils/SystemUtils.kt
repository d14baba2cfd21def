/*
 * Lets other modules get the device's Android id through DeviceUtils.
 */
package com.xiaomi.common_lib.core.utils

import com.blankj.utilcode.util.DeviceUtils

object SystemUtils {
    /** The device's Android id. */
    @JvmStatic
    fun getDeviceId(): String = DeviceUtils.getAndroidID()
}
