/*
 * The strategy behind StandaloneScrollBar's visibility; each call gets both views and whether the
 * layout runs right to left.
 */
package com.mingle.twine.views.standalonescrollbar

import android.view.View

/**
 * How a standalone scroll bar shows and hides its track and thumb.
 */
interface VisibilityManager {
    fun isThumbVisible(thumbView: View): Boolean

    fun showViews(trackView: View, thumbView: View, isLayoutRtl: Boolean)

    fun hideViews(trackView: View, thumbView: View, isLayoutRtl: Boolean)

    fun isTrackVisible(trackView: View): Boolean
}
