/*
 * Captures a view's current drawing into a bitmap that the caller owns.
 */
package com.xiaomi.common_lib.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object UiUtils {
    /** Draws the view as it is laid out into a new bitmap of its size. */
    @JvmStatic
    fun screenShotImageView(context: Context, view: View): Bitmap {
        // A view that has not been laid out has width or height 0, and createBitmap then throws.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
