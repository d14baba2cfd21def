/*
 * Animates itself with no animator: each onDraw moves the line and schedules the next redraw 16 ms
 * later.
 */
package com.xiaomi.mitv.phone.tventerprise.mlkit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The scanner's overlay: a line that sweeps down the view while it is shown.
 */
class ScanOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint().apply {
        color = Color.GREEN
        strokeWidth = 4f
    }
    private var lineY = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before layout there is nothing to draw, and no redraw is scheduled.
        if (height == 0) return
        canvas.drawLine(0f, lineY, width.toFloat(), lineY, paint)
        // With a height of 600 px the line moves 10 px per draw and starts over after 60 draws;
        // the modulo keeps lineY below height.
        lineY = (lineY + height / 60f) % height
        postInvalidateDelayed(16)
    }
}
