/*
 * Reports whether the device counts as a tablet, using the screen size from the application
 * configuration, which is fetched lazily on first use.
 */
package com.xiaomi.mitv.vpa.device

import android.app.Application
import android.content.res.Configuration
import com.android.common.utils.ApplicationUtils

object DeviceInfo {
    private val context: Application by lazy {
        ApplicationUtils.getApplication()
    }

    fun isTablet(): Boolean {
        val configuration = context.resources.configuration
        // The mask keeps only the size bits, so both large and extra-large layouts count as a
        // tablet.
        return (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
