/*
 * A card in the placeholder library's swipe deck for one FeedUser; the library fills the @View
 * fields and calls the @Resolve, @SwipeHead, @SwipeIn and @SwipeOut methods. onResolve fills the
 * text and photo and wires the buttons: the photo opens the profile, the more button calls the
 * callback, and the rest post a MeetCardInteractEvent on the default EventBus. The rewind button's
 * alpha follows whether the deck holds a resolver to restore, and is refreshed at resolve and
 * whenever the card reaches the head.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.innovate.KoreaSocial.R
import com.mindorks.placeholderview.BaseResolver
import com.mindorks.placeholderview.SwipePlaceHolderView
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.NonReusable
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.mindorks.placeholderview.annotations.swipe.SwipeHead
import com.mindorks.placeholderview.annotations.swipe.SwipeIn
import com.mindorks.placeholderview.annotations.swipe.SwipeOut
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.models.FeedUser
import org.greenrobot.eventbus.EventBus

/**
 * One suggested user in the meet deck: photo, name, age and place, and the rewind, skip, say-hi,
 * like, message and more buttons. The buttons and the swipe gestures are told to the meet screen
 * as [MeetCardInteractEvent]s; a tap on the photo opens the user's profile.
 */
@SuppressLint("NonConstantResourceId")
@NonReusable
@Layout(R.layout.layout_meet_card_feed_user)
class MeetCardFeedUser(
    private val swipeView: SwipePlaceHolderView?,
    val feedUser: FeedUser,
    private val callback: MeetCardCallback?
) : BaseResolver() {

    @JvmField
    @View(R.id.iv_meet_card_photo)
    var ivPhoto: ImageView? = null
    @JvmField
    @View(R.id.tv_meet_card_name)
    var tvName: TextView? = null
    @JvmField
    @View(R.id.tv_meet_card_location)
    var tvLocation: TextView? = null
    @JvmField
    @View(R.id.iv_meet_card_rewind)
    var ivRewind: ImageView? = null
    @JvmField
    @View(R.id.iv_meet_card_skip)
    var ivSkip: ImageView? = null
    @JvmField
    @View(R.id.iv_meet_card_hi)
    var ivSayHi: ImageView? = null
    @JvmField
    @View(R.id.iv_meet_card_like)
    var ivFav: ImageView? = null
    @JvmField
    @View(R.id.iv_meet_card_message)
    var ivMessage: ImageView? = null
    @JvmField
    @View(R.id.iv_meet_card_more)
    var ivMore: ImageView? = null

    private var meetCardsFragmentVisible = false
    /**
     * Starts true, so forgetIfNotUndoable does nothing unless setEnabledForUndo(false) was called.
     */
    private var enabledForUndo = true

    fun setMeetCardsFragmentVisible(visible: Boolean) {
        meetCardsFragmentVisible = visible
    }

    /**
     * A card that may not come back (its user was removed) is not kept for rewind once swiped.
     */
    fun setEnabledForUndo(enabled: Boolean) {
        enabledForUndo = enabled
    }

    /**
     * Rewind is offered while the deck keeps a swiped card to bring back.
     */
    fun updateRewindStatus() {
        // 1 when the deck holds a resolver to bring back, else 0.4; with no deck the alpha is
        // always 0.4.
        ivRewind?.alpha = if (swipeView?.restoreResolverOnUndo != null) 1f else 0.4f
    }

    @Resolve
    fun onResolve() {
        // The name-and-age string takes the display name and the age as its two arguments; if
        // tvName is null the whole line is skipped.
        tvName?.text = tvName?.context?.getString(R.string.feed_meet_card_name_age, feedUser.displayName, feedUser.age)
        tvLocation?.text = feedUser.location
        ivPhoto?.let { Glide.with(it).load(feedUser.primaryMediaUrl).placeholder(R.color.tw_gray_c0).into(it) }
        // Only the liked state changes the image; otherwise the layout's own image stays.
        if (feedUser.isInteractionLiked) {
            ivFav?.setImageResource(R.drawable.mc_fav_btn)
        }
        updateRewindStatus()
        // The profile opens only when the view's context is a BaseTwineActivity; with any other
        // context the tap does nothing.
        ivPhoto?.setOnClickListener { v ->
            (v.context as? BaseTwineActivity)?.openProfile(feedUser.id, feedUser.inboxUserId)
        }
        ivRewind?.setOnClickListener { post(MeetCardInteractEvent.ACTION.REWIND) }
        ivSkip?.setOnClickListener { post(MeetCardInteractEvent.ACTION.SKIP) }
        ivSayHi?.setOnClickListener { post(MeetCardInteractEvent.ACTION.HI) }
        ivFav?.setOnClickListener { post(MeetCardInteractEvent.ACTION.LIKE) }
        ivMessage?.setOnClickListener { post(MeetCardInteractEvent.ACTION.MESSAGE) }
        ivMore?.setOnClickListener { callback?.onCardSwiped(feedUser) }
    }

    @SwipeHead
    fun onSwipeHead() {
        // Recomputed each time the card becomes the head, so the alpha reflects the deck's restore
        // state at that moment rather than at resolve.
        updateRewindStatus()
        callback?.onCardShown(feedUser)
    }

    /**
     * A drag to the right likes the user; a swipe started by a button was already handled there.
     */
    @SwipeIn
    fun onSwipeIn(isManual: Boolean) {
        forgetIfNotUndoable()
        if (isManual) {
            post(MeetCardInteractEvent.ACTION.SWIPED_IN)
        }
    }

    @SwipeOut
    fun onSwipeOut(isManual: Boolean) {
        // As in onSwipeIn, the undo check runs for every swipe out, manual or not, and only a
        // manual one posts an event.
        forgetIfNotUndoable()
        if (isManual) {
            post(MeetCardInteractEvent.ACTION.SWIPED_OUT)
        }
    }

    private fun forgetIfNotUndoable() {
        if (!enabledForUndo) {
            swipeView?.l()
        }
    }

    private fun post(action: MeetCardInteractEvent.ACTION) {
        // ivSayHi travels as the event's ivSwipeIn; either image view may be null if the layout
        // lacked it.
        EventBus.getDefault().post(MeetCardInteractEvent(action, feedUser, ivFav, ivSayHi))
    }

    /**
     * What the user did with a card. [ivFav] is the like button, [ivSwipeIn] the say-hi button,
     * whose images change once the like or hi is sent.
     */
    class MeetCardInteractEvent(
        val action: ACTION,
        val feedUser: FeedUser?,
        val ivFav: ImageView?,
        @JvmField val ivSwipeIn: ImageView?
    ) {
        enum class ACTION {
            REWIND, SKIP, MESSAGE, LIKE, HI, SWIPED_OUT, SWIPED_IN
        }
    }
}
