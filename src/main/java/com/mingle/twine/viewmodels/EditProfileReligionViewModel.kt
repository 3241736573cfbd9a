/*
 * Edits the religion on a Gson round-trip copy and keeps the uncopied current user as the
 * baseline. searchReligion stores the choice and enables save only when the choice differs from
 * that baseline. saveReligion posts the copy, and failures that carry text surface through
 * errorLiveData.
 */
package com.mingle.twine.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.mingle.twine.models.User
import com.mingle.twine.repository.UserRepository

/**
 * The religion sheet's choice on a copy of the current user: a chosen religion that differs from
 * the saved one enables save, save hands the changed user to the sheet, which sends it; a failed
 * update comes back through handleUserUpdateResult as the error to show.
 */
class EditProfileReligionViewModel(application: Application, private val userRepository: UserRepository) : AndroidViewModel(application) {

    /**
     * Never edited; it is only read by the comparison in searchReligion.
     */
    private val original: User? = userRepository.getCurrentUser()
    private val editableUser: User? = original?.let { Gson().fromJson(Gson().toJson(it), User::class.java) }

    private val userLiveData = MutableLiveData<User>()
    private val saveEnabledLiveData = MutableLiveData(false)
    private val userSavedLiveData = MutableLiveData<User>()
    private val errorLiveData = MutableLiveData<String>()

    init {
        editableUser?.let { userLiveData.value = it }
    }

    fun userData(): MutableLiveData<User> = userLiveData

    fun saveEnabledEvent(): MutableLiveData<Boolean> = saveEnabledLiveData

    fun userSavedEvent(): MutableLiveData<User> = userSavedLiveData

    fun errorEvent(): MutableLiveData<String> = errorLiveData

    /** The religion chosen in the list (an empty value when none is chosen). */
    fun searchReligion(religion: String) {
        val user = editableUser ?: return
        // An empty choice is stored as null on the copy.
        user.religion = religion.ifEmpty { null }
        // Null and empty compare as equal. With no saved religion, choosing none gives "" versus
        // "" and save stays off; choosing any name turns save on.
        saveEnabledLiveData.value = (user.religion ?: "") != (original?.religion ?: "")
    }

    fun saveReligion() {
        // Posts the copy whatever saveEnabledLiveData holds.
        editableUser?.let { userSavedLiveData.value = it }
    }

    fun handleUserUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        if (!isSuccessful && !errorMessage.isNullOrEmpty()) {
            errorLiveData.value = errorMessage
        }
    }
}
