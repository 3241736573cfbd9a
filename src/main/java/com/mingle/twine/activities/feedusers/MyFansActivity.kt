/*
 * Lists the user's fans in a two-column grid and handles unlocking them. loadFans fetches the fans
 * once on creation and feeds the adapter, with a header state taken from the Power Account. Every
 * interaction callback goes to onFanTapped, which either opens the profile or starts an unlock.
 * Both requests are disposed on destroy. The coin count is read from the current user at creation
 * and again on each UserCreditsUpdatedEvent.
 */
package com.mingle.twine.activities.feedusers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.ActivityMyFansBinding
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent
import com.mingle.twine.models.response.FeedUserResponse
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.TwineDialogHelper
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.scheduler.SchedulerUtils
import com.mingle.twine.views.adapters.feed.BaseFeedsRecyclerViewAdapter
import com.mingle.twine.views.adapters.feed.MyFansRecyclerViewAdapter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Single
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The users who liked the current user. Without a Power Account their photos are blurred; a
 * tap on a blurred fan unlocks them for coins (too few coins opens the out-of-coin dialog), a tap
 * on an unlocked fan opens the profile.
 */
class MyFansActivity : BaseTwineActivity(), BaseFeedsRecyclerViewAdapter.OnFeedInteractionListener {

    private lateinit var binding: ActivityMyFansBinding
    private lateinit var adapter: MyFansRecyclerViewAdapter

    override fun onCreateContent(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_fans)
        // The activity is both the adapter's context and its listener; SCREEN is also the source
        // passed with profile launches.
        adapter = MyFansRecyclerViewAdapter(this, 0, SCREEN, this)
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The adapter decides each item's span, so an item takes one of the two columns or
                // both.
                override fun getSpanSize(position: Int) = adapter.getSpanSize(position)
            }
        }
        list.adapter = adapter
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        updateCoinCount()
        loadFans()
    }

    private fun loadFans() {
        // With no signed-in user nothing loads, and the empty view is left as it is.
        val user = UserDataManager.getCurrentUser() ?: return
        AppRepository.getInstance().getMyFans(user.id, null)
            .compose(SchedulerUtils.applySingleSchedulers())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ response: FeedUserResponse ->
                val fans = response.getFeedUsers()
                // The header follows the Power Account as it stands at load time.
                adapter.updateHeaderState(user.isPowerAccountExpired, false)
                adapter.updateUsers(fans)
                // The empty placeholder shows only when the response holds no fans.
                findViewById<View>(R.id.tvEmpty).visibility = if (fans.isEmpty()) View.VISIBLE else View.GONE
            }, { error -> TwineUtils.showError(this, error) })
    }

    private fun updateCoinCount() {
        UserDataManager.getCurrentUser()?.let { findViewById<TextView>(R.id.tvCoins).text = it.credits.toString() }
    }

    private fun onFanTapped(user: FeedUser) {
        val currentUser = UserDataManager.getCurrentUser() ?: return
        // The profile opens for an active Power Account or for a fan already unlocked. An expired
        // account tapping a locked fan goes to unlockFan instead.
        if (!currentUser.isPowerAccountExpired || user.isUnlockFanVisible) {
            FeedProfileActivity.launch(this, user.id, SCREEN)
        } else {
            unlockFan(user)
        }
    }

    /**
     * The server takes the coins; the balance shown and kept follows its answer.
     */
    private fun unlockFan(user: FeedUser) {
        // Loading is hidden again in both callbacks.
        showLoading(false)
        @Suppress("UNCHECKED_CAST")
        (AppRepository.getInstance().unlockUserOption(user.id, "coin") as Single<Any>)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                hideLoading()
                // The fan is marked in the adapter at once, and refreshUserData reloads the user
                // so the balance follows the server.
                adapter.markLikedById(user.id)
                TwineApplication.getInstance().refreshUserData()
            }, { error: Throwable ->
                hideLoading()
                val parsed = TwineApplication.getInstance().retrofitHelper.parseError(error)
                // Only the not_enough_credits error type opens the out-of-coin dialog; every other
                // error, including one that cannot be parsed, is shown as a general error.
                if (parsed != null && "not_enough_credits" == parsed.errorType) {
                    TwineDialogHelper.showOutOfCoinDialog(this, "unlock_fan", null)
                } else {
                    TwineUtils.showError(this, error)
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserCreditsUpdatedEvent?) {
        // Keeps the shown count in step with credits changed elsewhere, such as through
        // updateUserCount.
        updateCoinCount()
    }

    /**
     * All six callbacks route to the same handler, so a tap on any part of a card unlocks or
     * opens.
     */
    override fun onUserClick(user: FeedUser) = onFanTapped(user)

    override fun onPhotoClick(user: FeedUser, holder: RecyclerView.ViewHolder?) = onFanTapped(user)

    override fun onVideoClick(user: FeedUser, holder: RecyclerView.ViewHolder?) = onFanTapped(user)

    override fun onMessageClick(user: FeedUser, holder: RecyclerView.ViewHolder?) = onFanTapped(user)

    override fun onLikeClick(user: FeedUser, holder: RecyclerView.ViewHolder?) = onFanTapped(user)

    override fun onUserFollow(user: FeedUser) = onFanTapped(user)

    companion object {
        private const val SCREEN = "my_fans"

        // JvmStatic lets Java callers call MyFansActivity.newIntent directly.
        @JvmStatic
        fun newIntent(context: Context, source: String?): Intent =
            Intent(context, MyFansActivity::class.java).putExtra("source", source)
    }
}
