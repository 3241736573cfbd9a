/*
 * Gives every item fixed offsets on all four sides. When sidePadding is positive, sidePadding
 * replaces the first item's left offset and the last item's right offset.
 */
package com.mingle.twine.views.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CustomSpacesItemDecoration(
    private val top: Int,
    private val left: Int,
    private val right: Int,
    private val bottom: Int,
    private val sidePadding: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.top = top
        outRect.left = left
        outRect.right = right
        outRect.bottom = bottom
        if (sidePadding > 0) {
            val layoutPosition = parent.getChildAdapterPosition(view)
            val numItems = parent.adapter?.itemCount ?: 0
            // With a single item, position 0 matches only the first branch, so that item keeps the
            // plain right offset.
            when (layoutPosition) {
                0 -> outRect.left = sidePadding // at beginning
                numItems - 1 -> outRect.right = sidePadding // at end
            }
        }
    }
}
