/*
 * Adds video views to the feed item lookups: the thumbnail and imgPlay images, both declared
 * non-null, and a player view.
 */
package com.mingle.twine.views.binding.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.google.android.exoplayer2.ui.StyledPlayerView
import com.innovate.KoreaSocial.R

open class FeedVideoBinding constructor(inflater: LayoutInflater, parent: ViewGroup, id: Int) :
    FeedBinding(inflater, parent, id) {
    @JvmField val thumbnailView: ImageView = rootView.findViewById(R.id.thumbnail)
    @JvmField val placeholderView: ImageView = rootView.findViewById(R.id.imgPlay)
    /**
     * Null when the given layout has no videoPlayer view.
     */
    @JvmField val playerContainer: StyledPlayerView? = rootView.findViewById(R.id.videoPlayer)
}
