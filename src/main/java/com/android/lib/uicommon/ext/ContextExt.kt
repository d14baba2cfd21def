/*
 * Walks a chain of context wrappers to find its Activity.
 */
package com.android.lib.uicommon.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The Activity this context is or wraps (through ContextWrapper layers), or null if there is none. */
fun Context.getActivity(): Activity? {
    var context: Context? = this
    // Activity is itself a ContextWrapper, so it is found before its base is reached. A base
    // context that is not a wrapper ends the loop with null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/** Same as [getActivity], as a property. */
val Context.activity: Activity?
    @JvmName("activityOf") get() = getActivity()
