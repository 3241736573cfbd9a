/*
 * A video feed item that also resolves the ivLikeSource image into badgeIcon, on top of every view
 * the video binding finds.
 */
package com.mingle.twine.views.binding.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.innovate.KoreaSocial.R

class MyFanFeedVideoBinding constructor(
    inflater: LayoutInflater, parent: ViewGroup, id: Int
) : FeedVideoBinding(inflater, parent, id) {
    @JvmField val badgeIcon: ImageView = rootView.findViewById(R.id.ivLikeSource)
}
