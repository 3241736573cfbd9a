/*
 * Holds the me tab's view of the current user. loadData copies the hidden flag and the credits
 * into plain fields and posts the user. Each switch compares the new value with those fields or
 * the stored setting and posts a request object only on a real change, which the fragment sends.
 * The post*Result methods take the outcome: a failed block restores the hidden flag, and a
 * successful profile update posts the user again.
 */
package com.mingle.twine.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.mingle.twine.models.User
import com.mingle.twine.models.UserSetting
import com.mingle.twine.repository.UserRepository

/**
 * The me tab's state: the current user, the coin badge, the public-profile flag and the
 * verified-partner setting. A switch change goes out as a value of feedSearchHiddenLiveData or
 * userSettingLiveData, which the fragment sends to the server; the results come back as messages.
 */
class MeViewModel(application: Application, private val userRepository: UserRepository) : AndroidViewModel(application) {

    /**
     * The request for the public-profile switch: whose profile it is and the new hidden state.
     */
    class FeedSearchHidden(val userId: Int, val isFeedSearchHidden: Boolean)

    /**
     * Set by loadData or updateCoinsBadge, and set back to 0 by reset.
     */
    var coinsBadgeCount: Int = 0
        private set

    /**
     * The state the switch last asked for; it is used to suppress repeated requests.
     */
    var feedSearchHidden: Boolean = false
        private set

    val feedSearchHiddenLiveData = MutableLiveData<FeedSearchHidden>()
    val userLiveData = MutableLiveData<User>()
    val userSettingLiveData = MutableLiveData<UserSetting>()
    val errorMessageLiveData = MutableLiveData<String>()

    /**
     * Read fresh on each access, so it follows the repository rather than userLiveData.
     */
    val avatarUrl: String?
        get() = userRepository.getCurrentUser()?.primaryMediaUrl

    fun loadData() {
        // With no user every field keeps its previous value.
        val user = userRepository.getCurrentUser() ?: return
        feedSearchHidden = user.isFeedSearchHidden
        coinsBadgeCount = user.credits
        userLiveData.value = user
    }

    /**
     * Forgets the state taken from the previous user; loadData takes it again.
     */
    fun reset() {
        coinsBadgeCount = 0
        // Taken from the repository rather than set to false, so the switch matches the stored
        // user straight away.
        feedSearchHidden = userRepository.getCurrentUser()?.isFeedSearchHidden ?: false
    }

    fun updateCoinsBadge(credits: Int) {
        coinsBadgeCount = credits
    }

    /**
     * Takes the hidden flag as the public-profile switch hands it on (checked is not hidden).
     */
    fun setProfileVisible(hidden: Boolean) {
        val user = userRepository.getCurrentUser() ?: return
        // An unchanged value posts nothing, such as a switch redraw that repeats the current
        // state.
        if (hidden != feedSearchHidden) {
            feedSearchHidden = hidden
            feedSearchHiddenLiveData.value = FeedSearchHidden(user.id, hidden)
        }
    }

    /**
     * The switch "only verified users can message me": the user's require_verified_partner setting.
     */
    fun setRequireVerifiedPartner(enabled: Boolean) {
        val user = userRepository.getCurrentUser() ?: return
        // A missing setting starts from the UserSetting defaults.
        val current = user.userSetting ?: UserSetting()
        if (current.isRequireVerifiedPartner != enabled) {
            // A copy goes out; the repository keeps it as the user's setting once the server has it.
            val setting = Gson().let { it.fromJson(it.toJson(current), UserSetting::class.java) }
            setting.isRequireVerifiedPartner = enabled
            userSettingLiveData.value = setting
        }
    }

    fun postBlockResult(isSuccessful: Boolean, errorMessage: String) {
        if (!isSuccessful) {
            // The switch goes back to what the server still has.
            feedSearchHidden = userRepository.getCurrentUser()?.isFeedSearchHidden ?: false
        }
        // Posted whatever the outcome, so observers receive the message on success too.
        errorMessageLiveData.value = errorMessage
    }

    fun postUpdateResult(isSuccessful: Boolean, errorMessage: String) {
        errorMessageLiveData.value = errorMessage
    }

    fun postProfileUpdateResult(isSuccessful: Boolean, errorMessage: String) {
        if (isSuccessful) {
            // Only a success reads the user again; a failure keeps the one shown.
            userRepository.getCurrentUser()?.let { userLiveData.value = it }
        }
        errorMessageLiveData.value = errorMessage
    }
}
