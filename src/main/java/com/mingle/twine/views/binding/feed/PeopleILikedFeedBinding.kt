/*
 * Builds on the shared profile lookups rather than on the feed button set. It adds the remind card
 * with its status text and icon, plus the matched_animation_parent view stored as locket.
 */
package com.mingle.twine.views.binding.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.innovate.KoreaSocial.R

open class PeopleILikedFeedBinding constructor(
    inflater: LayoutInflater,
    parent: ViewGroup,
    id: Int
) : BaseFeedBinding(inflater, parent, id) {
    @JvmField val btnRemind: CardView = rootView.findViewById(R.id.btnRemind)
    @JvmField val txtRemind: TextView = rootView.findViewById(R.id.tvRemindStatus)
    @JvmField val imgRemind: ImageView = rootView.findViewById(R.id.imgRemind)
    @JvmField val locket: View = rootView.findViewById(R.id.matched_animation_parent)
}
