/*
 * Adds a video container, its thumbnail, and a blur overlay with its toggle to the shared message
 * views. The class is open, so further subclasses can extend it.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.innovate.KoreaSocial.R

open class InboxTypeVideoBinding(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes id: Int) : InboxMessageBaseBinding(inflater, parent, id) {
    /**
     * These two views are var, so they can be reassigned after construction.
     */
    var videoLayout: ConstraintLayout = rootView.findViewById(R.id.cl_video_message)
    var videoThumbnailImage: ImageView = rootView.findViewById(R.id.iv_video_thumbnail)

    @JvmField val blurImage = rootView.findViewById<ImageView>(R.id.iv_blur)
    @JvmField val blurToggleImage = rootView.findViewById<ImageView>(R.id.iv_blur_toggle)
}
