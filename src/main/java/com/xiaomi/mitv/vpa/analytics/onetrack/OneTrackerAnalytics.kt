/*
 * Implements ITracker on top of the OneTrack SDK as one shared object. init builds the SDK
 * configuration and creates the OneTrack instance held in oneTrack, and every other method
 * forwards to that instance, so init must run first. The view, expose, click and custom methods
 * all funnel through track and differ only in the event name they pass.
 */
package com.xiaomi.mitv.vpa.analytics.onetrack

import android.app.Application
import com.android.common.utils.ApplicationUtils
import com.xiaomi.mitv.vpa.analytics.ITracker
import com.xiaomi.mitv.vpa.analytics.onetrack.params.TrackParams
import com.xiaomi.mitv.vpa.app.AppConfig
import com.xiaomi.mitv.vpa.device.DeviceInfo
import com.xiaomi.onetrack.Configuration
import com.xiaomi.onetrack.OnMainThreadException
import com.xiaomi.onetrack.OneTrack

object OneTrackerAnalytics : ITracker {
    private const val TAG: String = "OneTrackAnalytics"

    private const val KEY_PTF: String = "ptf"

    private val context: Application by lazy { ApplicationUtils.getApplication() }

    private const val APP_ID: String = "31000000682"

    /**
     * Assigned only in init; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var oneTrack: OneTrack

    override fun init() {
        OneTrack.setDebugMode(AppConfig.isDebug())
        // SDK debug mode follows the debug flag, while crash collection is turned on only in
        // non-debug builds.
        val oneTrackConfig = Configuration.Builder()
            .setAppId(APP_ID)
            .setMode(OneTrack.Mode.APP)
            .setInternational(false) // 国内服务器
            .setExceptionCatcherEnable(!AppConfig.isDebug()) // 应用崩溃数据采集能力
            .setAutoTrackActivityAction(true)
            .build()

        oneTrack = OneTrack.createInstance(context, oneTrackConfig)
    }

    @Throws(OnMainThreadException::class)
    override fun getInstanceId(): String {
        return oneTrack.getInstanceId()
    }

    override fun logIn(userId: String, method: Int) {
        oneTrack.login(userId, getUserIdType(method), emptyMap())
    }

    override fun logOut() {
        oneTrack.logout()
    }

    override fun trackView(param: TrackParams) {
        track(ITracker.EVENT_VIEW, param)
    }

    override fun trackExpose(param: TrackParams) {
        track(ITracker.EVENT_EXPOSE, param)
    }

    override fun trackClick(param: TrackParams) {
        track(ITracker.EVENT_CLICK, param)
    }

    override fun trackCustom(event: String, param: TrackParams) {
        track(event, param)
    }

    private fun track(event: String, params: TrackParams) {
        oneTrack.track(event, params.params)
    }

    /**
     * Returns one of two fixed codes, depending on whether DeviceInfo reports a tablet.
     */
    private val ptf: String get() =
        if (DeviceInfo.isTablet()) {
            "13304"
        } else {
            "13301"
        }

    /**
     * Every input, including 0 and 1, maps to XIAOMI, so the method argument of logIn does not
     * change the user id type.
     */
    private fun getUserIdType(type: Int): OneTrack.UserIdType {
        when (type) {
            0 -> return OneTrack.UserIdType.XIAOMI
            1 -> return OneTrack.UserIdType.XIAOMI
            else -> return OneTrack.UserIdType.XIAOMI
        }
    }
}
