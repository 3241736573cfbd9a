/*
 * generate sends the keywords with the app's base parameters and shows loading while it waits. On
 * success it stores the texts on the current user object and publishes them; on failure it
 * publishes the readable server message.
 */
package com.mingle.twine.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.mingle.twine.TwineApplication
import com.mingle.twine.models.requests.Base
import com.mingle.twine.models.response.GenerateAboutMeResponse
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.utils.scheduler.SchedulerUtils

import io.reactivex.disposables.CompositeDisposable

/**
 * About-me texts the server writes for the current user from the profile and the keywords given;
 * the last ones are kept with the user as its about-me suggestions.
 */
class AboutMeGeneratorViewModel(application: Application, private val userRepository: UserRepository) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()

    /**
     * Starts with the suggestions already on the user, or empty when nobody is signed in.
     */
    val suggestions = MutableLiveData<List<String>>(userRepository.getCurrentUser()?.aboutMeSuggestions.orEmpty())
    val loading = MutableLiveData(false)
    val errorMessage = MutableLiveData<String?>()

    fun generate(keywords: List<String>) {
        // With no current user nothing is sent and loading stays as it was.
        val user = userRepository.getCurrentUser() ?: return
        @Suppress("UNCHECKED_CAST")
        val params = Base(getApplication()).toParams() as MutableMap<String, Any>
        params["keywords"] = keywords
        loading.value = true
        errorMessage.value = null
        disposables.add(AppRepository.getInstance().twineApi.generateAboutMe(user.id, params)
            .compose(SchedulerUtils.applySchedulers<GenerateAboutMeResponse>())
            .subscribe({
                loading.value = false
                // A missing list counts as empty, which clears the earlier suggestions.
                val texts = it.suggestions.orEmpty()
                user.setAboutMeSuggestions(ArrayList(texts))
                suggestions.value = texts
            }, {
                loading.value = false
                errorMessage.value = TwineApplication.getInstance().retrofitHelper.getErrorMessage(it)
            }))
    }

    override fun onCleared() {
        // Disposing the pending request keeps its handlers from running after the view model is
        // gone.
        disposables.clear()
    }
}
