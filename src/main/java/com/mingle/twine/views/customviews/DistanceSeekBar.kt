/*
 * Maps seek bar steps one to one onto a list of distances. setData fixes the list and the number
 * of steps. A drag by the user reports the distance at the step it reaches through Listener, while
 * setSelectedPosition moves the thumb without reporting.
 */
package com.mingle.twine.views.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The feed filter's slider over the distance options: one step an option, reporting the
 * distance of the step the user moves it to.
 */
class DistanceSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    fun interface Listener {
        fun onDistanceSelected(distance: Int)
    }

    private var data: List<Int> = emptyList()
    private var listener: Listener? = null

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user report, so moves made in code stay silent; the index
                // check also covers an empty list.
                if (fromUser && progress in data.indices) {
                    listener?.onDistanceSelected(data[progress])
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    fun setData(data: List<Int>) {
        this.data = ArrayList(data)
        // One step per entry: four distances give max 3 and steps 0 to 3, while an empty list
        // gives max 0.
        max = (data.size - 1).coerceAtLeast(0)
    }

    fun getDataCount(): Int = data.size

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setSelectedPosition(position: Int) {
        progress = position
    }

    fun setSliderEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
}
