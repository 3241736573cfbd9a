/*
 * Loads the who's-online list in pages and exposes its states as LiveData for the grid.
 * loadOnlineUsers, refresh and loadMore all go through loadPage, which the requesting flag keeps
 * to one request at a time. onPageLoaded then merges each page into users and publishes a copy.
 * page and pageCount record how far the list has come, so loadMore knows whether another page
 * exists.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.response.WhoOnlineResponse
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.scheduler.SchedulerUtils
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The who's-online grid: the online users page by page from the server (the first page on load
 * and refresh, the next ones on scroll), the public-profile footer for a hidden profile, and the
 * one-time tooltip.
 */
class WhoOnlineViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * The users to show; [shouldReset] when the list starts over (the first page).
     */
    class OnlineFeeds(private val users: List<FeedUser>, private val reset: Boolean) {
        fun getUsers(): List<FeedUser> = users

        fun shouldReset(): Boolean = reset
    }

    private val refreshing = MutableLiveData(false)
    private val loading = MutableLiveData(false)
    private val loadingMore = MutableLiveData(false)
    private val empty = MutableLiveData(false)
    private val publicProfileRequired = MutableLiveData(false)
    private val onlineFeeds = MutableLiveData<OnlineFeeds>()
    private val showTooltip = MutableLiveData(false)
    private val disposables = CompositeDisposable()

    private val users = ArrayList<FeedUser>()
    /**
     * page is the last page loaded, 0 before any; pageCount is the total from the last response.
     */
    private var page = 0
    private var pageCount = 0
    private var requesting = false

    fun getRefreshing(): LiveData<Boolean> = refreshing
    fun getLoading(): LiveData<Boolean> = loading
    fun getLoadingMore(): LiveData<Boolean> = loadingMore
    fun getEmpty(): LiveData<Boolean> = empty
    fun getPublicProfileRequired(): LiveData<Boolean> = publicProfileRequired
    fun getOnlineFeeds(): LiveData<OnlineFeeds> = onlineFeeds
    fun getShowTooltip(): LiveData<Boolean> = showTooltip

    /**
     * The first page, with the loading skeleton; nothing when a list is already there.
     */
    fun loadOnlineUsers() {
        // page stays 0 until a first page has loaded, so calling this again after a failed first
        // load retries it.
        if (page == 0 && !requesting) {
            loading.value = true
            loadPage(1)
        }
    }

    fun refresh(pulled: Boolean) {
        if (!requesting) {
            // pulled decides whether the pull spinner shows. Either way page 1 is requested again,
            // and it replaces the list when it arrives.
            refreshing.value = pulled
            loadPage(1)
        }
    }

    fun loadMore() {
        // Example: after page 2 of 3, page 3 is loaded; after page 3 of 3, or before any page has
        // loaded, nothing happens.
        if (!requesting && page in 1 until pageCount) {
            loadingMore.value = true
            loadPage(page + 1)
        }
    }

    fun onTooltipShown() {
        UserSharedPrefs.getInstance().setNeedToShowWhoOnlineTutorial(getApplication(), false)
    }

    fun onTooltipDismissed() {
        showTooltip.value = false
    }

    private fun loadPage(pageToLoad: Int) {
        requesting = true
        // Recomputed on every request, so the footer follows the current user's hidden setting at
        // that moment.
        publicProfileRequired.value = UserDataManager.currentUser?.isFeedSearchHidden == true
        @Suppress("UNCHECKED_CAST")
        val request = AppRepository.getInstance().getUsersByPage(pageToLoad) as Single<WhoOnlineResponse>
        disposables.add(request
            .compose(SchedulerUtils.ioToMain())
            .doFinally {
                requesting = false
                loading.value = false
                refreshing.value = false
                loadingMore.value = false
            }
            .subscribe({ response -> onPageLoaded(pageToLoad, response) }, { Timber.d(it) }))
    }

    private fun onPageLoaded(loadedPage: Int, response: WhoOnlineResponse) {
        // Page 1 starts the list over; later pages are appended.
        if (loadedPage == 1) {
            users.clear()
        }
        users.addAll(response.searchResult)
        page = loadedPage
        pageCount = response.pageCount
        empty.value = users.isEmpty()
        // A copy is published, so observers never see the list change under them when the next
        // page arrives.
        onlineFeeds.value = OnlineFeeds(ArrayList(users), loadedPage == 1)
        // The tooltip is offered only with a non-empty first page and while the stored flag asks
        // for it; onTooltipShown clears that flag.
        if (loadedPage == 1 && users.isNotEmpty()
            && UserSharedPrefs.getInstance().isNeedToShowWhoOnlineTutorial(getApplication())) {
            showTooltip.value = true
        }
    }

    override fun onCleared() {
        disposables.clear()
    }
}
