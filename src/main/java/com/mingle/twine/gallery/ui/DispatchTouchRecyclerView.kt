/*
 * A RecyclerView that lets an outside handler claim touch events before its own scrolling logic
 * sees them.
 */
package com.mingle.twine.gallery.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class DispatchTouchRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var outsideTouchHander: OutSideInterceptTouchEvent? = null

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // When the handler claims the event, this returns false without calling super, so the list
        // does not handle it; with no handler set, behaviour is unchanged.
        if (outsideTouchHander?.interceptOutsideTouch(event) == true) {
            return false
        }
        return super.onTouchEvent(event)
    }

    interface OutSideInterceptTouchEvent {
        fun interceptOutsideTouch(event: MotionEvent?): Boolean
    }
}
