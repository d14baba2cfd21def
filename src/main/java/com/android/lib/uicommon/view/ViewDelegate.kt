package com.android.lib.uicommon.view

import android.util.TypedValue
import android.view.View

/** [dp] in pixels on this view's display. */
fun View.dp2px(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
