/*
 * Moves the panel with translationY between 0, fully up, and collapsedOffset, resting at the
 * margin. setMargin, setMinHeight and setParentHeight feed collapsedOffset, which settle,
 * setMargin and the drag all read. settle animates to either end and tells the OnDragListener only
 * when the state flips. Drags follow the finger directly and are clamped to that range.
 */
package com.mingle.twine.gallery.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The photo picker's panel, dragged up over the preview. Collapsed, its top stands at the
 * margin (the keyboard's height shows); expanded, it fills its parent. Touches reach it through
 * onTouchEvent; a release snaps it to the nearer state.
 */
class DragablePhotoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnDragListener {
        fun onDragStateChanged(isUp: Boolean)
    }

    /**
     * Set only by settle, so a drag in progress does not change it until release.
     */
    private var expanded = false

    /** Open: the panel rests at the margin as a keyboard stands open (the chat's back reads it); false while expanded. */
    val isOpen: Boolean get() = !expanded

    private var margin = 0
    private var minHeight = 0
    private var parentHeight = 0
    private var lastY = 0f
    private var listener: OnDragListener? = null

    fun setListner(listener: OnDragListener?) {
        this.listener = listener
    }

    fun setMargin(margin: Int) {
        this.margin = margin
        // While collapsed the panel jumps to the new rest position at once, without animation;
        // while expanded, the new margin applies at the next collapse.
        if (!expanded) {
            translationY = collapsedOffset().toFloat()
        }
    }

    fun setMinHeight(minHeight: Int) {
        this.minHeight = minHeight
    }

    fun setParentHeight(parentHeight: Int) {
        this.parentHeight = parentHeight
    }

    /** The collapsed top: the margin, leaving at least minHeight of the panel showing. */
    private fun collapsedOffset(): Int {
        // Example: margin 800, parentHeight 1200 and minHeight 300 give min(800, 900) = 800; a
        // margin of 1000 is cut to 900, so 300 px stay visible. With parentHeight 0 the margin
        // alone counts.
        var offset = margin.coerceAtLeast(0)
        if (parentHeight > 0) {
            offset = offset.coerceAtMost((parentHeight - minHeight).coerceAtLeast(0))
        }
        return offset
    }

    fun collapse() {
        settle(false)
    }

    fun expand() {
        settle(true)
    }

    private fun settle(open: Boolean) {
        // The animation runs even when the state does not change, so a short drag springs back.
        val changed = expanded != open
        expanded = open
        animate().translationY(if (open) 0f else collapsedOffset().toFloat()).setDuration(200).start()
        if (changed) {
            listener?.onDragStateChanged(open)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null || !isEnabled) {
            return false
        }
        when (event.actionMasked) {
            // Raw screen coordinates are used because translationY moves the view under the
            // finger, which would skew view-local ones.
            MotionEvent.ACTION_DOWN -> lastY = event.rawY
            MotionEvent.ACTION_MOVE -> {
                val offset = collapsedOffset().toFloat()
                // Moves by the finger's change since the last event; dragging down raises
                // translationY toward the collapsed end.
                translationY = (translationY + event.rawY - lastY).coerceIn(0f, offset)
                lastY = event.rawY
            }
            // Example: with an offset of 800, a release at 350 is under 400 and expands, while a
            // release at 450 collapses.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                settle(translationY < collapsedOffset() / 2f)
        }
        // Consuming every event, the down included, keeps the move and up events coming to this
        // view.
        return true
    }
}
