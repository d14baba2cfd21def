/*
 * Counts started activities through activity lifecycle callbacks to tell whether the app is in the
 * foreground. onCreate must be called with the Application before isForeground means anything.
 */
package com.android.lib.uicommon.view

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks whether the app has a started activity, i.e. is in the foreground.
 */
class AppStatusService private constructor() : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0

    val isForeground: Boolean
        get() = startedCount > 0

    fun onCreate(application: Application) {
        // Unregistering first stops a repeated onCreate from registering twice, which would count
        // every start double.
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Never goes below 0, for example on a stop whose start came before registration.
        if (startedCount > 0) startedCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = AppStatusService()

        @JvmStatic
        fun getInstance(): AppStatusService = instance
    }
}
