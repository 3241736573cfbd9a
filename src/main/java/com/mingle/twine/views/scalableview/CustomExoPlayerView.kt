/*
 * A TextureView stretches video frames to fill itself, so applyScale sets a transform that brings
 * back the content's aspect ratio. The transform is recomputed whenever the content size, the
 * scalable type or the view size changes.
 */
package com.mingle.twine.views.scalableview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

/**
 * The surface that the profile's video player draws into; the video's size and the scalable type
 * say how it fills the view (all of it, cropped, or fitted inside).
 */
class CustomExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs) {

    var contentWidth = 0
        set(value) { field = value; applyScale() }
    var contentHeight = 0
        set(value) { field = value; applyScale() }
    var scalableType = ScalableType.FIT_CENTER
        set(value) { field = value; applyScale() }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyScale()
    }

    private fun applyScale() {
        // Until both sizes are known the transform stays unchanged, which also avoids dividing by
        // zero.
        if (contentWidth <= 0 || contentHeight <= 0 || width <= 0 || height <= 0) return
        val scaleX = contentWidth.toFloat() / width
        val scaleY = contentHeight.toFloat() / height
        // A 1920x1080 video in a 1000x1000 view gives 1.92 and 1.08. Fit divides by 1.92 and
        // scales (1, 0.5625), leaving bars above and below; crop divides by 1.08 and scales (1.78,
        // 1), overflowing the sides.
        val scale = if (scalableType == ScalableType.CENTER_CROP) minOf(scaleX, scaleY) else maxOf(scaleX, scaleY)
        setTransform(Matrix().apply { setScale(scaleX / scale, scaleY / scale, width / 2f, height / 2f) })
    }
}
