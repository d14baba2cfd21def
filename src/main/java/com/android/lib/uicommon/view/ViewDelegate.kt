/*
 * Size helpers on a View: dp converted to pixels by the display density, and the real screen
 * width.
 */
package com.android.lib.uicommon.view

import android.util.TypedValue
import android.view.View

/** [dp] in pixels on this view's display. */
fun View.dp2px(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/** Full width in pixels of the display this view is on, system bars included. */
fun View.getScreenRealWidth(): Int {
    val metrics = android.util.DisplayMetrics()
    @Suppress("DEPRECATION")
    (context.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager)
        .defaultDisplay.getRealMetrics(metrics)
    return metrics.widthPixels
}
