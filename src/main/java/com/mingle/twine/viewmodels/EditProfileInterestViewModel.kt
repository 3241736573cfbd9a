/*
 * Keeps the interest choices on a Gson round-trip copy of the current user, so the repository's
 * user is not touched while editing. updateInterests replaces the whole list and enables save.
 * saveChanges then posts that same copy for the sheet to send, and handleUpdateResult surfaces
 * only failures that carry a message.
 */
package com.mingle.twine.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.mingle.twine.models.User
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.repository.UserRepository

import java.util.ArrayList

/**
 * The interests sheet's choices on a copy of the current user: a change enables save, save hands
 * the changed user to the sheet, which sends it; a failed update comes back through
 * handleUpdateResult as the error to show.
 */
class EditProfileInterestViewModel(application: Application, private val userRepository: UserRepository) : AndroidViewModel(application) {

    /**
     * Null when no user is signed in, and every method then does nothing.
     */
    private val editableUser: User? = userRepository.getCurrentUser()?.let { Gson().fromJson(Gson().toJson(it), User::class.java) }

    private val editableUserLiveData = MutableLiveData<User>()
    private val saveButtonEnabledLiveData = MutableLiveData(false)
    private val userToUpdateLiveData = MutableLiveData<User>()
    private val errorMessageLiveData = MutableLiveData<String>()

    init {
        editableUser?.let { editableUserLiveData.value = it }
    }

    fun getEditableUser(): MutableLiveData<User> = editableUserLiveData

    fun getSaveButtonEnabled(): MutableLiveData<Boolean> = saveButtonEnabledLiveData

    fun getUserToUpdate(): MutableLiveData<User> = userToUpdateLiveData

    fun getErrorMessage(): MutableLiveData<String> = errorMessageLiveData

    fun updateInterests(properties: List<UserProfileProperty?>) {
        val user = editableUser ?: return
        // Null entries from the picker are dropped, so [a, null, b] stores [a, b]. Save is enabled
        // even when the list matches the saved one.
        user.setInterests(ArrayList(properties.filterNotNull()))
        saveButtonEnabledLiveData.value = true
    }

    fun saveChanges() {
        // Posts the same copy each time, so repeated saves resend the current choices.
        editableUser?.let { userToUpdateLiveData.value = it }
    }

    fun handleUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        // A success, or a failure with an empty message, leaves every LiveData unchanged.
        if (!isSuccessful && !errorMessage.isNullOrEmpty()) {
            errorMessageLiveData.value = errorMessage
        }
    }
}
