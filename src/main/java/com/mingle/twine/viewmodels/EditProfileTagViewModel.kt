/*
 * Keeps a working tag list, seeded from a Gson round-trip copy of the current user, apart from
 * that copy until save. addTag and removeTag change the list and republish it through changed.
 * saveTags writes the list onto the copy, sets the delete-all flag from whether the list is empty,
 * and posts the copy.
 */
package com.mingle.twine.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.mingle.twine.models.User
import com.mingle.twine.models.UserTag
import com.mingle.twine.repository.UserRepository

import java.util.ArrayList

/**
 * The tags sheet's list on a copy of the current user: a typed tag is added once (blank ones and
 * repeats, whatever their case, are not), a tapped one is removed; either enables save, and save
 * hands the changed user to the sheet, which sends it (no tags left clears them on the server).
 */
class EditProfileTagViewModel(application: Application, private val userRepository: UserRepository) : AndroidViewModel(application) {

    private val editableUser: User? = userRepository.getCurrentUser()?.let { Gson().fromJson(Gson().toJson(it), User::class.java) }
    /**
     * A separate list, so edits stay off the copy until saveTags. It is the same instance that
     * tagsLiveData holds.
     */
    private val tags = ArrayList<UserTag>(editableUser?.tags.orEmpty())

    /**
     * Holds the tags list itself, not a copy, so observers see the in-place changes once changed
     * sets the value again.
     */
    private val tagsLiveData = MutableLiveData<List<UserTag>>(tags)
    private val saveButtonEnabledLiveData = MutableLiveData(false)
    private val userToUpdateLiveData = MutableLiveData<User>()
    private val errorMessageLiveData = MutableLiveData<String>()

    fun getTags(): MutableLiveData<List<UserTag>> = tagsLiveData

    fun getSaveButtonEnabled(): MutableLiveData<Boolean> = saveButtonEnabledLiveData

    fun getUserToUpdate(): MutableLiveData<User> = userToUpdateLiveData

    fun getErrorMessage(): MutableLiveData<String> = errorMessageLiveData

    /** False when the tag is blank or already in the list. */
    fun addTag(name: String): Boolean {
        val tag = name.trim()
        // The comparison uses the trimmed text and ignores case: with "Hiking" already listed, "
        // hiking " is refused.
        if (tag.isEmpty() || tags.any { it.name.equals(tag, ignoreCase = true) }) return false
        tags.add(UserTag(tag))
        changed()
        return true
    }

    fun removeTag(position: Int) {
        // Out-of-range positions are ignored, such as a tap on a row that was already removed.
        if (position !in tags.indices) return
        tags.removeAt(position)
        changed()
    }

    fun saveTags() {
        val user = editableUser ?: return
        // A fresh ArrayList, so later edits to tags do not change the posted user.
        user.setTags(ArrayList(tags))
        // True only when no tags remain and false otherwise, so a true left from an earlier save
        // does not stay on the copy.
        user.isDeleteAllTags = tags.isEmpty()
        userToUpdateLiveData.value = user
    }

    fun handleUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        if (!isSuccessful && !errorMessage.isNullOrEmpty()) {
            errorMessageLiveData.value = errorMessage
        }
    }

    private fun changed() {
        // Setting the same list instance again is what notifies observers of the in-place change.
        tagsLiveData.value = tags
        saveButtonEnabledLiveData.value = true
    }
}
