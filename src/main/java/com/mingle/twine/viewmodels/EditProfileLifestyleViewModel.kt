/*
 * Edits the lifestyle answers on a Gson round-trip copy of the current user. Every selection
 * callback goes through change, which sets one field on the copy and enables save. onSaveClicked
 * posts the copy, and onUserUpdateResult shows only failures that carry a message.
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
 * The lifestyle sheet's choices (drinks, smokes, favourite pets, exercise, diet, sleeping habits)
 * on a copy of the current user: a change enables save, save hands the changed user to the sheet,
 * which sends it; a failed update comes back through onUserUpdateResult as the error to show.
 */
class EditProfileLifestyleViewModel(application: Application, private val userRepository: UserRepository) : AndroidViewModel(application) {

    private val editableUser: User? = userRepository.getCurrentUser()?.let { Gson().fromJson(Gson().toJson(it), User::class.java) }

    val userLiveData = MutableLiveData<User>()
    val buttonEnabledEvent = MutableLiveData(false)
    val userUpdatedEvent = MutableLiveData<User>()
    val errorEvent = MutableLiveData<String>()

    init {
        editableUser?.let { userLiveData.value = it }
    }

    /**
     * A null property clears the answer on the copy, and change still enables save.
     */
    fun onDrinksSelected(property: UserProfileProperty?) = change { it.drink = property }

    fun onSmokesSelected(property: UserProfileProperty?) = change { it.smoke = property }

    /**
     * Null entries are dropped before the list replaces the stored pets: [cat, null] stores [cat].
     */
    fun onFavoritePetsSelected(properties: List<UserProfileProperty?>) = change { it.setFavoritePets(ArrayList(properties.filterNotNull())) }

    fun onExerciseSelected(property: UserProfileProperty?) = change { it.exercise = property }

    fun onDietaryPreferencesSelected(property: UserProfileProperty?) = change { it.dietaryPreference = property }

    fun onSleepingHabitsSelected(property: UserProfileProperty?) = change { it.sleepingHabit = property }

    fun onSaveClicked() {
        // Nothing checks whether any field changed; the current copy is posted as it is.
        editableUser?.let { userUpdatedEvent.value = it }
    }

    fun onUserUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        if (!isSuccessful && !errorMessage.isNullOrEmpty()) {
            errorEvent.value = errorMessage
        }
    }

    /**
     * This is the single place that guards a missing user and enables save, so a new field needs
     * only a one-line lambda. With no signed-in user the lambda never runs and save stays off.
     */
    private fun change(update: (User) -> Unit) {
        val user = editableUser ?: return
        update(user)
        buttonEnabledEvent.value = true
    }
}
