/*
 * Adds video views to the PeopleILikedFeedBinding lookups: image and btnPlay read the thumbnail
 * and imgPlay views, and playerView stays null when the layout has no videoPlayer.
 */
package com.mingle.twine.views.binding.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.google.android.exoplayer2.ui.StyledPlayerView
import com.innovate.KoreaSocial.R

open class PeopleILikedFeedVideoBinding constructor(
    inflater: LayoutInflater, parent: ViewGroup, id: Int
) : PeopleILikedFeedBinding(inflater, parent, id) {
    @JvmField val image: ImageView = rootView.findViewById(R.id.thumbnail)
    @JvmField val btnPlay: ImageView = rootView.findViewById(R.id.imgPlay)
    @JvmField val playerView: StyledPlayerView? = rootView.findViewById(R.id.videoPlayer)
}
