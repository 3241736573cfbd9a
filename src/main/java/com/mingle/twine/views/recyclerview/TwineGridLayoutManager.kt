/*
 * A GridLayoutManager with a flag that starts set. Once the flag is cleared, canScrollVertically
 * answers false, so the RecyclerView refuses vertical scrolling; horizontal scrolling is
 * untouched.
 */
package com.mingle.twine.views.recyclerview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid whose vertical scrolling can be turned off, e.g. while a tooltip points at one of its
 * items.
 */
class TwineGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
