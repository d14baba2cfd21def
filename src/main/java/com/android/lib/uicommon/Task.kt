package com.android.lib.uicommon

import android.app.ActivityManager
import android.content.Context

/** Brings this app's task back to the front. */
fun moveTaskToFront(context: Context) {
    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)
        ?.appTasks?.firstOrNull()?.moveToFront()
}
