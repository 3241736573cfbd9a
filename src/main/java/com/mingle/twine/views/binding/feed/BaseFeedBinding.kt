/*
 * Inflates a feed item layout and looks up the profile views that every feed item shares: score,
 * name, location and verified badge. It does each lookup by id once, so callers read fields
 * instead of searching the tree.
 */
package com.mingle.twine.views.binding.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.innovate.KoreaSocial.R

open class BaseFeedBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
    id: Int
) {
    /**
     * Passing false keeps the inflated view out of parent, which only supplies layout params.
     */
    @JvmField val rootView: View = inflater.inflate(id, parent, false)
    @JvmField val root: View = rootView
    @JvmField val scoreView: TextView = rootView.findViewById(R.id.tvMeetScore)
    @JvmField val nameView: TextView = rootView.findViewById(R.id.tvName)
    @JvmField val locationView: TextView = rootView.findViewById(R.id.tvLocation)
    @JvmField val verifiedIcon: ImageView = rootView.findViewById(R.id.imgVerified)
    @JvmField val verifiedView: ImageView = verifiedIcon
}
