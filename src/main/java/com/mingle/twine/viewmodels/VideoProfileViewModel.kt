/*
 * Pages a video feed from the repository into a mutable list state and exposes it to the UI
 * through live data, along with progress, empty, refreshing, hidden-search, credits and alert
 * signals. Construction raises the progress and refresh signals, reads credits from the current
 * user and subscribes to the event bus. Event handlers edit the cached list in place, trigger
 * reloads, or only mark a refresh pending until applyPendingRefresh is called. onCleared cancels
 * pending requests and unsubscribes from the bus.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.FeedVideo
import com.mingle.twine.models.eventbus.FeedSearchHiddenChanged
import com.mingle.twine.models.eventbus.InteractedUserEvent
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent
import com.mingle.twine.models.eventbus.UpdateLookingForGenderEvent
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class VideoProfileViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Set by the looking-for-gender event and consumed only by applyPendingRefresh, so the reload
     * waits until the caller asks for it.
     */
    private var pendingRefresh = false
    /**
     * Blocks overlapping page loads; refresh loads ignore it because they cancel in-flight
     * requests first.
     */
    private var loading = false

    private val _refreshSignal = SingleLiveEvent<Boolean>()
    val refreshSignal: SingleLiveEvent<Boolean> = _refreshSignal

    private val _progressVisible = SingleLiveEvent<Boolean>()
    val progressVisible: SingleLiveEvent<Boolean> = _progressVisible

    private val _emptyState = SingleLiveEvent<Boolean>()
    val emptyState: SingleLiveEvent<Boolean> = _emptyState

    private val _videoList = SingleLiveEvent<VideoListState>()
    val videoList: SingleLiveEvent<VideoListState> = _videoList

    private val _refreshing = SingleLiveEvent<Boolean>()
    val refreshing: SingleLiveEvent<Boolean> = _refreshing

    private val _feedSearchHidden = SingleLiveEvent<Boolean>()
    val feedSearchHidden: SingleLiveEvent<Boolean> = _feedSearchHidden

    private val _powerAccountAlert = SingleLiveEvent<Any?>()
    val powerAccountAlert: SingleLiveEvent<Any?> = _powerAccountAlert

    private val _creditsText = MutableLiveData<String>()
    val creditsText: LiveData<String> get() = _creditsText

    private val _interactedUserId = SingleLiveEvent<Int>()
    val interactedUserId: SingleLiveEvent<Int> = _interactedUserId

    private val disposables = CompositeDisposable()
    /**
     * Next page to request for non-refresh loads; a refresh requests page 1 and then sets this to
     * 2.
     */
    private var page = 1

    init {
        _progressVisible.value = true
        _refreshSignal.value = true
        val user = UserDataManager.currentUser
        _creditsText.value = user?.credits.toString()
        // Paired with the unregister in onCleared; the subscriber methods below are delivered on
        // the main thread.
        EventBus.getDefault().register(this)
    }

    private fun markRefreshPending() {
        pendingRefresh = true
    }

    private fun addDisposable(d: Disposable) {
        disposables.add(d)
    }

    /**
     * Does nothing without a current user; when the feed is visible it loads the next page, not a
     * refresh.
     */
    fun syncFeedSearchHidden() {
        val user = UserDataManager.currentUser ?: return
        _feedSearchHidden.value = user.isFeedSearchHidden
        if (!user.isFeedSearchHidden) {
            loadVideo()
        }
    }

    override fun onCleared() {
        // Disposing pending feed requests stops their callbacks from posting values after the view
        // model is cleared.
        disposables.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateLookingForGenderEvent) {
        markRefreshPending()
    }

    fun applyPendingRefresh() {
        if (pendingRefresh) {
            pendingRefresh = false
            _refreshSignal.value = true
            loadVideo(true)
        }
    }

    /**
     * A refresh cancels earlier requests and always reloads page 1, whatever the loading flag
     * says. For example, with page 3 a normal load asks for page 3 and leaves page at 4, while a
     * refresh asks for page 1 and leaves page at 2.
     */
    fun loadVideo(isRefresh: Boolean = false) {
        if (isRefresh) {
            disposables.clear()
            _refreshing.value = true
        }
        // A cancelled request never resets loading, which is why this check skips refreshes.
        if (loading && !isRefresh) return
        loading = true
        val pageToLoad = if (isRefresh) 1 else page
        val d = AppRepository.getInstance().getVideoFeed(pageToLoad)
            .subscribe({ response ->
                val videos = response?.videos
                if (videos != null) {
                    // The refresh signal raised in init stays true until the first response that
                    // carries a list.
                    if (_refreshSignal.value == true) {
                        _refreshSignal.value = false
                    }
                    // Empty state is reported only for a first page or a refresh, so an empty
                    // later page does not report the feed as empty.
                    if (page == 1 || isRefresh) {
                        _emptyState.value = videos.isEmpty()
                    }
                    // The existing state object is mutated and posted again. For example, 10
                    // cached videos plus 5 new ones gives 15, while a refresh returning 8 leaves
                    // exactly 8.
                    val currentVideos = _videoList.value
                    val newState = if (currentVideos == null) {
                        VideoListState(videos, isRefresh)
                    } else {
                        if (isRefresh) {
                            currentVideos.videos = ArrayList()
                        }
                        currentVideos.videos = currentVideos.videos + videos
                        currentVideos
                    }
                    newState.isRefresh = isRefresh
                    _videoList.value = newState
                }

                // Paging advances even when the response carried no list
                if (isRefresh) {
                    page = 2
                    _refreshing.value = false
                } else {
                    page++
                }
                loading = false
            }, { e ->
                loading = false
                if (isRefresh) {
                    _refreshing.value = false
                }
                Timber.e(e)
            })
        addDisposable(d)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InteractedUserEvent) {
        if (_videoList.value != null && _videoList.value!!.videos.isNotEmpty()) {
            for (video in _videoList.value!!.videos) {
                val user = video.user
                if (user != null && user.id == event.userId) {
                    user.updateInteraction(event.interaction)
                }
            }
        }
        _interactedUserId.value = event.userId
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedSearchHiddenChanged) {
        _feedSearchHidden.value = event.isHidden
        if (!event.isHidden) {
            loadVideo(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RemoveFeedUserEvent) {
        if (_videoList.value != null && _videoList.value!!.videos.isNotEmpty()) {
            val currentState = _videoList.value!!
            val newList = currentState.videos.toMutableList()
            var hasChanged = false
            for (video in _videoList.value!!.videos) {
                if (currentState.videos.isNotEmpty()) {
                    val feedUser = video.user
                    if (feedUser != null && feedUser.id == event.userId) {
                        newList.remove(video)
                        hasChanged = true
                    }
                }
            }
            if (hasChanged) {
                currentState.videos = newList
                currentState.isRefresh = true
                _videoList.value = currentState
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserCreditsUpdatedEvent) {
        val user = UserDataManager.currentUser
        if (user != null) {
            _creditsText.value = user.credits.toString()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PowerAccountUpdatedEvent) {
        val user = UserDataManager.currentUser
        if (user != null && !user.isPowerAccount) {
            _powerAccountAlert.value = null
        }
    }

    /**
     * Mutable holder of the loaded videos and of whether the last change came from a refresh;
     * equality and hash compare both fields by value.
     */
    class VideoListState(
        var videos: List<FeedVideo>,
        var isRefresh: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoListState) return false

            if (videos != other.videos) return false
            return isRefresh == other.isRefresh
        }

        override fun hashCode(): Int {
            var result = videos.hashCode()
            result = 31 * result + isRefresh.hashCode()
            return result
        }

        override fun toString(): String {
            return "VideoListState(videos=$videos, isRefresh=$isRefresh)"
        }
    }
}
