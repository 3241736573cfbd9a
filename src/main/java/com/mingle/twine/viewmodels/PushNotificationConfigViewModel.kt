/*
 * Reads and writes the current user's push notification switches on a single UserSetting object.
 * Each setter changes one flag and then sends the whole object through updateUserSetting, so every
 * request carries all four flags together. Failures are only logged with Timber, and the flag
 * stays as the setter left it.
 */
package com.mingle.twine.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.mingle.twine.models.UserSetting
import com.mingle.twine.repository.UserRepository

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

/**
 * The pushes the user wants (say hi, like, message, promotion), kept in the user's own settings:
 * each switch changes the current user's setting and sends the whole setting to the server.
 */
class PushNotificationConfigViewModel(application: Application, private val userRepository: UserRepository) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()

    // A user the server sent without settings starts from the defaults, all off.
    private val userSetting: UserSetting = userRepository.getCurrentUser()?.userSetting ?: UserSetting()

    /**
     * The getters read the same object that the setters change, so they also reflect changes that
     * are unsent or that failed.
     */
    fun isSayHiEnabled(): Boolean = userSetting.isPushNotificationNewHiEnable

    fun isLikeEnabled(): Boolean = userSetting.isPushNotificationNewLikeEnable

    fun isMessageEnabled(): Boolean = userSetting.isPushNotificationNewMessageEnable

    fun isPromotionEnabled(): Boolean = userSetting.isPushNotificationNewPromotionEnable

    fun setSayHiEnabled(enabled: Boolean) {
        userSetting.isPushNotificationNewHiEnable = enabled
        saveUserSetting()
    }

    fun setLikeEnabled(enabled: Boolean) {
        userSetting.isPushNotificationNewLikeEnable = enabled
        saveUserSetting()
    }

    fun setMessageEnabled(enabled: Boolean) {
        userSetting.isPushNotificationNewMessageEnable = enabled
        saveUserSetting()
    }

    fun setPromotionEnabled(enabled: Boolean) {
        userSetting.isPushNotificationNewPromotionEnable = enabled
        saveUserSetting()
    }

    private fun saveUserSetting() {
        // Each switch change starts its own request, and a later change does not cancel an earlier
        // one.
        disposables.add(userRepository.updateUserSetting(userSetting).subscribe({ }, { Timber.e(it) }))
    }

    override fun onCleared() {
        // clear disposes pending updates when the screen goes away, so their results are no longer
        // handled.
        disposables.clear()
    }
}
