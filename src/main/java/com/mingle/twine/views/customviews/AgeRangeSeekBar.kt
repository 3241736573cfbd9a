/*
 * A two-thumb horizontal slider that maps thumb positions to values between an absolute minimum
 * and maximum. Each thumb is a child view of an inflated layout, and touching it moves its x.
 * updateThumbPositions then turns both x values back into currentMin and currentMax, tells the
 * listener and redraws. setSelectedValues goes the other way, from values to x. Set the absolute
 * range and the selected values before layout, because onSizeChanged places the thumbs from
 * currentMin and currentMax once the width is known.
 */
package com.mingle.twine.views.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import com.mingle.global.utils.Log
import com.mingle.twine.R

class AgeRangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnTouchListener {
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Thumb centre positions in pixels, each one a thumb x plus thumbRadius; onDraw uses them to
     * bound the inner bar.
     */
    private var leftThumbPos = 0f
    private var rightThumbPos = 0f
    /**
     * Set on ACTION_DOWN to the touched thumb, together with the touch's screen x and the thumb's
     * x at that moment, so each move shifts the thumb by the finger's offset.
     */
    private var draggedThumb: View? = null
    private var touchStartX = 0F
    private var thumbStartX = 0F

    private var absoluteMin = 0
    private var absoluteMax = 0
    /**
     * Kept as floats from the pixel mapping; the listener and the equality check in
     * setSelectedValues see them truncated with toInt.
     */
    var currentMin = 0F
    var currentMax = 0F

    var listener: OnRangeSeekBarChangeListener? = null
    /**
     * One Paint is reused on every onDraw call instead of being allocated per frame.
     */
    private val paint = Paint()

    private var lineWidth = 0F
    private var thumbInset = 0F
    private var activeColor = 0
    private var inactiveColor = 0
    private var thumbBorderWidth = 0F
    private var thumbRadius = 0F
    private var leftThumb: View? = null
    private var rightThumb: View? = null

    /**
     * Attributes are read by index from the AgeRangeSeekBar styleable array and each defaults to 0
     * when missing; any exception is logged and leaves those defaults.
     */
    init {
        if (attrs != null) {
            try {
                context.obtainStyledAttributes(
                    attrs, R.styleable.AgeRangeSeekBar, 0, 0
                ).run {
                    lineWidth = getDimension(4, 0F)
                    thumbInset = getDimension(0, 0F)
                    activeColor = getColor(3, 0)
                    inactiveColor = getColor(2, 0)
                    thumbBorderWidth =
                        getDimension(1, 0F)
                    // The radius is half the border plus the inset: a 4px border and a 10px inset
                    // give 12, so each thumb below is sized 24 by 24.
                    thumbRadius = (thumbBorderWidth / 2) + thumbInset
                    recycle()
                }
            } catch (ex: Exception) {
                Log.d(ex)
            }

        }
        // ViewGroups skip onDraw by default; clearing this flag lets the track be drawn.
        setWillNotDraw(false)
        // attachToRoot is true, so the thumbs become children of this view and the findViewById
        // calls in the block find them.
        LayoutInflater.from(context)
            .inflate(com.innovate.KoreaSocial.R.layout.layout_age_range_seekbar, this, true).run {
                leftThumb = findViewById(com.innovate.KoreaSocial.R.id.range_handler_left)
                rightThumb = findViewById(com.innovate.KoreaSocial.R.id.range_handler_right)
                leftThumb?.layoutParams?.run {
                    width = (2 * thumbRadius).toInt()
                    height = (2 * thumbRadius).toInt()
                    leftThumb?.layoutParams = this
                }
                rightThumb?.layoutParams?.run {
                    width = (2 * thumbRadius).toInt()
                    height = (2 * thumbRadius).toInt()
                    rightThumb?.layoutParams = this
                }
                // Only the thumbs get touch listeners, so touching the track between them moves
                // nothing.
                leftThumb?.setOnTouchListener(this@AgeRangeSeekBar)
                rightThumb?.setOnTouchListener(this@AgeRangeSeekBar)
            }
    }

    /**
     * The smaller thumb x becomes the left end and the larger one the right, so the thumbs may
     * pass each other while the range stays ordered. The usable width excludes one thumb diameter,
     * because x runs from 0 to viewWidth minus the diameter. Example: width 324, radius 12 and
     * range 18 to 80 give usable 300 and diff 62, and a thumb at x 150 maps to 150 / 300 * 62 + 18
     * = 49.
     */
    private fun updateThumbPositions() {
        val leftThumbPos = (leftThumb?.x ?: 0f).let { leftThumbPos ->
            val rightThumbPos = rightThumb?.x ?: 0f
            if (leftThumbPos <= rightThumbPos) leftThumbPos else rightThumbPos
        }
        val rightThumbPos = (rightThumb?.x ?: 0f).let { rightThumbPos ->
            val leftThumbPos = leftThumb?.x ?: 0f
            if (rightThumbPos <= leftThumbPos) leftThumbPos else rightThumbPos
        }

        this.leftThumbPos = leftThumbPos + thumbRadius
        this.rightThumbPos = rightThumbPos + thumbRadius

        val usableWidth = viewWidth - (2 * thumbRadius)
        val diff = absoluteMax - absoluteMin
        currentMin =
            (this.leftThumbPos - thumbRadius) / usableWidth * diff + absoluteMin
        currentMax =
            (this.rightThumbPos - thumbRadius) / usableWidth * diff + absoluteMin
        listener?.onValuesChanged(this, currentMin.toInt(), currentMax.toInt())
        invalidate()
    }

    /**
     * Must run before dragThumb, which needs the thumb and both start positions recorded here.
     */
    private fun startDrag(e: MotionEvent, thumb: View?) {
        draggedThumb = thumb
        touchStartX = e.rawX
        thumbStartX = thumb?.x ?: 0f
    }

    private fun dragThumb(e: MotionEvent) {
        draggedThumb?.let {
            // rawX is measured on the screen, so it does not shift as the thumb moves under the
            // finger.
            var newX = e.rawX - touchStartX + thumbStartX
            // limit drag to minimum and maximum thumb position
            if (newX <= 0) newX = 0f else if (newX >= viewWidth - 2 * thumbRadius) newX =
                viewWidth - 2 * thumbRadius
            // With width 324 and radius 12, newX is held between 0 and 300 before being applied.
            it.x = newX
            updateThumbPositions()
        }
    }

    /**
     * The inverse of updateThumbPositions: it maps each value to an x in 0 to viewWidth minus the
     * thumb diameter and moves the thumbs there. Without forceUpdate, values equal to the
     * truncated current ones are ignored and the listener is not called. Example: for range 18 to
     * 80 over a usable 300px, value 30 gives (30 - 18) / 62 * 300 ≈ 58.1. The values are stored as
     * given, without clamping.
     */
    fun setSelectedValues(valMin: Int, valMax: Int, forceUpdate: Boolean) {
        if (!forceUpdate && (currentMin.toInt() == valMin && currentMax.toInt() == valMax)) return

        val diff = absoluteMax - absoluteMin

        val leftX =
            (valMin - absoluteMin) / diff.toFloat() * (viewWidth - 2 * thumbRadius)
        val rightX =
            (valMax - absoluteMin) / diff.toFloat() * (viewWidth - 2 * thumbRadius)

        leftThumbPos = leftX + thumbRadius
        rightThumbPos = rightX + thumbRadius
        leftThumb?.x = leftX
        rightThumb?.x = rightX
        currentMin = valMin.toFloat()
        currentMax = valMax.toFloat()
        listener?.onValuesChanged(this, currentMin.toInt(), currentMax.toInt())
    }

    /**
     * Only stores the bounds; the thumbs stay where they are until setSelectedValues runs or the
     * size changes.
     */
    fun setAbsoluteRange(min: Int, max: Int) {
        absoluteMin = min
        absoluteMax = max
    }

    /**
     * Alias of setAbsoluteRange.
     */
    fun setRangeValues(min: Int, max: Int) = setAbsoluteRange(min, max)

    /**
     * Places the thumbs at the values and tells the listener.
     */
    fun notifyRangeChanged(minValue: Int, maxValue: Int, fromUser: Boolean) = setSelectedValues(minValue, maxValue, true)

    /**
     * Draws nothing until the view has a size. It paints the full-width track in activeColor, then
     * the part between the thumb centres in inactiveColor, shortened by thumbInset at each end.
     * That inner part is skipped when the thumbs are too close for it to have width. Both bars are
     * lineWidth tall and centred vertically.
     */
    override fun onDraw(canvas: Canvas) {
        if (viewWidth <= 0 || viewHeight <= 0 || leftThumbPos < 0 || rightThumbPos < 0) return

        val outerLineStartX = 0f
        val outerLineEndX = viewWidth.toFloat()
        val innerLineStartX = leftThumbPos + thumbInset
        val innerLineEndX = rightThumbPos - thumbInset

        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = activeColor

        canvas.drawRect(
            outerLineStartX,
            viewHeight / 2 - lineWidth / 2,
            outerLineEndX,
            viewHeight / 2 + lineWidth / 2,
            paint
        )
        if (innerLineStartX < innerLineEndX) {
            paint.style = Paint.Style.FILL
            paint.color = inactiveColor
            canvas.drawRect(
                innerLineStartX,
                viewHeight / 2 - lineWidth / 2,
                innerLineEndX,
                viewHeight / 2 + lineWidth / 2,
                paint
            )
        }
    }

    /**
     * Thumb x values depend on the width, so after each resize the thumbs are placed again from
     * the stored values with forceUpdate, which also notifies the listener.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        setSelectedValues(currentMin.toInt(), currentMax.toInt(), true)
    }

    /**
     * Receives events only for the two thumbs, with v the touched one. It returns true for every
     * event, so the thumb keeps receiving the rest of the gesture.
     */
    override fun onTouch(v: View?, e: MotionEvent?): Boolean {
        e?.let {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    // disables parent's touch intercept in order to make sliding between the thumbs work properly
                    parent?.requestDisallowInterceptTouchEvent(true)
                    startDrag(e, v)
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
                MotionEvent.ACTION_MOVE -> {
                    dragThumb(e)
                }
                MotionEvent.ACTION_UP -> {
                    // The last position is applied once more before the release feedback plays.
                    dragThumb(e)
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY_RELEASE)
                }
                MotionEvent.ACTION_CANCEL -> {
                    // enables parent's touch intercept to make scrolling in the parent functional again
                    // after a drag has finished
                    parent?.requestDisallowInterceptTouchEvent(false)
                    dragThumb(e)
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY_RELEASE)
                }
                else -> {
                    // do nothing
                }
            }
        }
        return true
    }

    fun getAbsoluteMaxValue(): Int {
        return absoluteMax
    }

    fun getAbsoluteMinValue(): Int {
        return absoluteMin
    }

    /**
     * Sets the value without moving the thumbs or notifying; it takes effect when onSizeChanged
     * places the thumbs from it.
     */
    fun setSelectedMinValue(value: Float) {
        currentMin = value
    }

    fun setSelectedMaxValue(value: Float) {
        currentMax = value
    }

    /**
     * Called with truncated integer values whenever the thumbs are placed or dragged, including
     * during layout.
     */
    interface OnRangeSeekBarChangeListener {
        fun onValuesChanged(bar: AgeRangeSeekBar, minValue: Int, maxValue: Int)
    }
}
