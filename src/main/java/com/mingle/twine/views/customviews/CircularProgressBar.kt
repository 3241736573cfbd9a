/*
 * Draws a stroked arc whose sweep is proportional to progress; setting progress clamps it to
 * 0..100 and asks for a redraw.
 */
package com.mingle.twine.views.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The ring that shows how complete the profile is.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
        color = Color.parseColor("#E91E63")
    }
    private val bounds = RectF()

    /** Percent, 0 to 100. */
    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the arc's path, so insetting by half its width keeps the ring
        // from being clipped at the view's edges.
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        // An angle of -90 is twelve o'clock, and the arc goes clockwise: progress 25 sweeps 360 *
        // 25 / 100 = 90 degrees, a quarter ring.
        canvas.drawArc(bounds, -90f, 360f * progress / 100, false, paint)
    }
}
