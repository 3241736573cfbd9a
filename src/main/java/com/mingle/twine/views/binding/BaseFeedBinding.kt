/*
 * Inflates a feed item layout from the given resource and looks up the shared profile-card views
 * by id once, at construction. The nullable fields allow for layouts that lack those views.
 * Subclasses add their own lookups against the same root.
 */
package com.mingle.twine.views.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.innovate.KoreaSocial.R

open class BaseFeedBinding(inflater: LayoutInflater,
                           parent: ViewGroup,@LayoutRes id: Int) {
    /**
     * Inflated with attachToRoot false, so the parent only supplies layout params.
     */
    val root: View = inflater.inflate(id, parent, false)

    val name: TextView? = root.findViewById(R.id.tvName)
    val location: TextView? = root.findViewById(R.id.tvLocation)
    val likeImage: ImageView? = root.findViewById(R.id.imgLike)
    val sayHiImage: ImageView? = root.findViewById(R.id.imgSayHi)
    val messageImage: ImageView? = root.findViewById(R.id.imgMessage)
    val hiAnimationParent: View? = root.findViewById(R.id.hi_animation_parent)
    val matchedAnimationParent: View? = root.findViewById(R.id.matched_animation_parent)
    val onlineView: View? = root.findViewById(R.id.online_view)
    val hiAnimation: LottieAnimationView? = root.findViewById(R.id.lottieHiAnimation)
    val meetScore: TextView? = root.findViewById(R.id.tvMeetScore)
    val verifiedImage: ImageView? = root.findViewById(R.id.imgVerified)
    val actionButtons: ConstraintLayout? = root.findViewById(R.id.layoutActionButtons)
    /**
     * These three are non-null, so construction throws a NullPointerException if the layout lacks
     * any of these ids.
     */
    val remindLayout: CardView = root.findViewById(R.id.layoutActionRemind)
    val status: TextView = root.findViewById(R.id.tvStatus)
    val remindImage: ImageView = root.findViewById(R.id.imgRemind)
}
