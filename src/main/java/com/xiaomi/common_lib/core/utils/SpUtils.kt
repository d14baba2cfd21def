/*
 * Reads and clears the device's tokens and company id in the default SPUtils store. The getters
 * read the store again on every access.
 */
package com.xiaomi.common_lib.core.utils

import com.blankj.utilcode.util.SPUtils
import com.xiaomi.common_lib.core.constants.Constants

/**
 * The stored token and company of this device, under the Constants.SP_KEY_* keys.
 */
object SpUtils {
    @JvmStatic
    val st: String
        get() = SPUtils.getInstance().getString(Constants.SP_KEY_ST)

    @JvmStatic
    val comId: String
        get() = SPUtils.getInstance().getString(Constants.SP_KEY_COM_ID)

    /** Forgets the token, the pairing token and the company. */
    @JvmStatic
    fun clearTokenInfo() {
        SPUtils.getInstance().remove(Constants.SP_KEY_ST)
        SPUtils.getInstance().remove(Constants.SP_KEY_PT)
        // Removing a key that is not stored does nothing, so this can run when no sign-in was ever
        // saved.
        SPUtils.getInstance().remove(Constants.SP_KEY_COM_ID)
    }
}
