/*
 * A FrameLayout with a full-height track and a thumb at the top whose height and offset follow a
 * VerticalScrollViewHelper. Every scroll of the followed view, plus a posted first pass, calls
 * updateThumb. updateThumb hides both views when nothing can scroll; otherwise it sizes and moves
 * the thumb.
 */
package com.mingle.twine.views.standalonescrollbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.mingle.twine.views.standalonescrollbar.viewhelper.VerticalScrollViewHelper

/**
 * A scroll bar placed beside the scroll view it follows (the feed profile): a track with a thumb
 * whose place and length follow the scroll; it fades out when the content does not scroll.
 */
class StandaloneScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val trackView = View(context).apply { setBackgroundColor(Color.parseColor("#22000000")) }
    private val thumbView = View(context).apply { setBackgroundColor(Color.parseColor("#88000000")) }
    private val visibilityManager: VisibilityManager = FadeVisibilityManager()
    private var helper: VerticalScrollViewHelper? = null

    init {
        addView(trackView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(thumbView, LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP))
    }

    fun setScrollViewHelper(helper: VerticalScrollViewHelper) {
        this.helper = helper
        helper.addOnScrollChangedListener { _, _, _, _ -> updateThumb() }
        // Posted so it runs in a later pass of the UI thread, after layout has had a chance to set
        // the sizes.
        post { updateThumb() }
    }

    fun show() {
        visibilityManager.showViews(trackView, thumbView, layoutDirection == LAYOUT_DIRECTION_RTL)
        post { updateThumb() }
    }

    private fun updateThumb() {
        val helper = helper ?: return
        val range = helper.scrollRange
        if (range <= 0 || height <= 0) {
            visibilityManager.hideViews(trackView, thumbView, layoutDirection == LAYOUT_DIRECTION_RTL)
            return
        }
        visibilityManager.showViews(trackView, thumbView, layoutDirection == LAYOUT_DIRECTION_RTL)
        // The thumb's share of the track equals the visible share of the content. A 500 px track,
        // a 1000 px view and a range of 1000 give 500 * 1000 / 2000 = 250. The Long product keeps
        // the multiplication from overflowing, and the length is at least 1 px.
        val thumbLength = (height.toLong() * helper.viewHeight / (helper.viewHeight + range)).toInt().coerceAtLeast(1)
        thumbView.layoutParams = (thumbView.layoutParams as LayoutParams).apply { this.height = thumbLength }
        // The thumb travels the track less its own length: an offset of 500 in a range of 1000
        // moves it (500 - 250) * 0.5 = 125.
        thumbView.translationY = (height - thumbLength).toFloat() * helper.scrollOffset / range
    }
}
