/*
 * Asks the server for icebreaker lines for one conversation partner and publishes them. generate
 * builds the request from Base's params plus whichever ids are set, turns loading on, and
 * subscribes through SchedulerUtils. On success the texts go onto the current user and into
 * suggestions; on failure the throwable becomes errorMessage. Subscriptions are kept in
 * disposables, which onCleared clears.
 */
package com.mingle.twine.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.mingle.twine.TwineApplication
import com.mingle.twine.models.requests.Base
import com.mingle.twine.models.response.GenerateIcebreakerResponse
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.utils.scheduler.SchedulerUtils

import io.reactivex.disposables.CompositeDisposable

/**
 * First messages the server writes from the current user to the chat's partner; the last ones are
 * kept with the user as its icebreaker suggestions.
 */
class IcebreakerGeneratorViewModel(application: Application, private val userRepository: UserRepository) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()

    val suggestions = MutableLiveData<List<String>>(emptyList())
    val loading = MutableLiveData(false)
    val errorMessage = MutableLiveData<String?>()

    /** The partner is named by its inbox user id, or by the conversation when only that is known. */
    fun generate(targetInboxUserId: Int, conversationId: Int) {
        // With no signed-in user no request starts and loading stays false.
        val user = userRepository.getCurrentUser() ?: return
        @Suppress("UNCHECKED_CAST")
        val params = Base(getApplication()).toParams() as MutableMap<String, Any>
        // Zero means an id was not given; when both ids are non-zero, both are sent.
        if (targetInboxUserId != 0) params["target_inbox_user_id"] = targetInboxUserId
        if (conversationId != 0) params["conversation_id"] = conversationId
        loading.value = true
        // Clears the last error so it is not shown while the retry loads.
        errorMessage.value = null
        disposables.add(AppRepository.getInstance().twineApi.generateIcebreaker(user.id, params)
            .compose(SchedulerUtils.applySchedulers<GenerateIcebreakerResponse>())
            .subscribe({
                loading.value = false
                // A null list is taken as empty, which clears both the stored and the shown
                // suggestions.
                val texts = it.suggestions.orEmpty()
                // Written onto the object that getCurrentUser returned; nothing here stores it
                // anywhere else.
                user.setIcebreakerSuggestions(ArrayList(texts))
                suggestions.value = texts
            }, {
                loading.value = false
                // retrofitHelper turns the throwable into the text to show.
                errorMessage.value = TwineApplication.getInstance().retrofitHelper.getErrorMessage(it)
            }))
    }

    override fun onCleared() {
        // clear disposes a pending request, so its callbacks stop setting LiveData once the view
        // model is gone.
        disposables.clear()
    }
}
