/*
 * Adds the like, say-hi and message buttons to the shared profile lookups, plus a few optional
 * views. Base class properties are initialized first, so rootView is already inflated when these
 * lookups run.
 */
package com.mingle.twine.views.binding.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.innovate.KoreaSocial.R

open class FeedBinding constructor(
    inflater: LayoutInflater,
    parent: ViewGroup,
    id: Int
) : BaseFeedBinding(inflater, parent, id) {

    @JvmField val likeButton: ImageView = rootView.findViewById(R.id.imgLike)
    @JvmField val sayHiButton: ImageView = rootView.findViewById(R.id.imgSayHi)
    @JvmField val messageButton: ImageView = rootView.findViewById(R.id.imgMessage)
    @JvmField val nameText: TextView = nameView
    @JvmField val locationText: TextView = locationView
    /**
     * The nullable fields may be absent from the given layout and then stay null, so callers must
     * check them before use.
     */
    @JvmField val hiAnimationParent: View? = rootView.findViewById(R.id.hi_animation_parent)
    @JvmField val likeAnimation: LottieAnimationView? = rootView.findViewById(R.id.lottieHiAnimation)
    @JvmField val reminderIcon: ImageView? = rootView.findViewById(R.id.imgRemind)
}
