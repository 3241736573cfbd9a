/*
 * A feed item binding for video layouts, which adds a thumbnail, a play icon and an optional
 * player view to the shared profile views.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.innovate.KoreaSocial.R

class FeedVideoBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
    id: Int
) : BaseFeedBinding(inflater, parent, id) {

    /**
     * Non-null, so video layouts must contain both the thumbnail and the play image.
     */
    val thumbnail: ImageView = root.findViewById<ImageView>(R.id.thumbnail)
    val playImage: ImageView = root.findViewById<ImageView>(R.id.imgPlay)
    val videoPlayer: StyledPlayerView? = root.findViewById<StyledPlayerView>(R.id.videoPlayer)
}
