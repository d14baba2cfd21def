package com.android.lib.uicommon.theme

import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes

/** The colour that the view's theme gives [attr]. */
fun View.getThemeAttrColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
}

/** The resource id that the view's theme gives [attr]. */
fun View.getThemeAttrRes(@AttrRes attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return value.resourceId
}
