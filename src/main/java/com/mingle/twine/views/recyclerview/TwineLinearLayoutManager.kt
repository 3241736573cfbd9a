/*
 * A LinearLayoutManager whose vertical scrolling can be switched off with setScrollEnabled. While
 * it is off, canScrollVertically answers false whatever the size of the content.
 */
package com.mingle.twine.views.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical list whose scrolling can be turned off, e.g. while a tooltip points at one of its
 * rows.
 */
class TwineLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
