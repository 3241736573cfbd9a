/*
 * A feed item binding for photo layouts, which adds the feed image lookup to the shared profile
 * views.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.innovate.KoreaSocial.R

class FeedPhotoBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
    id: Int
) : BaseFeedBinding(inflater, parent, id) {

    val feedImage: ImageView? = root.findViewById(R.id.imgFeed)
}
