/*
 * Shows an Appodeal native ad as one card in a placeholder-view swipe deck. The generated binders
 * fill the @View fields. Nothing is bound until the card reaches the head of the deck. Then the
 * like and close buttons are hidden, the ad's texts and rating are filled, each view is attached
 * to the NativeAdView and the ad is registered. The callback gets onAdDisplayed, then
 * onCardShown(null), then onAdAnimationEnd after a delayed post. Swiping the card either way only
 * drops the reference to the ad view.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import android.annotation.SuppressLint
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.appodeal.ads.NativeAd
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.nativead.NativeIconView
import com.appodeal.ads.nativead.NativeMediaView
import com.appodeal.ads.nativead.Position
import com.innovate.KoreaSocial.R
import com.mindorks.placeholderview.BaseResolver
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.NonReusable
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.mindorks.placeholderview.annotations.swipe.SwipeHead
import com.mindorks.placeholderview.annotations.swipe.SwipeIn
import com.mindorks.placeholderview.annotations.swipe.SwipeOut
import com.mingle.twine.extensions.postDelayed

// The view binders for this card are generated from these annotations.
@SuppressLint("NonConstantResourceId")
@NonReusable
@Layout(R.layout.layout_meet_card_native)
class MeetCardNative(
    private val nativeAd: NativeAd?,
    private val callback: MeetCardCallback?
) : BaseResolver() {

    /**
     * Loading placeholder, hidden only after the ad is registered; it stays visible when there is
     * no ad or no ad view.
     */
    @JvmField
    @View(R.id.shimmerPlaceHolder)
    var shimmerPlaceHolder: ViewGroup? = null
    /**
     * Container the ad is registered into; onDestroy sets it to null, after which
     * displayAppodealNativeAds returns early.
     */
    @JvmField
    @View(R.id.nativeAdsMasterView)
    var nativeAdsMasterView: NativeAdView? = null
    @JvmField
    @View(R.id.nativeIcon)
    var nativeIcon: NativeIconView? = null

    @JvmField
    @View(R.id.adAttributionView)
    var adAttributionView: TextView? = null
    @JvmField
    @View(R.id.nativeTitleView)
    var nativeTitleView: TextView? = null
    @JvmField
    @View(R.id.nativeDescriptionView)
    var nativeDescriptionView: TextView? = null
    @JvmField
    @View(R.id.nativeRatingBar)
    var nativeRatingBar: RatingBar? = null
    @JvmField
    @View(R.id.nativeCallToAction)
    var nativeCallToAction: Button? = null
    @JvmField
    @View(R.id.nativeMediaView)
    var nativeMediaView: NativeMediaView? = null

    /**
     * The like and close buttons are hidden on this card in bindView.
     */
    @JvmField
    @View(R.id.btnLike)
    var swipeLikeImage: ImageView? = null
    @JvmField
    @View(R.id.btnClose)
    var swipeCloseImage: ImageView? = null

    /**
     * Empty: all binding waits for onSwipeHead.
     */
    @Resolve
    fun onResolve() {

    }

    @SwipeHead
    fun onSwipeHead() {
        bindView()
        // Null is passed because this card carries no FeedUser; this fires even when no ad was
        // shown.
        callback?.onCardShown(null)
    }

    @SwipeIn
    fun onSwipeIn(isManual: Boolean) {
        // Either direction, manual or not, has the same effect.
        onDestroy()
    }

    @SwipeOut
    fun onSwipeOut(isManual: Boolean) {
        onDestroy()
    }

    private fun bindView() {
        swipeLikeImage?.visibility = GONE
        swipeCloseImage?.visibility = GONE
        displayAppodealNativeAds()
    }

    private fun displayAppodealNativeAds() {
        // Without an ad or ad view, no callback fires and the shimmer stays visible.
        if (nativeAd == null) return
        if (nativeAdsMasterView == null) return
        // Fires before any view is filled.
        callback?.onAdDisplayed()
        nativeAdsMasterView?.visibility = VISIBLE
        nativeTitleView?.let {
            it.text = nativeAd.title
            nativeAdsMasterView?.titleView = it
        }
        nativeDescriptionView?.let {
            it.text = nativeAd.description
            nativeAdsMasterView?.descriptionView = it
        }
        nativeRatingBar?.let {
            // Ads without a rating show a default one
            if (nativeAd.rating == 0.toFloat()) {
                it.visibility = VISIBLE
                it.rating = 4.5f
                it.stepSize = 0.1f
            } else {
                it.visibility = VISIBLE
                it.rating = nativeAd.rating
                it.stepSize = 0.1f
            }
            nativeAdsMasterView?.ratingView = it
        }
        nativeCallToAction?.let {
            it.text = nativeAd.callToAction
            nativeAdsMasterView?.callToActionView = it
        }
        // No content is set on the icon, attribution and media views here; they are only attached
        // to the ad view.
        nativeIcon?.let {
            nativeAdsMasterView?.iconView = it
        }
        adAttributionView?.let {
            nativeAdsMasterView?.adAttributionView = it
        }
        nativeMediaView?.let {
            nativeAdsMasterView?.mediaView = it
        }
        nativeAdsMasterView?.adChoicesPosition = Position.END_BOTTOM
        // Registration comes after all views are attached, so each one is in place when the ad is
        // registered.
        nativeAdsMasterView?.registerView(nativeAd)
        shimmerPlaceHolder?.visibility = GONE
        // The delayed call still fires if the card is swiped in the meantime.
        postDelayed(350) {
            callback?.onAdAnimationEnd()
        }
    }

    private fun onDestroy() {
        try {
            // Only the field is cleared; the ad and the other views are left as they are.
            nativeAdsMasterView = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
