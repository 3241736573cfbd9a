/*
 * Loads one page of the signed-in user's interactions from AppRepository and publishes its feed
 * users, with a loading flag set while the request runs.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.response.FeedUserResponse
import com.mingle.twine.repository.AppRepository
import io.reactivex.disposables.CompositeDisposable

/**
 * The people the user liked, newest first, as the server keeps them.
 */
class PeopleILikedViewModel(application: Application) : AndroidViewModel(application) {

    private val users = MutableLiveData<List<FeedUser>>()
    private val loading = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()

    fun getUsers(): LiveData<List<FeedUser>> = users

    fun getLoading(): LiveData<Boolean> = loading

    fun load() {
        // With no signed-in user nothing loads and loading keeps its previous value.
        val user = UserDataManager.getCurrentUser() ?: return
        loading.value = true
        // A single call with a null page argument; nothing here loads further pages.
        disposables.add(AppRepository.getInstance().getInteractionsPage(user.id, null)
            .subscribe({ response ->
                loading.value = false
                // The response is cast to FeedUserResponse to read its users.
                users.value = (response as FeedUserResponse).getFeedUsers()
            }, {
                loading.value = false
                // An error shows as an empty list, the same as having liked no one.
                users.value = emptyList()
            }))
    }

    override fun onCleared() {
        // dispose, unlike clear, leaves the composite unusable, which no longer matters once the
        // view model is cleared.
        disposables.dispose()
    }
}
