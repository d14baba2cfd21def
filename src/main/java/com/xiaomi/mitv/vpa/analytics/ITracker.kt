/*
 * Defines the analytics contract: initialisation, login state, and sending events, with view,
 * expose and click each tied to a fixed event-name constant. The companion's initialize and
 * default both delegate to OneTrackerAnalytics, so callers using them all share that single
 * object.
 */
package com.xiaomi.mitv.vpa.analytics

import com.xiaomi.mitv.vpa.analytics.onetrack.OneTrackerAnalytics
import com.xiaomi.mitv.vpa.analytics.onetrack.params.TrackParams
import com.xiaomi.onetrack.OnMainThreadException

interface ITracker {
    fun init()

    @Throws(OnMainThreadException::class)
    fun getInstanceId(): String

    fun logIn(userId: String, method: Int)

    fun logOut()

    fun trackView(param: TrackParams)

    fun trackExpose(param: TrackParams)

    fun trackClick(param: TrackParams)

    fun trackCustom(event: String, param: TrackParams)

    companion object {

        const val EVENT_VIEW: String = "view"

        const val EVENT_EXPOSE: String = "expose"

        const val EVENT_CLICK: String = "click"

        fun initialize() {
            OneTrackerAnalytics.init()
        }

        val default: ITracker get() = OneTrackerAnalytics
    }
}
