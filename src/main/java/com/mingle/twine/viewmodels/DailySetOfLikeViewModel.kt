/*
 * loadData fills the user list from AppRepository's getAccountSettings stream. sendLikes sends the
 * chosen users' ids through getUsersByIds, then posts a FeedUsersLikedEvent and a success pair.
 * Every request sets loading first and clears it in both outcomes, and all subscriptions share one
 * CompositeDisposable that is disposed with the view model.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.eventbus.FeedUsersLikedEvent
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.scheduler.SchedulerUtils
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

/**
 * The daily set of likes: the users the server suggests today, and the likes sent to those the
 * user kept selected (the other screens hear of them as liked).
 */
class DailySetOfLikeViewModel(application: Application) : AndroidViewModel(application) {

    private val loadingLiveData = MutableLiveData<Boolean>()
    private val usersLiveData = MutableLiveData<List<FeedUser>>()
    private val sendResultLiveData = MutableLiveData<Pair<Boolean, Throwable?>>()
    private val disposables = CompositeDisposable()

    fun getLoadingLiveData(): LiveData<Boolean> = loadingLiveData

    fun getUsersLiveData(): LiveData<List<FeedUser>> = usersLiveData

    fun getSendResultLiveData(): LiveData<Pair<Boolean, Throwable?>> = sendResultLiveData

    @Suppress("UNCHECKED_CAST")
    fun loadData() {
        loadingLiveData.value = true
        disposables.add((AppRepository.getInstance().getAccountSettings())
            .subscribe({ users ->
                loadingLiveData.value = false
                // The unchecked cast hands the list on as it comes; its items are not checked
                // here.
                usersLiveData.value = users as List<FeedUser>
            }, {
                loadingLiveData.value = false
                // A failure shows an empty list and drops the error.
                usersLiveData.value = emptyList()
            }))
    }

    fun sendLikes(users: List<FeedUser>) {
        // The ids are sent as strings, while the liked event below carries the original ids.
        val ids = users.map { it.id.toString() }
        loadingLiveData.value = true
        @Suppress("UNCHECKED_CAST")
        val likes = AppRepository.getInstance().getUsersByIds(ids) as Flowable<Any>
        disposables.add(likes
            .compose(SchedulerUtils.ioToMain<Any>())
            .subscribe({
                loadingLiveData.value = false
                EventBus.getDefault().post(FeedUsersLikedEvent(users.map { it.id }))
                sendResultLiveData.value = Pair(true, null)
            }, { error: Throwable ->
                loadingLiveData.value = false
                // The pair is (sent, error): false with the cause on failure, or true with null on
                // success.
                sendResultLiveData.value = Pair(false, error)
            }))
    }

    override fun onCleared() {
        // Unlike clear, dispose also makes the composite dispose anything added later at once.
        disposables.dispose()
    }
}
