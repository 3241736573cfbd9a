/*
 * A deck card offering up to maxCredits coins for watching a rewarded video. onResolve writes the
 * amount into the text and makes that text start the video; a finished video posts a
 * ReloadRewardVideoEvent on the default EventBus, and reaching the head reports a shown card with
 * no user.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.innovate.KoreaSocial.R
import com.mindorks.placeholderview.BaseResolver
import com.mindorks.placeholderview.SwipePlaceHolderView
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.NonReusable
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.mindorks.placeholderview.annotations.swipe.SwipeHead
import com.mingle.twine.models.eventbus.ReloadRewardVideoEvent
import com.mingle.twine.utils.ads.AppodealHelper
import com.mingle.twine.utils.ads.callbacks.AppodealRewardedVideoCallbacks
import org.greenrobot.eventbus.EventBus

/**
 * A card in the meet deck offering coins (up to [maxCredits]) for watching a reward video; a tap
 * plays the video, and a finished one makes the deck reload its reward card.
 */
@SuppressLint("NonConstantResourceId")
@NonReusable
@Layout(R.layout.layout_reward_video_meet)
class MeetCardRewardVideo(
    private val swipeView: SwipePlaceHolderView?,
    private val maxCredits: Int,
    private val callback: MeetCardCallback?
) : BaseResolver() {

    @JvmField
    @View(R.id.tv_reward_video_meet)
    var tvReward: TextView? = null

    @Resolve
    fun onResolve() {
        tvReward?.text = tvReward?.context?.getString(R.string.feed_reward_video_card, maxCredits)
        tvReward?.setOnClickListener { v ->
            val activity = v.context as? Activity ?: return@setOnClickListener
            AppodealHelper.showRewardedVideo(activity, object : AppodealRewardedVideoCallbacks() {
                // Only a finished video triggers the reload; the amount and currency name passed
                // to the callback are not used here.
                override fun onRewardedVideoFinished(amount: Double, currencyName: String) {
                    EventBus.getDefault().post(ReloadRewardVideoEvent())
                }
            })
        }
    }

    @SwipeHead
    fun onSwipeHead() {
        // Null because this card has no user behind it.
        callback?.onCardShown(null)
    }
}
