/*
 * Reads colours and resource ids from a view's theme, and wraps Compose content in a MaterialTheme
 * with a fixed light palette.
 */
package com.android.lib.uicommon.theme

import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The colour that the view's theme gives [attr]. */
fun View.getThemeAttrColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    // A colour given as a resource reference is looked up; a literal colour comes back in data. An
    // attribute the theme lacks leaves data at 0, which is transparent.
    return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
}

/** The resource id that the view's theme gives [attr]. */
fun View.getThemeAttrRes(@AttrRes attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    // Returns 0 when the attribute is missing or holds a literal value instead of a resource.
    return value.resourceId
}

/** The app's colours: the blue accent of the view theme on white backgrounds. */
private val EmColors = lightColors(
    primary = Color(0xFF2979FF),
    secondary = Color(0xFF2979FF),
    background = Color.White,
    surface = Color.White,
)

/** MaterialTheme with the app's colours, wrapped around every Compose screen. */
@Composable
fun EmTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = EmColors, content = content)
}
