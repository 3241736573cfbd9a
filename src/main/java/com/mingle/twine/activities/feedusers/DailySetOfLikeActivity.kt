/*
 * Shows a three-column grid of feed users from DailySetOfLikeViewModel, lets the user select some
 * and sends likes to the selected ones. onCreateContent inflates the binding, runs Dagger
 * injection and gets the view model, then init wires the adapter, the LiveData observers and the
 * click listeners before calling loadData. The loading, users and send-result observers drive what
 * is visible, and a successful send closes the screen. A checkbox saves, per current user id,
 * whether the daily set should be shown every day.
 */
package com.mingle.twine.activities.feedusers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.BaseTwineActivity
import com.mingle.twine.data.AppSharedPrefs
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.databinding.ActivityDailySetOfLikesBinding
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent
import com.mingle.twine.injection.module.ActivityModule
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.User
import com.mingle.twine.utils.DebouncedOnClickListener
import com.mingle.twine.utils.DialogQueueManager
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks
import com.mingle.twine.utils.tracking.TrackingUtil
import com.mingle.twine.viewmodels.DailySetOfLikeViewModel
import com.mingle.twine.views.adapters.DailySetOfLikeAdapter

import javax.inject.Inject

/**
 * Lets the user pick users from a daily set and send likes to the selected ones.
 */
class DailySetOfLikeActivity : BaseTwineActivity() {

    /**
     * Assigned in onCreateContent before init runs; touching it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: ActivityDailySetOfLikesBinding

    private lateinit var viewModel: DailySetOfLikeViewModel

    /**
     * Filled by the activity component's inject call in onCreateContent, so it is usable only
     * after that call.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider

    private lateinit var adapter: DailySetOfLikeAdapter

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, DailySetOfLikeActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Delegates to start, so both entry points open the screen the same way.
         */
        @JvmStatic
        fun launch(context: Context) = start(context)
    }

    private fun init() {
        val recyclerView = binding.rvLikes
        recyclerView.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        // The adapter reports whether any user is selected; the send button is enabled and shown
        // in the primary colour only while at least one is.
        adapter = DailySetOfLikeAdapter { hasSelected ->
            binding.btnSend.isEnabled = hasSelected
            if (hasSelected) {
                binding.btnSend.setBackgroundResource(R.drawable.tw_shape_round_primary_color_8dp)
            } else {
                binding.btnSend.setBackgroundResource(R.drawable.tw_shape_round_gray_color_8dp)
            }
        }
        recyclerView.setAdapter(adapter)

        // The non-null assertion throws if there is no current user, so this screen needs a
        // logged-in user.
        val mainUser: User = UserDataManager.currentUser!!

        //init set of like mode checked:
        binding.cbEnableEveryDay.isChecked = AppSharedPrefs.getInstance()
            .isSetOfLikeShowOnDaily(activityContext, mainUser.id)
        // Attached after the saved value is restored above, so restoring it does not write back to
        // preferences.
        binding.cbEnableEveryDay.setOnCheckedChangeListener {
            _,
            isChecked ->
            saveCheckedState(mainUser, isChecked)
        }

        //show, hide loading under specific case
        viewModel.getLoadingLiveData().observe(this) { isLoading: Boolean -> this.updateEmptyState(isLoading) }
        // An empty list shows the empty layout without calling setUsers, so the adapter keeps any
        // users it already had.
        viewModel.getUsersLiveData().observe(this) { users: List<FeedUser> ->
            if (users.isEmpty()) {
                binding.layoutEmpty.visibility = View.VISIBLE
                binding.groupSetOfLikes.visibility = View.GONE
            } else {
                binding.layoutEmpty.visibility = View.GONE
                binding.groupSetOfLikes.visibility = View.VISIBLE
                adapter.setUsers(users)
            }
        }
        // Process results returns from sending daily set of like.
        viewModel.getSendResultLiveData().observe(this) { res ->
            this.onSendResult(res)
        }

        //register listener
        binding.btnClose.setOnClickListener(debouncedClickListener)
        binding.btnSend.setOnClickListener(debouncedClickListener)
        binding.btnViewAll.setOnClickListener(debouncedClickListener)

        //remember to load the data
        viewModel.loadData()
    }

    /**
     * Both content groups are hidden only while loading; when loading ends, visibility is left to
     * the users observer.
     */
    private fun updateEmptyState(isLoading: Boolean) {
        if (isLoading) {
            this.showLoading(true)
            binding.layoutEmpty.visibility = View.GONE
            binding.groupSetOfLikes.visibility = View.GONE
        } else {
            this.hideLoading()
        }
    }

    /**
     * first is the success flag; on failure with a null throwable nothing is shown to the user.
     */
    private fun onSendResult(pair: Pair<Boolean, Throwable?>) {
        if (pair.first) {
            this.hideLoading()
            Toast.makeText(this.activityContext, this.getString(R.string.tw_success), Toast.LENGTH_SHORT).show()
            // close activity
            finish()
        } else {
            pair.second?.let {
                TwineUtils.showError(this, it)
            }
        }
    }

    /**
     * One debounced listener serves close, send and view-all, and tells them apart by comparing
     * the clicked view.
     */
    private val debouncedClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            if (v == binding.btnClose){
                TrackingUtil.logDailySetOfLikeReaction("close", binding.cbEnableEveryDay.isChecked)
                finish()
            } else if (v == binding.btnSend){
                val currentUser = UserDataManager.currentUser
                if (currentUser != null) {
                    // Sending is blocked, and the approval dialog shown instead, only when the
                    // user has no approved media and the channel requires it.
                    if (!currentUser.hasApprovedMedia() && currentUser.getChannelSettings().isApprovedMediaRequired()){
                        showApproveMediaDialog()
                    } else {
                        // The logged reaction carries the selection count, for example three
                        // selected users give "send_3".
                        val reaction = "send_" + adapter.getSelectedUsers().size
                        TrackingUtil.logDailySetOfLikeReaction(reaction, binding.cbEnableEveryDay.isChecked)
                        viewModel.sendLikes(adapter.getSelectedUsers())
                    }
                }
            } else if (v == binding.btnViewAll){
                // The filter screen opens only from the ad's finished callback, so it waits for
                // the interstitial to end.
                showAd(object : AppodealInterstitialCallbacks(){
                    override fun onAdFinished() {
                        startActivity(Intent(this@DailySetOfLikeActivity, FeedFilterActivity::class.java))
                    }
                })
            }
        }
    }

    private fun saveCheckedState(user: User, isChecked: Boolean) {
        val appPref = AppSharedPrefs.getInstance()
        val context: Context = this.activityContext
        appPref.setSetOfLikeShowOnDaily(context, user.id, isChecked)
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so the pair stays balanced over the
        // activity's life.
        DialogQueueManager.getInstance().register(this, false)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_daily_set_of_likes)
        val configPersistentComponent = DaggerConfigPersistentComponent.builder()
            .appComponent(TwineApplication.getInstance().getAppComponent())
            .build()
        // Injection must run before the next line, which reads the injected viewModelProvider.
        configPersistentComponent.activityComponent(ActivityModule(this)).inject(this)
        viewModel = viewModelProvider[DailySetOfLikeViewModel::class.java]
        this.init()
    }

    /**
     * Logs the same "close" reaction as the close button, with the current checkbox state.
     */
    override fun onBackPressed() {
        TrackingUtil.logDailySetOfLikeReaction("close", binding.cbEnableEveryDay.isChecked)
        super.onBackPressed()
    }

    override fun onDestroy() {
        DialogQueueManager.getInstance().unregister(this)
        super.onDestroy()
    }


}
