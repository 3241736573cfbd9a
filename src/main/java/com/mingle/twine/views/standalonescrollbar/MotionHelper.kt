package com.mingle.twine.views.standalonescrollbar

import android.view.View

object MotionHelper {

    /**
     * Determines whether the given point lies within the bounds of a view.
     * If `minTouchTargetSize` is nonzero, then the bounds will be enlarged to ensure that
     * the view will always have a touchable area of at least `minTouchTargetSize`
     * even if the view itself is smaller.
     *
     * @param viewStart The far left of the view in pixels.
     * @param viewEnd The far right of the view in pixels.
     * @param parentStart The far left of the parent view in pixels.
     * @param parentEnd The far right of the parent view in pixels.
     * @param position The point in the direction to be checked.
     * @param minTouchTargetSize The minimum touchable size.
     *
     * @return True if the point is within the view bounds.
     */
    private fun isWithinTouchTarget(
        position: Float,
        viewStart: Int, viewEnd: Int,
        parentStart: Int, parentEnd: Int,
        minTouchTargetSize: Int,
    ): Boolean {

        // Example: viewStart 100, viewEnd 110 and minTouchTargetSize 48 give viewSize 10. The
        // target becomes 81..129, since (48 - 10) / 2 = 19 with integer division.
        val viewSize = viewEnd - viewStart

        // If the view size is larger than the required touch target simply determine whether
        // the desired position lies within the view bounds.
        if (viewSize >= minTouchTargetSize) {
            // The end is exclusive, so a point exactly on viewEnd is a miss.
            return position >= viewStart && position < viewEnd
        }

        // Find a start position and end position for the touch target that fits within the
        // size of the parent and centered within the view.  Use the start position if it
        // is valid.  Otherwise, use the end position and start the target at the parent end
        // minus the target size, clipped to the parent start.
        var adjustedStart = viewStart - (minTouchTargetSize - viewSize) / 2
        if (adjustedStart < parentStart) {
            adjustedStart = parentStart
        }
        var adjustedEnd = adjustedStart + minTouchTargetSize
        // Near the parent end, the target is shifted left to keep its full size. With parentEnd
        // 120 in the example, it becomes 72..120.
        if (adjustedEnd > parentEnd) {
            adjustedEnd = parentEnd
            adjustedStart = adjustedEnd - minTouchTargetSize
            // If the parent is smaller than minTouchTargetSize, the target is clipped to the whole
            // parent.
            if (adjustedStart < parentStart) {
                adjustedStart = parentStart
            }
        }
        return position >= adjustedStart && position < adjustedEnd
    }

    /**
     * Determines whether a point lies within the bounds of a child view, taking the
     * parent's scroll offset into account. The child bounds are enlarged to at least
     * minTouchTargetSize in each direction.
     *
     * @param parentView The parent view group.
     * @param view The child view to consider.
     * @param x The X position to test.
     * @param y The Y position to test.
     * @param minTouchTargetSize The minimum touchable size.
     *
     * @return True if the point is within the child.
     */
    fun isPointInView(
        parentView: View,
        view: View,
        x: Float, y: Float,
        minTouchTargetSize: Int,
    ): Boolean {
        // View bounds are in scrolled content space. Subtracting the scroll puts them in the
        // parent's visible space, where x, y and 0..width/height are measured.
        val scrollX = parentView.scrollX
        val scrollY = parentView.scrollY
        // Both axes must hit, and each axis is enlarged on its own.
        return isWithinTouchTarget(
            x, view.left - scrollX, view.right - scrollX,
            0, parentView.width, minTouchTargetSize
        ) &&
                isWithinTouchTarget(
                    y, view.top - scrollY, view.bottom - scrollY,
                    0, parentView.height, minTouchTargetSize
                )
    }
}
