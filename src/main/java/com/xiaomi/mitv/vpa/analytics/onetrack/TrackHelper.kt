/*
 * Wraps OneTrackerAnalytics with one call per business event, each sending a fixed tip string
 * through TrackParams. Success helpers send a custom event named by EVENT_SUCCESS, and click
 * helpers go through trackClick. Helpers that take a companyId send only its MD5 hash.
 * trackActiveCompany keeps per-company state in an MMKV store, so that while those entries persist
 * the active event goes out at most once per UTC+8 calendar day per company.
 */
package com.xiaomi.mitv.vpa.analytics.onetrack

import com.android.common.utils.LogUtil
import com.blankj.utilcode.util.EncryptUtils
import com.tencent.mmkv.MMKV
import com.xiaomi.mitv.vpa.analytics.onetrack.params.TrackParams

object TrackHelper {
    //打点事件
    private const val EVENT_ACTIVE = "active"
    private const val EVENT_SUCCESS = "success"

    private const val EVENT_CAPTURE_SUCCESS = "capture_success"
    private const val EVENT_CAPTURE_FAILED = "capture_failed"
    private const val EVENT_SCAN_CONFIG_NET_SUCCESS = "scan_config_net_success"
    private const val EVENT_ADD_DEVICE_SUCCESS = "add_device_success"
    private const val EVENT_DELETE_DEVICE_SUCCESS = "delete_device_success"
    private const val EVENT_LOGIN_SUCCESS = "login_success"
    private const val EVENT_CREATE_COMPANY_SUCCESS = "create_company_success"
    private const val EVENT_ADD_ALBUM_SUCCESS = "add_album_success"
    private const val EVENT_DELETE_ALBUM_SUCCESS = "delete_album_success"
    private const val EVENT_TIMER_SWITCH_SUCCESS = "timer_switch_success"

    private const val EVENT_ADD_ALBUM_CLICK = "add_album_click"
    private const val EVENT_DELETE_ALBUM_CLICK = "delete_album_click"
    private const val EVENT_FILTER_ALBUM_CLICK = "filter_album_click"
    private const val EVENT_ADD_DEVICE_CLICK = "add_device_click"
    private const val EVENT_TIMER_SWITCH_CLICK = "time_switch_click"
    private const val EVENT_LOGIN_CLICK = "login_click"
    private const val EVENT_CREATE_COMPANY_CLICK = "create_company_click"
    private const val EVENT_SCAN_CLICK = "scan_click"
    private const val EVENT_INPUT_CODE_CLICK = "input_code_click"

    /**
     * The success helpers all report under one custom event name and are told apart only by the
     * tip string given to TrackParams.
     */
    fun trackCaptureSuccess() {
        OneTrackerAnalytics.trackCustom(EVENT_SUCCESS,
            TrackParams("755.0.0.0.17579"))
    }

    fun trackCaptureFailed() {
        OneTrackerAnalytics.trackCustom(EVENT_SUCCESS,
            TrackParams("755.0.0.0.17589"))
    }

    fun trackScanConfigNetSuccess() {
        OneTrackerAnalytics.trackCustom(EVENT_SUCCESS,
            TrackParams("755.0.0.0.17580"))
    }

    /**
     * The map is built by hand so that the MD5 hex digest of companyId travels with the tip
     * instead of the raw id.
     */
    fun trackAddDeviceSuccess(companyId: String) {
        val params = HashMap<String, Any>()
        params["tip"] = "755.0.0.0.17581"
        params["company_id"] = EncryptUtils.encryptMD5ToString(companyId)
        OneTrackerAnalytics.trackCustom(EVENT_SUCCESS,
            TrackParams(params))
    }

    fun trackDeleteDeviceSuccess() {
        OneTrackerAnalytics.trackCustom(EVENT_SUCCESS,
            TrackParams("755.0.0.0.17582"))
    }

    fun trackLoginSuccess() {
        OneTrackerAnalytics.trackCustom(EVENT_SUCCESS,
            TrackParams("755.0.0.0.17584"))
    }

    fun trackCreateCompanySuccess() {
        OneTrackerAnalytics.trackCustom(EVENT_SUCCESS, TrackParams("755.0.0.0.17585"))

    }

    fun trackAddAlbumSuccess(companyId: String) {
        val params = HashMap<String, Any>()
        params["tip"] = "755.0.0.0.17586"
        params["company_id"] = EncryptUtils.encryptMD5ToString(companyId)
        OneTrackerAnalytics.trackCustom(EVENT_SUCCESS,
            TrackParams(params))
    }

    fun trackDeleteAlbumSuccess() {
        OneTrackerAnalytics.trackCustom(EVENT_SUCCESS,
            TrackParams("755.0.0.0.17588"))
    }

    /**
     * Unlike the other success helpers, this passes a TrackParams built with no arguments, so no
     * tip string is supplied here.
     */
    fun trackTimerSwitchSuccess() {
        OneTrackerAnalytics.trackCustom(EVENT_SUCCESS,
            TrackParams())
    }

    /**
     * Click helpers send through trackClick, so their event name is ITracker.EVENT_CLICK.
     */
    fun trackAddAlbumClick() {
        OneTrackerAnalytics.trackClick(TrackParams("755.1.0.1.17566"))
    }

    fun trackDeleteAlbumClick() {
        OneTrackerAnalytics.trackClick(TrackParams("755.1.0.1.17567"))
    }

    fun trackFilterAlbumClick() {
        OneTrackerAnalytics.trackClick(TrackParams("755.1.0.1.17574"))
    }

    fun trackAddDeviceClick() {
        OneTrackerAnalytics.trackClick(TrackParams("755.1.0.1.17571"))
    }

    fun trackTimerSwitchClick() {
        OneTrackerAnalytics.trackClick(TrackParams("755.1.0.1.17576"))
    }

    fun trackLoginClick() {
        OneTrackerAnalytics.trackClick(TrackParams("755.1.0.1.17577"))
    }

    fun trackCreateCompanyClick() {
        OneTrackerAnalytics.trackClick(TrackParams("755.1.0.1.17578"))
    }

    fun trackScanClick() {
        OneTrackerAnalytics.trackClick(TrackParams("755.1.0.1.17563"))
    }

    fun trackInputCodeClick() {
        OneTrackerAnalytics.trackClick(TrackParams("755.1.0.1.17564"))
    }

    fun trackActiveCompany(companyId: String) {
        LogUtil.d("trackCompany", "传进来的companyId:$companyId")
        //mmkv的key，id用于记录配网帐号，time记录上一次打点的时间
        val mmkv = MMKV.mmkvWithID("companyInfo")
        // Each company has two keys in the companyInfo store: one marks that the id has been seen,
        // and the other holds the millisecond time of the last active event.
        val key = companyId + "_id"
        val lastTimeKey = companyId + "_time"
        //获取到之前存储的帐号id和上一次的打点的时间，打点的时间默认当前时间
        val localId = mmkv.getString(key, null)
        // If the id exists but no time is stored, this default puts the threshold at the end of
        // today, so nothing is sent until the next day.
        val lastTrackTime = mmkv.getLong(lastTimeKey, System.currentTimeMillis())
        LogUtil.d("trackCompany", "上一次打点时间:" + lastTrackTime)
        //计算上次打点那天（东八区）的结束时间
        val localTrackTime = lastTrackTime + 1000 * 60 * 60 * 8
        // The eight-hour shift turns UTC epoch time into UTC+8 wall-clock milliseconds; this step
        // and the next truncate it to the minute and then to the hour.
        val minuteTime = localTrackTime - (localTrackTime % (1000 * 60))
        val tempTime = minuteTime - (minuteTime % (1000 * 60 * 60))
        // Drops the remainder within the day to reach local midnight, shifts back eight hours to
        // UTC, then adds a day minus one second. Example: 1700000000000 becomes 1700028800000
        // local, then midnight 1700006400000, then UTC 1699977600000, and the result is
        // 1700063999000.
        val lastTrackTimeDiff = (tempTime - ((tempTime) % (1000 * 60 * 60 * 24)) - 1000 * 60 * 60 * 8) + (1000 *60 * 60 * 24) - 1000
        LogUtil.d("trackCompany", "上一次打点时间那天的结束时间:" + lastTrackTimeDiff)
        //用于打点的值
        val trackValueMap = HashMap<String, Any>()
        trackValueMap["tip"] = "755.0.0.0.22927"
        val encryptionCompanyId = EncryptUtils.encryptMD5ToString(companyId)
        LogUtil.d("trackCompany","加密后的companyId:" + encryptionCompanyId)
        trackValueMap["company_id"] = encryptionCompanyId
        //如果本地有之前存储的id
        if (localId != null) {
            //如果本次打点时间超过了上次打点时间的那天
            if (System.currentTimeMillis() > lastTrackTimeDiff) {
                // The clock has passed the stored day's final second, so the stored time is
                // replaced by now and the event is sent; the id key is left unchanged.
                LogUtil.d("trackCompany", "本地已经有该帐号的记录，且满足打点的时间要求，打点")
                // 记录本次打点的时间
                mmkv.putLong(lastTimeKey, System.currentTimeMillis())
                //打点
                OneTrackerAnalytics.trackCustom(
                    EVENT_ACTIVE,TrackParams(trackValueMap))
            } else {
                // Still within the same UTC+8 day as the last event, so nothing is stored or sent.
                LogUtil.d("trackCompany", "本地已经有该帐号的记录，未满足打点的时间要求，不打点")
            }
        } else {
            // A companyId with no stored id is treated as new: both keys are written before
            // sending, so the next call takes the time-checked branch.
            LogUtil.d("trackCompany", "新帐号直接打点")
            //新存储一条id、上次记录时间
            mmkv.putString(key, companyId)
            mmkv.putLong(lastTimeKey, System.currentTimeMillis())
            // 打点
            OneTrackerAnalytics.trackCustom(
                EVENT_ACTIVE, TrackParams(trackValueMap))

        }

    }

}
