/*
 * Reads the ScrollView2's offset, height and range afresh on every access, and passes scroll
 * listeners through to it. A child 3000 px tall in a 1000 px view gives a range of 2000, and no
 * child gives 0.
 */
package com.mingle.twine.views.standalonescrollbar.viewhelper

import com.mingle.twine.views.standalonescrollbar.view.OnScrollChangedListener
import com.mingle.twine.views.standalonescrollbar.view.ScrollView2

/**
 * What a standalone scroll bar reads of the vertical scroll view it follows.
 */
class VerticalScrollViewHelper(private val scrollView: ScrollView2) {

    val scrollOffset: Int
        get() = scrollView.scrollY

    /** How far the content can scroll: its height less the view's. */
    val scrollRange: Int
        get() = ((scrollView.getChildAt(0)?.height ?: 0) - scrollView.height).coerceAtLeast(0)

    val viewHeight: Int
        get() = scrollView.height

    fun addOnScrollChangedListener(listener: OnScrollChangedListener) =
        scrollView.addOnScrollChangedListener(listener)
}
