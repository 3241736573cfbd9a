/*
 * Shows one feed user's profile full-screen, with close, chat, like and say-hi buttons below it.
 * launch puts the user id and tracking screen name in the intent, and onCreateContent wires the
 * buttons. loadFeedUser then fetches that user's interaction info, and showProfile places a new
 * FeedProfileFragment in the container. The loaded feedUser is state shared by the actions and
 * event handlers, and most of them return early until it is set. EventBus events for a reloaded
 * current user, a removed feed user and an inbox unblock either update the action icons or close
 * the screen.
 */
package com.mingle.twine.activities.feedusers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import com.innovate.KoreaSocial.R
import com.mingle.global.utils.ArrayUtil
import com.mingle.inbox.model.eventbus.net.InboxUnblockUserEvent
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.activities.inbox.InboxConversationActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.ActivityFeedProfileBinding
import com.mingle.twine.fragments.dialog.OutOfCoinDialog
import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment
import com.mingle.twine.fragments.feedusers.FeedProfileBottomSheetFragment
import com.mingle.twine.fragments.feedusers.FeedProfileFragment
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent
import com.mingle.twine.models.eventbus.UserReloadedEvent
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.scheduler.SchedulerUtils
import com.mingle.twine.utils.tracking.TrackingScreenNames
import com.mingle.twine.utils.tracking.TrackingUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import java.util.HashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedProfileActivity : BaseTwineActivity(), FeedProfileBottomSheetFragment.ProfileBottomSheetInteractionListener {

    /**
     * Assigned first in onCreateContent, before any listener or loader reads it.
     */
    private lateinit var binding: ActivityFeedProfileBinding
    /**
     * Null until the load returns a non-empty list, and null for good when no id was passed.
     */
    private var feedUser: FeedUser? = null
    /**
     * Taken from the intent and passed on to the fragment, the chat screen and like and say-hi
     * tracking.
     */
    private var trackingScreenName: String? = null

    /**
     * The latest fragment made by showProfile; refreshActionIcon and sendHi push the said-hi state
     * into it.
     */
    private var profileFragment: FeedProfileFragment? = null

    override fun onCreateContent(savedInstanceState: Bundle?) {
        this.binding = DataBindingUtil.setContentView<ActivityFeedProfileBinding>(this, R.layout.activity_feed_profile)


        // All four buttons share one debounced listener, which tells them apart by the view passed
        // in.
        this.binding.btnClose.setOnClickListener(this.clickListener)
        this.binding.btnChat.setOnClickListener(this.clickListener)
        this.binding.btnLike.setOnClickListener(this.clickListener)
        this.binding.btnSayHi.setOnClickListener(this.clickListener)

        this.loadFeedUser()
    }

    private fun loadFeedUser() {
        // The spinner stays up until the fragment reports onShown or the request fails.
        this.binding.progressLoading.visibility = View.VISIBLE
        // -1 is the default when the extra is absent; the network call is then skipped and the
        // profile is shown for a null user.
        val userId = this.intent.getIntExtra("user_id", -1)
        this.trackingScreenName = this.intent.getStringExtra("TRACKING_SCREEN_NAME")
        if (userId != -1) {
            // Load the feed user by id
            AppRepository.getInstance()
                    .getInteractionInfoForUsers(listOf(userId.toString()), true)
                    .compose(SchedulerUtils.applySingleSchedulers())
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({ feedUsers ->
                        if (!feedUsers.isEmpty()) {
                            // Only the first result is used; for an empty list feedUser stays
                            // null, yet the profile is still shown with the actions hidden.
                            this.feedUser = feedUsers[0]
                        }

                        showProfile(this.feedUser)
                    }, {
                        // On error only the spinner is hidden; no fragment is added, so the
                        // container stays empty.
                        this.binding.progressLoading.visibility = View.GONE
                    })
        } else {
            // feedUser is still null here, so the fragment is bound to no user and the action row
            // is not shown.
            this.showProfile(this.feedUser)
        }
    }

    private fun showProfile(feedUser: FeedUser?) {
        // The action row becomes visible only with a loaded user; otherwise it keeps its layout
        // visibility.
        if (feedUser != null) {
            this.binding.layoutActions.setVisibility(View.VISIBLE)

            this.refreshActionIcon()
        }

        // A new fragment replaces whatever is in the container on each call, so only one profile
        // is shown.
        this.profileFragment = FeedProfileFragment()
        this.profileFragment!!.bindUser(feedUser, this.trackingScreenName)
        this.profileFragment!!.setCanPlayVideo(true)
        // onShown ends the loading state; onHidden has no effect.
        this.profileFragment!!.setVisibilityListener(object : FeedProfileFragment.FragmentVisibilityListener {
            override fun onShown() {
                this@FeedProfileActivity.binding.progressLoading.visibility = View.GONE
            }

            override fun onHidden() {

            }
        })

        // commitAllowingStateLoss does not throw if the activity state has already been saved, as
        // can happen when the network result arrives late; the change may then be lost on restore.
        this.supportFragmentManager.beginTransaction()
                .replace(R.id.container, this.profileFragment!!, FeedProfileFragment::class.java.simpleName)
                .commitAllowingStateLoss()
    }

    override fun finish() {
        super.finish()
        // Sets the slide-down exit to pair with the slide-up entry used by launch.
        this.overridePendingTransition(0, R.anim.dialog_slide_down)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserReloadedEvent?) {
        // Switches the chat icon to ic_message once the current user is visible to all users;
        // nothing here switches it back.
        val currentUser = UserDataManager.getCurrentUser()
        if (currentUser!= null && currentUser!!.isVisibleToAllUsers()){
            this.binding.btnChat.setImageResource(R.drawable.ic_message)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RemoveFeedUserEvent) {
        // Closes the screen when the user shown here is removed from the feed elsewhere.
        if (this.feedUser != null && this.feedUser!!.id == event.userId) {
            this.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InboxUnblockUserEvent) {
        // Only a status of exactly "success" refreshes the icons.
        if ("success" == event.status) {
            this.refreshActionIcon()
        }
    }

    fun getFeedUserId(): Int {
        // Returns -1 until a user is loaded, the same value used for a missing intent id.
        return if (this.feedUser != null) this.feedUser!!.id else -1
    }

    override fun onBlockRequested() {
        if (this.feedUser != null) {
            this.showBlockUserDialog(this.feedUser!!)
        }
    }

    override fun onReportRequested() {
        ReportUserDialogFragment.show(this, this.feedUser!!.id, this.feedUser!!.inboxUserId, this.feedUser!!.name)
    }

    /**
     * Both the user id and the inbox user id must match the loaded user. For example, ids (42, 7)
     * against a user (42, 8) change nothing. On a match the user is marked matched, and
     * refreshActionIcon then shows the filled heart.
     */
    fun setUnblocked(targetUserId: Int, targetInboxUserId: Int) {
        if (this.feedUser != null) {
            if (this.feedUser!!.id == targetUserId) {
                if (this.feedUser!!.inboxUserId == targetInboxUserId) {
                    this.feedUser!!.setMatched(true)
                    this.refreshActionIcon()
                }
            }
        }
    }


    /*
    ////////////////////////////////////////////////////////////////////////////////////////////////
    Actions for the "Chat", "Say Hi" and "Like" buttons
     */

    private val clickListener = object : SingleDebounceClickListener(300L) {

        // Buttons are matched by reference; == on btnClose also falls back to identity, since View
        // does not override equals.
        override fun onDebouncedClick(v: View?) {
            when {
                v == this@FeedProfileActivity.binding.btnClose -> this@FeedProfileActivity.finish()
                v === binding.btnChat -> this@FeedProfileActivity.openConversation()
                v === this@FeedProfileActivity.binding.btnLike -> likeUser()
                v === this@FeedProfileActivity.binding.btnSayHi -> onSayHiClicked()
            }
        }
    }

    /**
     * Checks run in this order: signed-in user, loaded user, already liked, media required,
     * blocked. Any failed check stops the like; only the last two show a dialog.
     */
    fun likeUser() {
        val currentUser = UserDataManager.getCurrentUser() ?: return
        val feedUser = this.feedUser ?: return
        if (feedUser.isInteractionLiked) return
        // Media is demanded only when the user has no approved media and the channel settings
        // require media to like.
        if (!currentUser.hasApprovedMedia()) {
            if (currentUser.channelSettings.isMediaRequiredToLike) {
                this.showUploadMediaRequiredDialog()
                return
            }
        }
        // For a blocked user, confirming the dialog calls unblockUser; the like is not sent
        // afterwards, so the user must tap again.
        if (ArrayUtil.contains(currentUser.blockedUserIds, feedUser.id)) {
            TwineDialogHelper.showConfirmDialog(this, "",
                    this.getString(R.string.tw_unblock_required),
                    View.OnClickListener { this.unblockUser(this.feedUser!!.id, this.feedUser!!.inboxUserId) }, null)
            return
        }

        val screenName = trackingScreenName
        // The current screen name is set before sendLike so the like is tracked under the screen
        // that opened this profile.
        TrackingScreenNames.setCurrentScreenName(screenName!!)
        val params = HashMap<String, String>()
        params["like_source"] = "like"
        this.sendLike(this.feedUser, params, "ALL_SCREEN")
        // The heart is filled right after the like request is issued, without waiting for its
        // result.
        this.binding.btnLike.setImageResource(R.drawable.ic_heart_filled)
    }

    private fun openConversation() {
        // currentUser is fetched only so that nobody signed in means no chat is opened.
        val currentUser = UserDataManager.getCurrentUser() ?: return
        val feedUser = this.feedUser ?: return
        InboxConversationActivity.startChat(
                this, feedUser.id, feedUser.inboxUserId,
                feedUser.name, feedUser.primaryMediaUrl,
                feedUser.gender, feedUser.isVerified, true, this.trackingScreenName
        )
    }

    /**
     * The heart is filled when the user is matched or liked, otherwise outlined.
     */
    private fun refreshActionIcon() {
        if (this.feedUser != null) {
            if (this.feedUser!!.isMatched() || this.feedUser!!.isInteractionLiked()) {
                this.binding.btnLike.setImageResource(R.drawable.ic_heart_filled)
            } else {
                this.binding.btnLike.setImageResource(R.drawable.ic_heart_outline)
            }
            // When isInteractionHidden is true, it forces the filled heart even if the first check
            // chose the outline; the same flag is the fragment's said-hi state.
            if (this.feedUser!!.isInteractionHidden()) {
                this.binding.btnLike.setImageResource(R.drawable.ic_heart_filled)
            }

            if (this.profileFragment != null) {
                this.profileFragment!!.setSaidHi(this.feedUser!!.isInteractionHidden())
            }
        }
    }

    /**
     * Checks run in this order: approved media, coin balance, blocked, then a one-time
     * confirmation. A low balance is handled before the block check.
     */
    fun onSayHiClicked() {
        val currentUser = UserDataManager.getCurrentUser() ?: return
        if (this.feedUser == null) return

        if (!currentUser.hasApprovedMedia()) {
            showUploadMediaRequiredDialog()
            return
        }

        val sayHiUnits = currentUser.channelSettings.sayHiConfig.coinCost
        // Example: with a coinCost of 10 and 7 credits, the out-of-coin dialog opens; if coins are
        // rewarded there, the hi is sent tagged "ads".
        if (currentUser.credits < sayHiUnits) {
            TwineDialogHelper.showOutOfCoinDialog(this, "say_hi", object : OutOfCoinDialog.Callback {
                override fun onCoinsRewarded() {
                    sendHi(this@FeedProfileActivity.feedUser!!, "ads")
                }
            })
            return
        }

        if (ArrayUtil.contains(currentUser.blockedUserIds, this.feedUser!!.id)) {
            TwineDialogHelper.showConfirmDialog(this, "",
                    this.getString(R.string.tw_unblock_required),
                    View.OnClickListener { this.unblockUser(this.feedUser!!.id, this.feedUser!!.inboxUserId) }, null)
            return
        }

        // The confirm dialog appears only while the stored count is below 1, which is the first
        // time. The count is raised before showing, so even a cancel uses up that one time: 0
        // shows the dialog and becomes 1, and later taps send directly with "coin".
        if (UserSharedPrefs.getInstance().getDisplaySayHiConfirmDialogTime(applicationContext) < 1) {
            UserSharedPrefs.getInstance().setDisplaySayHiConfirmDialogTime(applicationContext, UserSharedPrefs.getInstance().getDisplaySayHiConfirmDialogTime(applicationContext) + 1)
            TwineDialogHelper.showSayHiConfirmDialog(this, object : SayHiConfirmDialogFragment.SayHiConfirmDialogFragmentInteraction {
                override fun onCancel() {

                }

                override fun onConfirm() {
                    sendHi(this@FeedProfileActivity.feedUser!!, "coin")
                }
            })
        } else {
            this.sendHi(this.feedUser!!, "coin")
        }
    }

    /**
     * Sends the hi under the tracked screen name. The animation, the said-hi state and the filled
     * heart follow only when UserDataManager.isBelowDailyLimit allows it for this user.
     */
    fun sendHi(feedUser: FeedUser, sendHiBy: String?) {
        val screenName = this.trackingScreenName
        TrackingScreenNames.setCurrentScreenName(screenName!!)
        sendSayHi(feedUser, sendHiBy, "ALL_SCREEN")
        if (UserDataManager.isBelowDailyLimit(feedUser.id)) {
            this.binding.sayHiAnimation.playAnimation()

            if (this.profileFragment != null) {
                this.profileFragment!!.setSaidHi(true)
            }
            this.binding.btnLike.setImageResource(R.drawable.ic_heart_filled)
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, userId: Int, trackingScreenName: String?) {
            val intent = Intent(context, FeedProfileActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("TRACKING_SCREEN_NAME", trackingScreenName)
            try {
                ContextCompat.startActivity(context, intent, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.dialog_slide_up, 0).toBundle())
            } catch (ignore: Exception) {
                context.startActivity(intent)
            }

            TrackingUtil.trackProfileOpened(trackingScreenName)
        }
    }
}
