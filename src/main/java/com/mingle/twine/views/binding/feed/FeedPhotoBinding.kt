/*
 * Adds the imgFeed photo view to the feed item lookups; it is declared non-null, so the layout is
 * expected to contain it.
 */
package com.mingle.twine.views.binding.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.innovate.KoreaSocial.R

open class FeedPhotoBinding constructor(
    inflater: LayoutInflater,
    parent: ViewGroup,
    id: Int
) : FeedBinding(inflater, parent, id) {
    @JvmField val photoView: ImageView = rootView.findViewById(R.id.imgFeed)

}
