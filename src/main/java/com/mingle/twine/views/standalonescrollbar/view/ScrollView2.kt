/*
 * Keeps a list of scroll listeners. After the platform's own scroll handling, it calls each of
 * them with the new and old offsets, in the order they were added.
 */
package com.mingle.twine.views.standalonescrollbar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * The feed profile's scroll view, followed by its standalone scroll bar; it tells its listeners
 * of every scroll.
 */
class ScrollView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    private val scrollListeners = mutableListOf<OnScrollChangedListener>()

    fun addOnScrollChangedListener(listener: OnScrollChangedListener) {
        scrollListeners.add(listener)
    }

    fun removeOnScrollChangedListener(listener: OnScrollChangedListener) {
        scrollListeners.remove(listener)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without breaking the loop.
        scrollListeners.toList().forEach { it.onScrollChanged(l, t, oldl, oldt) }
    }
}
