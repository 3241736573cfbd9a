/*
 * Checks whether a div tree can be laid out, and only grids can fail. validate starts the visitor,
 * and every non-grid node passes through defaultVisit. For a grid, the code places each item into
 * the first free column and tracks how many rows each column stays occupied. It rejects the grid
 * if a span overflows or overlaps a cell, if a wrap_content side has only match_parent items, or
 * if the rows end unevenly.
 */
package com.yandex.div.core.view2

import com.yandex.div.core.dagger.DivScope
import com.yandex.div.internal.Assert
import com.yandex.div.internal.core.DivVisitor
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div
import com.yandex.div2.DivSize
import javax.inject.Inject
import kotlin.math.max

@DivScope
internal class DivValidator @Inject constructor() : DivVisitor<Boolean>() {
    fun validate(div: Div, resolver: ExpressionResolver): Boolean {
        return visit(div, resolver)
    }

    override fun defaultVisit(data: Div, resolver: ExpressionResolver): Boolean = true

    /**
     * Each entry of occupiedColumns holds the rows still covered in that column. For example, with
     * 3 columns and items spanning 2, 1 and 1, the array goes [1,1,0], then [1,1,1], then shifts
     * to [0,0,0] so the third item starts at column 0.
     */
    override fun visit(data: Div.Grid, resolver: ExpressionResolver): Boolean {
        val columnsCount = data.value.columnCount.evaluate(resolver).safeConvertToInt()
        val occupiedColumns = IntArray(columnsCount)

        // counting `wrap_content` with `stretch` cells
        var stretchWidthCount = 0
        var stretchHeightCount = 0

        data.value.items.forEach { item ->
            // switching to the first available column
            val columnOffset = occupiedColumns.minOrNull() ?: 0
            // This is the leftmost column with the lowest remaining count. After the shift below,
            // that column is free.
            val startPosition = occupiedColumns.indexOf(columnOffset)
            for (i in occupiedColumns.indices) {
                // This moves down by columnOffset rows so the chosen column reads 0. The max keeps
                // entries from going negative.
                occupiedColumns[i] = max(0, occupiedColumns[i] - columnOffset)
            }

            val itemValue = item.value()
            val itemSpan = itemValue.columnSpan?.evaluate(resolver)?.safeConvertToInt() ?: 1
            val itemHeight = itemValue.rowSpan?.evaluate(resolver)?.safeConvertToInt() ?: 1
            val endPosition = startPosition + itemSpan
            // checking that the space required to fill this cell (as per columnSpan) is available
            if (endPosition > occupiedColumns.size) {
                return false
            }
            for (i in startPosition until endPosition) {
                // A column still covered by an earlier row span would overlap this item.
                if (occupiedColumns[i] > 0) {
                    return false
                }

                occupiedColumns[i] = itemHeight
            }

            if (itemValue.width is DivSize.MatchParent) {
                stretchWidthCount += 1
            }
            if (itemValue.height is DivSize.MatchParent) {
                stretchHeightCount += 1
            }
        }
        // checking `wrap_content` with `stretch` cells
        if (data.value.width is DivSize.WrapContent && stretchWidthCount == data.value.items.size) {
            return false
        }
        if (data.value.height is DivSize.WrapContent && stretchHeightCount == data.value.items.size) {
            return false
        }

        // checking that all rows are filled
        for (i in occupiedColumns.indices) {
            // Unequal remaining heights, such as [1,0], leave the last row ragged.
            if (occupiedColumns[i] != occupiedColumns.first()) {
                return false
            }
        }
        return true
    }
}

// clamps values outside of the Int range, reporting them through Assert
private fun Long.safeConvertToInt(): Int {
    // For a value that fits in Int, the bits above bit 31 are all copies of the sign, so the shift
    // gives 0 or -1. For example, 2^31 shr 31 is 1, so that value is clamped to Int.MAX_VALUE.
    val high = this shr 31
    if (high != 0L && high != -1L) {
        if (Assert.isEnabled()) {
            Assert.fail("Unable convert '$this' to Int")
        }
        return if (this > 0L) Int.MAX_VALUE else Int.MIN_VALUE
    }
    return toInt()
}
