/*
 * Base application that installs MultiDex and registers itself with ApplicationUtils in
 * attachBaseContext, before onCreate, so later ApplicationUtils.getApplication() calls have an
 * instance. The companion picks one color string once per process, when the class is first
 * initialized.
 */
package com.xiaomi.mitv.vpa.app

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.android.common.utils.ApplicationUtils
import com.xiaomi.mitv.vpa.utils.ColorRandomUtil

abstract class MiuixApp : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
        ApplicationUtils.init(this)
    }

    companion object {
        private val colorManager = ColorRandomUtil()
        val color: String = colorManager.color
    }


}
