/*
 * Initialises MMKV once with the application from ApplicationUtils. The flag is set only after
 * initialize returns, so a call that throws can be retried.
 */
package com.android.lib.datastore.mmkv

import com.android.common.utils.ApplicationUtils
import com.tencent.mmkv.MMKV

object MkManager {
    @Volatile
    private var initialized = false

    @JvmStatic
    @Synchronized
    fun init() {
        if (initialized) return
        MMKV.initialize(ApplicationUtils.getApplication())
        initialized = true
    }
}
