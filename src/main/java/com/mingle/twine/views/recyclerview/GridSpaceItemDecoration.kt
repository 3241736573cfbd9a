/*
 * Insets every item by half the spacing on all four sides, so the grid's outer edge gets only that
 * half.
 */
package com.mingle.twine.views.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Half the spacing on every side of each grid cell, so neighbouring cells are a full spacing
 * apart.
 */
class GridSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer halving: an odd spacing of 5 gives 2 per side, which leaves 4 between cells.
        val half = space / 2
        outRect.set(half, half, half, half)
    }
}
