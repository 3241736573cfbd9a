/*
 * Every update goes through change, which edits editableUser in place and turns saveEnabledEvent
 * on. The cached user is left alone until save posts the edited copy on userUpdatedEvent.
 * userLiveData gets the copy once, at creation, and is not posted again on edits. With no current
 * user editableUser is null, and every update and save does nothing.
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
 * The basics sheet's fields (height, profession, body type, ethnicities, marital status, children,
 * education, zodiac, personality type, love languages) on a copy of the current user: a change
 * enables save, save hands the changed user to the sheet, which sends it; a failed update comes
 * back through handleUpdateResult as the message to show.
 */
class EditProfileBasicsViewModel(application: Application, private val userRepository: UserRepository) : AndroidViewModel(application) {

    /**
     * A Gson round trip gives a separate User object, so edits do not touch the cached current
     * user.
     */
    private val editableUser: User? = userRepository.getCurrentUser()?.let { Gson().fromJson(Gson().toJson(it), User::class.java) }

    val userLiveData = MutableLiveData<User>()
    val saveEnabledEvent = MutableLiveData(false)
    val userUpdatedEvent = MutableLiveData<User>()
    val errorEvent = MutableLiveData<String>()

    init {
        editableUser?.let { userLiveData.value = it }
    }

    /** The height in the unit the sheet shows: inches for a user in the US, else centimetres. */
    fun updateHeight(height: Int) = change {
        // Only one unit is written: 70 sets heightInches to 70.0 for a US user, while 170 sets
        // heightCm to 170.0 elsewhere, and the other field keeps its old value.
        if ("US" == it.countryCode) it.heightInches = height.toFloat() else it.heightCm = height.toFloat()
    }

    fun updateProfession(profession: String) {
        // A missing profession counts as empty, so clearing a field that was never set does not
        // enable save.
        if (profession != (editableUser?.profession ?: "")) change { it.profession = profession }
    }

    fun updateBodyType(property: UserProfileProperty?) = change { it.bodyType = property }

    /**
     * Null entries are dropped before the list is stored.
     */
    fun updateEthnicities(properties: List<UserProfileProperty?>) = change { it.setEthnicitiesInfo(ArrayList(properties.filterNotNull())) }

    fun updateMaritalStatus(property: UserProfileProperty?) = change { it.maritalStatus = property }

    fun updateHaveChildren(property: UserProfileProperty?) = change { it.haveChildren = property }

    fun updateWantChildren(property: UserProfileProperty?) = change { it.wantChildren = property }

    fun updateEducation(property: UserProfileProperty?) = change { it.educationDegree = property }

    fun updateZodiac(property: UserProfileProperty?) = change { it.zodiac = property }

    fun updatePersonalityType(property: UserProfileProperty?) = change { it.personalityType = property }

    fun updateLoveLanguages(properties: List<UserProfileProperty?>) = change { it.setLoveLanguages(ArrayList(properties.filterNotNull())) }

    fun save() {
        editableUser?.let { userUpdatedEvent.value = it }
    }

    fun handleUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        // Success, or a failure without a message, posts nothing.
        if (!isSuccessful && !errorMessage.isNullOrEmpty()) {
            errorEvent.value = errorMessage
        }
    }

    private fun change(update: (User) -> Unit) {
        val user = editableUser ?: return
        update(user)
        // Set on any change, even to the same value, and never turned off here.
        saveEnabledEvent.value = true
    }
}
