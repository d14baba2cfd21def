/*
 * Reads and writes debug switches in one private preferences file. Getters fall back to a default
 * when a key is unset, and the three server getters turn two stored flags into a single choice.
 * Callers write with setBoolean and then call exit, so the app restarts with the new values.
 */
package com.xiaomi.mitv.vpa.debug

import android.content.Context
import android.content.SharedPreferences
import android.os.Process
import com.android.common.utils.ApplicationUtils
import com.android.logic.common.BuildConfig
import com.xiaomi.mitv.vpa.debug.Profile.Companion.SP_DEBUG
import com.xiaomi.mitv.vpa.debug.Profile.Companion.SP_DEBUG_NETTY_LOG
import com.xiaomi.mitv.vpa.debug.Profile.Companion.SP_PREVIEW_SERVER
import com.xiaomi.mitv.vpa.debug.Profile.Companion.SP_RELEASE_SERVER
import com.xiaomi.mitv.vpa.debug.Profile.Companion.SP_STAGING_SERVER

/**
 * Debug switches set from DebugActivity, kept in the preferences file [PREFS_NAME] under the
 * Profile keys. Exactly one server is chosen: staging, then preview, otherwise release.
 */
object Debug {
    private const val PREFS_NAME = "debug_profile"

    private val prefs: SharedPreferences
        get() = ApplicationUtils.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun isDebug(): Boolean = prefs.getBoolean(SP_DEBUG, BuildConfig.DEBUG)

    fun nettyLog(): Boolean = prefs.getBoolean(SP_DEBUG_NETTY_LOG, false)

    fun serverStaging(): Boolean = prefs.getBoolean(SP_STAGING_SERVER, false)

    /**
     * Preview counts only when staging is off. With both flags stored true, serverStaging is true
     * and this returns false.
     */
    fun serverPreview(): Boolean = !serverStaging() && prefs.getBoolean(SP_PREVIEW_SERVER, false)

    fun serverRelease(): Boolean = !serverStaging() && !serverPreview()

    fun setBoolean(key: String, value: Boolean) {
        // commit writes synchronously, so a following exit cannot end the process before the value
        // is stored.
        prefs.edit().putBoolean(key, value).commit()
    }

    /** Ends the process so the new settings apply on the next start. */
    fun exit() {
        Process.killProcess(Process.myPid())
    }
}
