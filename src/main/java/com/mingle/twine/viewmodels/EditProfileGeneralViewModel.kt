/*
 * Holds the general sheet's edits on a Gson round-trip copy of the current user, so the
 * repository's user stays unchanged until the server answers. Each update method sets its own
 * validity flag and then recomputes submitEnabledEvent from all three flags. submit sends a copied
 * setting when the notification switch changed, then either the edited user or a plain finish.
 * Location state reaches the sheet through locationEvent, which refreshLocation fills and which
 * FetchingLocationEvent posts on the default EventBus also fill; this object joins that bus in
 * init and leaves it in onCleared.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import android.util.Patterns

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.models.User
import com.mingle.twine.models.UserSetting
import com.mingle.twine.models.eventbus.FetchingLocationEvent
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.services.ForegroundOnlyLocationService

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Calendar

/**
 * The general sheet's fields (name, age, e-mail, message notifications) on a copy of the current
 * user: each change is checked, submit hands the changed user (and the changed setting) to the
 * sheet, which sends it; the results come back through handleUpdateResult.
 */
class EditProfileGeneralViewModel(application: Application, private val userRepository: UserRepository) : AndroidViewModel(application) {

    /**
     * Not copied and never edited; it is the baseline that submit compares the copy against.
     */
    private val original: User? = userRepository.getCurrentUser()
    private val editableUser: User? = original?.let { Gson().fromJson(Gson().toJson(it), User::class.java) }
    /**
     * Null until the switch is touched, so submit sends no setting unless the user toggled it.
     */
    private var notificationEnabled: Boolean? = null

    val userLiveData = MutableLiveData<User>()
    /** True while the age typed is not a valid age (the sheet shows its error). */
    val ageValidLiveData = MutableLiveData(false)
    /** True while the e-mail typed is not a valid address. */
    val emailValidLiveData = MutableLiveData(false)
    /**
     * Starts false even though the three flags start true, so submit stays off until some field
     * has been edited.
     */
    val submitEnabledEvent = MutableLiveData(false)
    val finishEvent = MutableLiveData<Boolean>()
    val locationEvent = MutableLiveData<FetchingLocationEvent>()
    val userSettingEvent = MutableLiveData<UserSetting>()
    val userEvent = MutableLiveData<User>()
    val errorEvent = MutableLiveData<String>()

    /**
     * All three start true, so the loaded user's values count as valid until a field is edited.
     */
    private var nameValid = true
    private var ageValid = true
    private var emailValid = true

    init {
        editableUser?.let { userLiveData.value = it }
        // Pairs with the unregister in onCleared; without this registration onEvent would never be
        // called.
        EventBus.getDefault().register(this)
    }

    fun updateName(name: String) {
        editableUser?.name = name
        // The name needs three characters or more: "Al" fails and "Ali" passes. The name is stored
        // on the copy even when it fails.
        nameValid = name.length >= 3
        refreshSubmit()
    }

    fun updateAge(age: String) {
        val context = getApplication<Application>()
        val value = age.toIntOrNull()
        // Non-numeric text becomes null and fails the check. Both bounds come from UserSharedPrefs
        // and are inclusive.
        ageValid = value != null && value >= UserSharedPrefs.getInstance().getMinAge(context) &&
                value <= UserSharedPrefs.getInstance().getMaxAge(context)
        if (ageValid) {
            // The !! cannot throw because ageValid is only true when value is non-null. Typing 30
            // stores the current year minus 30. An invalid age leaves the last valid year in
            // place.
            editableUser?.yearOfBirth = Calendar.getInstance()[Calendar.YEAR] - value!!
        }
        ageValidLiveData.value = !ageValid
        refreshSubmit()
    }

    fun updateEmail(email: String) {
        // An empty field counts as valid and is stored, which clears the address. An address that
        // does not match is not stored.
        emailValid = email.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(email).matches()
        if (emailValid) {
            editableUser?.email = email
        }
        emailValidLiveData.value = !emailValid
        refreshSubmit()
    }

    fun updateNotificationSetting(enabled: Boolean) {
        notificationEnabled = enabled
        refreshSubmit()
    }

    fun submit() {
        val user = editableUser ?: return
        // Checks the flags again, so a direct call cannot send invalid fields.
        if (!nameValid || !ageValid || !emailValid) return
        val setting = original?.userSetting
        val enabled = notificationEnabled
        if (enabled != null && setting != null && enabled != setting.isNotificationEnabled) {
            // The setting is copied so that the original's setting stays as the server last had
            // it.
            val changed = Gson().let { it.fromJson(it.toJson(setting), UserSetting::class.java) }
            changed.isPushNotificationNewMessageEnable = enabled
            userSettingEvent.value = changed
        }
        // Only these three fields are compared. When none differs the sheet just finishes, even if
        // a setting was sent just above.
        if (user.name != original?.name || user.yearOfBirth != original?.yearOfBirth || user.email != original?.email) {
            userEvent.value = user
        } else {
            finishEvent.value = true
        }
    }

    fun refreshLocation() {
        // The true value marks fetching as started; any later FetchingLocationEvent on the bus
        // replaces it through onEvent.
        locationEvent.value = FetchingLocationEvent(true)
        ForegroundOnlyLocationService.start(getApplication())
    }

    fun handleUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        if (isSuccessful) {
            finishEvent.value = true
        } else if (!errorMessage.isNullOrEmpty()) {
            errorEvent.value = errorMessage
        }
    }

    fun handleSettingUpdateResult(isSuccessful: Boolean, errorMessage: String?) {
        // A setting result never posts finishEvent; only errors with text are shown.
        if (!isSuccessful && !errorMessage.isNullOrEmpty()) {
            errorEvent.value = errorMessage
        }
    }

    /**
     * MAIN delivery lets the handler set LiveData.value, which must be done on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FetchingLocationEvent) {
        locationEvent.value = event
    }

    private fun refreshSubmit() {
        submitEnabledEvent.value = nameValid && ageValid && emailValid
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }
}
