/*
 * Edits the known languages on a Gson round-trip copy of the current user. updateSelectedLanguages
 * rewrites the list and enables save. save posts the copy, and onUpdateUserResult reports only
 * failures that carry text.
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
 * The languages the user knows, on a copy of the current user (kept as language codes): a change
 * enables save, save hands the changed user to the sheet, which sends it; a failed update comes
 * back through onUpdateUserResult as the message to show.
 */
class EditProfileLanguagesIKnowViewModel(application: Application, private val userRepository: UserRepository) : AndroidViewModel(application) {

    /**
     * Null when no user is signed in, which turns every method into a no-op.
     */
    private val user: User? = userRepository.getCurrentUser()?.let { Gson().fromJson(Gson().toJson(it), User::class.java) }

    val editableUser = MutableLiveData<User>()
    val saveEnabled = MutableLiveData(false)
    val userToSave = MutableLiveData<User>()
    val errorMessage = MutableLiveData<String>()

    init {
        user?.let { editableUser.value = it }
    }

    fun updateSelectedLanguages(languages: List<UserProfileProperty?>) {
        val user = user ?: return
        // mapNotNullTo drops both null properties and properties whose value is null: [en, null]
        // keeps only en's value. The new list replaces the old one whole.
        user.setLanguagesIKnow(languages.mapNotNullTo(ArrayList()) { it?.value })
        saveEnabled.value = true
    }

    fun save() {
        user?.let { userToSave.value = it }
    }

    fun onUpdateUserResult(isSuccessful: Boolean, message: String?) {
        // A success, or a failure with an empty message, leaves errorMessage as it was.
        if (!isSuccessful && !message.isNullOrEmpty()) {
            errorMessage.value = message
        }
    }
}
