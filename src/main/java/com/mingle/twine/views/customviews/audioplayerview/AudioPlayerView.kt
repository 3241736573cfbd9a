/*
 * A horizontal row built in code: a 40 dp square play/pause image followed by a 140 dp horizontal
 * progress bar. The view never changes its own state. Its owner hears taps through the listener,
 * then calls showPlaying, showPaused or showStopped and passes the fraction played to setProgress.
 */
package com.mingle.twine.views.customviews.audioplayerview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

/**
 * The player of an audio message: a play/pause button and the progress of the playback.
 */
class AudioPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnPlayPauseClickListener {
        fun onPlayPauseClick()
    }

    private val playPauseButton = ImageView(context)
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(playPauseButton, LayoutParams(size, size))
        // A max of 1000 gives setProgress a resolution of a tenth of a percent.
        progressBar.max = 1000
        addView(progressBar, LayoutParams((140 * resources.displayMetrics.density).toInt(), LayoutParams.WRAP_CONTENT))
        showStopped()
    }

    fun showPlaying() {
        playPauseButton.setImageResource(android.R.drawable.ic_media_pause)
        playPauseButton.contentDescription = "pause"
    }

    fun showPaused() {
        playPauseButton.setImageResource(android.R.drawable.ic_media_play)
        playPauseButton.contentDescription = "play"
    }

    fun showStopped() {
        showPaused()
        progressBar.progress = 0
    }

    /**
     * progress is the part of the audio played, from 0 to 1.
     */
    fun setProgress(progress: Float) {
        // Values are clamped first: 0.4567 becomes 456 of 1000, and 1.3 becomes 1000.
        progressBar.progress = (progress.coerceIn(0F, 1F) * progressBar.max).toInt()
    }

    fun setOnPlayPauseClickListener(listener: OnPlayPauseClickListener?) {
        // A null listener still leaves a click handler in place, and that handler does nothing.
        playPauseButton.setOnClickListener { listener?.onPlayPauseClick() }
    }
}
