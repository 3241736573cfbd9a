/*
 * A centred horizontal row of round dot views. init rebuilds the row for a photo count and then
 * colours it. setCurrentItem recolours every dot, so only the one at the given position is solid
 * white.
 */
package com.mingle.twine.views.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * One dot per photo of the profile pager, the current one marked.
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** Makes count dots (none for a single photo) and marks the one at current. */
    fun init(current: Int, count: Int) {
        removeAllViews()
        // The old dots have already been removed, so a count of 0 or 1 leaves the row empty.
        if (count <= 1) return
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(count) {
            // Each dot is 8 dp square with half that as margin on each side, so neighbouring dots
            // sit 8 dp apart.
            addView(View(context), LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        setCurrentItem(current)
    }

    fun setCurrentItem(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) Color.WHITE else Color.parseColor("#80FFFFFF"))
                setStroke(1, Color.DKGRAY)
            }
        }
    }
}
