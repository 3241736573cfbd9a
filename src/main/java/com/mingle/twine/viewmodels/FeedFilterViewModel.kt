/*
 * Keeps an editable copy of the current user's feed filters (looking-for gender, distance, age
 * range, countries and the ignore-limited-countries flag) and publishes each one through LiveData
 * for the filter screen. The object must come from the two-argument constructor, which supplies
 * the repository and registers on EventBus; loadUserFilters then fills currentUser and the option
 * lists. Each setter changes currentUser, reposts its LiveData and recomputes filterChanged by
 * comparing the edited user with the one UserDataManager holds. save sends the edited user through
 * the repository, posts EventBus notifications and reports the outcome through errorEvent;
 * onCleared disposes pending work and unregisters.
 */
package com.mingle.twine.viewmodels

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.extensions.clearValue
import com.mingle.twine.models.Country
import com.mingle.twine.models.User
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.models.eventbus.FeedUserFilterChanged
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent
import com.mingle.twine.models.eventbus.UpdateLookingForGenderEvent
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.utils.LanguageUtil
import com.mingle.twine.utils.SingleLiveEvent
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.tracking.TrackingUtil
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class FeedFilterViewModel(application: Application) : AndroidViewModel(application) {
    private val lookingForGenderOptions = MutableLiveData<DisplayableLookingForGender>()
    private val distanceOptions = MutableLiveData<DisplayableDistance>()
    private val ageRange = MutableLiveData<Age>()
    private val savingState = MutableLiveData<Boolean>()
    private val errorEvent = SingleLiveEvent<Throwable?>()
    private val filterChanged = MutableLiveData<Boolean>()

    private val feedRefresh = MutableLiveData<Any>()
    private val locationFilterEnabled = MutableLiveData<Boolean>() // Check for non default filter status

    // Check for ignore setting status
    private val ignoreEnabled = MutableLiveData<Boolean>()

    /**
     * Set only by the secondary constructor, so loadUserFilters and save need an instance built
     * with it.
     */
    private lateinit var userRepository: UserRepository
    /**
     * Working copy that the setters edit; while it is null, every setter leaves the user
     * untouched.
     */
    private var currentUser: User? = null
    /**
     * Its items are changed in place by setLookingForGender, and the same list is then posted
     * again.
     */
    private var lookingForGenders: List<LookingForGender> = listOf()
    private var distances: List<Distance> = listOf()
    private val disposables = CompositeDisposable()

    // Runs the block with the first two elements only when the list holds at least two and none is null
    private inline fun <T : Any, R> List<T?>.letIfAllNonNull(block: (T, T) -> R): R? {
        val nonNullItems = filterNotNull()
        // For example, [user, null] filters down to one item, which is fewer than the original
        // two, so the result is null and every caller turns that into false.
        return if (nonNullItems.size == size && nonNullItems.size >= 2) block(nonNullItems[0], nonNullItems[1]) else null
    }

    /**
     * A stored null minimum counts as a change only if the edited value is set and differs from
     * defaultMinAge. With a default of 18, an edited value of 18 is unchanged and 20 is changed;
     * the maximum follows the same rule.
     */
    private fun isAgeRangeChanged(): Boolean = listOf(
        UserDataManager.getCurrentUser(), currentUser
    ).letIfAllNonNull { currentUser, displayedUser ->
        (if (currentUser.lookingForMinAge == null)
            displayedUser.lookingForMinAge != null && displayedUser.lookingForMinAge != defaultMinAge
        else
            currentUser.lookingForMinAge != displayedUser.lookingForMinAge)
            || (if (currentUser.lookingForMaxAge == null)
            displayedUser.lookingForMaxAge != null && displayedUser.lookingForMaxAge != defaultMaxAge
        else
            currentUser.lookingForMaxAge != displayedUser.lookingForMaxAge)
    } ?: false

    /**
     * Read once when the object is built, these bounds clamp the loaded age range and serve as the
     * baseline when a stored age is null.
     */
    private val defaultMaxAge = UserSharedPrefs.getInstance().getMaxAge(application)
    private val defaultMinAge = UserSharedPrefs.getInstance().getMinAge(application)

    constructor(application: Application, userRepository: UserRepository) : this(application) {
        this.userRepository = userRepository
        // EventBus throws if a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun isFeedIgnoreChanged(): Boolean = listOf(
        UserDataManager.getCurrentUser(), currentUser
    ).letIfAllNonNull { currentUser, displayedUser ->
        currentUser.isFeedIgnoreLimitedCountries != displayedUser.isFeedIgnoreLimitedCountries
    } ?: false

    /**
     * Order is ignored, so the same codes in a different sequence do not count as a change.
     */
    private fun areLookingForCountriesChanged(): Boolean = listOf(
        UserDataManager.getCurrentUser(), currentUser
    ).letIfAllNonNull { currentUser, displayedUser ->
        !TwineUtils.areListsEqualIgnoringOrder(currentUser.lookingForCountries, displayedUser.lookingForCountries)
    } ?: false

    private fun isGenderChanged(): Boolean = listOf(
        UserDataManager.getCurrentUser(), currentUser
    ).letIfAllNonNull { currentUser, displayedUser ->
        currentUser.lookingFor != displayedUser.lookingFor
    } ?: false

    private fun isIgnoreChanged(): Boolean = listOf(
        UserDataManager.getCurrentUser(), currentUser
    ).letIfAllNonNull { currentUser, displayedUser ->
        if (currentUser.lookingGlobally == null)
            // A stored null is treated as false, so only an edited true counts as a change.
            displayedUser.lookingGlobally != null && displayedUser.lookingGlobally != false
        else
            currentUser.lookingGlobally != displayedUser.lookingGlobally
    } ?: false

    private fun updateFilterChangedState() {
        // If UserDataManager has no user, nothing is posted and filterChanged keeps its last
        // value. Distance is compared directly, so null against any number counts as changed.
        UserDataManager.getCurrentUser()?.let { user ->
            filterChanged.postValue(isGenderChanged() || (user.lookingForDistance != currentUser?.lookingForDistance ||
                isAgeRangeChanged() || isIgnoreChanged() || areLookingForCountriesChanged() || isFeedIgnoreChanged()))
        }
    }

    private fun isNonDefaultLocation(): Boolean = currentUser?.let { user ->
        user.lookingForCountries?.let { lookingForCountries ->
            val hasCountryCode = user.countryCode?.isNotEmpty() == true
            // False when no user or no country list is present, and true when the user has no
            // country code. Otherwise it is true only for an active power account whose list is
            // not just the user's own code: [own] gives false, while [own, other] gives true.
            !hasCountryCode || (isDefaultLocation().not()
                && (lookingForCountries.size != 1 || lookingForCountries.contains(user.countryCode).not()))
        }
    } ?: false

    fun getLocationFilterEnabled(): MutableLiveData<Boolean> = locationFilterEnabled

    fun getFeedRefresh(): LiveData<Any> = feedRefresh

    fun getLookingForGenderOptions(): LiveData<DisplayableLookingForGender> = lookingForGenderOptions

    fun getDefaultMaxAge() = defaultMaxAge

    fun getDefaultMinAge() = defaultMinAge

    fun getLocationDisplayText(): String {
        // An active power account with a non-empty list shows localized names joined by ", ".
        // Otherwise the user's own country is shown only when the channel settings offer no
        // countries, and an empty string is returned in every other case.
        currentUser?.run {
            // user is power user
            if (isPowerAccountExpired.not() && !TwineUtils.isEmpty(lookingForCountries)) {
                // get country display name
                lookingForCountries.map { countryCode ->
                    Locale("", countryCode).getDisplayCountry(Locale(LanguageUtil.getLanguage(getApplication<Application>())))
                }.toMutableList().run {
                    return TextUtils.join(", ", this)
                }
            }
            if (hasLookingForCountries().not() && (countryCode?.isNotEmpty() == true)) {
                // get country display name for user country code
                return Locale("", countryCode).getDisplayCountry(Locale(LanguageUtil.getLanguage(getApplication<Application>())))
            }
        }
        return ""
    }

    fun getSavingState(): LiveData<Boolean> = savingState

    fun loadUserFilters() {
        // load in current user
        currentUser = userRepository.getCurrentUser()
        currentUser?.let { currentUser ->
            // set looking for channel settings
            lookingForGenders = currentUser.channelSettings?.lookingForGenderOptions?.takeIf { it.size >= 2 }?.mapTo(mutableListOf()) { lookingForGender ->
                LookingForGender(
                    value = lookingForGender,
                    selected = (lookingForGender == currentUser.lookingForInfo)
                )
            } ?: listOf()
            // forceRefresh is true after a full load and false for single-selection updates from
            // the setters.
            lookingForGenderOptions.postValue(DisplayableLookingForGender(forceRefresh = true, lookingForGenders = lookingForGenders))

            // set distance channel settings
            distances = currentUser.channelSettings?.lookingForDistances?.mapTo(mutableListOf()) { lookingForDistance ->
                Distance(
                    distance = lookingForDistance,
                    selected = (lookingForDistance == currentUser.lookingForDistance ?: -1)
                )
            } ?: listOf()
            distanceOptions.postValue(DisplayableDistance(forceRefresh = true, distances = distances))

            // set age range
            val miniumAge = currentUser.lookingForMinAge ?: defaultMinAge
            val maximumAge = currentUser.lookingForMaxAge ?: defaultMaxAge
            // Only the posted value is clamped, not currentUser. For example, with default bounds
            // 18 to 60, a stored range of 16 to 90 shows as 18 to 60.
            ageRange.postValue(Age(max(miniumAge, defaultMinAge), min(maximumAge, defaultMaxAge)))

            // Clear feed/update responders
            feedRefresh.clearValue()

            // Detect if country of current user is in countries looking for
            locationFilterEnabled.postValue(isNonDefaultLocation())

            // Detect if ignore setting is enabled
            ignoreEnabled.postValue(currentUser.isFeedIgnoreLimitedCountries)
        }
    }

    /**
     * Reads the channel's offered countries, not the user's own selection.
     */
    fun hasLookingForCountries(): Boolean = !currentUser?.channelSettings?.lookingForCountries.isNullOrEmpty()

    /**
     * True when there is no user or when the power account has expired.
     */
    fun isDefaultLocation(): Boolean = currentUser?.isPowerAccountExpired ?: true

    private val MILES_TO_KM_MAP = mapOf(50 to 25, 100 to 50, 150 to 100, 400 to 250, 800 to 500)

    /**
     * Listed values come from the table, so 50 gives 25; any other value is divided by 1.6 and
     * truncated, so 200 gives 125.
     */
    fun milesToKm(mile: Int): Int = MILES_TO_KM_MAP[mile] ?: (mile / 1.6).toInt()

    /**
     * Unlike loadUserFilters, these values are neither clamped nor ordered before they are stored
     * and posted.
     */
    fun setAgeRange(minAge: Int, maxAge: Int) {
        currentUser?.lookingForMinAge = minAge
        currentUser?.lookingForMaxAge = maxAge
        ageRange.postValue(Age(minAge, maxAge))
        updateFilterChangedState()
    }

    fun getAgeRange(): LiveData<Age> = ageRange

    fun getFilterChanged(): LiveData<Boolean> = filterChanged

    fun setDistance(selectedDistance: Int) {
        currentUser?.lookingForDistance = selectedDistance
        // Exactly the options equal to the chosen value are marked; if none match, every option is
        // cleared.
        distances.forEach { distance -> distance.selected = (distance.distance == selectedDistance) }
        distanceOptions.postValue(DisplayableDistance(forceRefresh = false, distances = distances))
        updateFilterChangedState()
    }

    fun setIgnoreEnabled(isIgnore: Boolean) {
        currentUser?.isFeedIgnoreLimitedCountries = isIgnore
        ignoreEnabled.postValue(isIgnore)
        updateFilterChangedState()
    }

    /**
     * The power toggle and the ignore flag share the same user field.
     */
    fun setPowerStatus(isOn: Boolean) = setIgnoreEnabled(isOn)

    fun getDistanceOptions(): LiveData<DisplayableDistance> = distanceOptions

    fun getErrorEvent(): LiveData<Throwable?> = errorEvent

    fun setLookingForCountries(lookingForCountries: List<Country>) {
        // Only the country codes are kept. The location flag is recomputed below because it
        // depends on this list.
        currentUser?.lookingForCountries = ArrayList(lookingForCountries.map { country -> country.code })
        updateFilterChangedState()

        // Clear feed/update responders
        feedRefresh.clearValue()

        // Notify the location filter of new changes
        locationFilterEnabled.postValue(isNonDefaultLocation())
    }

    fun hasLookingForGenders(): Boolean = !currentUser?.channelSettings?.lookingForGenders.isNullOrEmpty()

    fun setLookingForGender(selectedLookingForGender: UserProfileProperty) {
        // The user changes only when the channel defines gender options, but filterChanged is
        // recomputed either way.
        currentUser?.channelSettings?.lookingForGenderOptions?.let {
            currentUser?.lookingFor = selectedLookingForGender.value
            currentUser?.lookingForInfo = selectedLookingForGender
            lookingForGenders.forEach { lookingForGender -> lookingForGender.selected = (lookingForGender.value == selectedLookingForGender) }
            lookingForGenderOptions.postValue(DisplayableLookingForGender(forceRefresh = false, lookingForGenders = lookingForGenders))
        }
        updateFilterChangedState()
    }

    fun save() {
        currentUser?.let { currentUser ->
            isGenderChanged().let { isGenderChanged ->
                disposables.add(userRepository.updateUser(currentUser)
                    .doOnSubscribe {
                        // show progress
                        savingState.postValue(true)
                    }
                    .doOnEach {
                        // hide progress
                        savingState.postValue(false)
                    }
                    .subscribe({ user ->
                        if (isGenderChanged) {
                            EventBus.getDefault().post(UpdateLookingForGenderEvent())
                        }
                        EventBus.getDefault().post(FeedUserFilterChanged())
                        TwineSessionManager.getInstance().setFeedFilterUpdated(true)
                        // A null error stands for a successful save to observers of errorEvent.
                        errorEvent.postValue(null)
                    }) { throwable -> errorEvent.postValue(throwable) })

                // Tracking is logged as soon as the request is made, without waiting for its
                // result.
                TrackingUtil.logUpdateFilter(
                    String.format(Locale.US, "%d%s", currentUser.lookingForDistance, "km"),
                    String.format(Locale.US, "%d-%d", currentUser.lookingForMinAge, currentUser.lookingForMaxAge)
                )
            }
        }
    }

    override fun onCleared() {
        // Disposing the request stops a late result from posting to LiveData after the ViewModel
        // is cleared.
        disposables.dispose()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PowerAccountUpdatedEvent?) {
        // Reloading replaces currentUser with the repository's user, so any unsaved edits are
        // lost.
        loadUserFilters()

        // Clear feed/update responders
        feedRefresh.clearValue()
    }

    fun getIgnoreEnabled(): MutableLiveData<Boolean> = ignoreEnabled

    fun getLookingForCountries(): ArrayList<String> = currentUser?.lookingForCountries ?: arrayListOf()

    data class Age(val minAge: Int, val maxAge: Int)

    /**
     * Named getters let Java callers use isForceRefresh and isSelected.
     */
    data class DisplayableDistance(@get:JvmName("isForceRefresh") val forceRefresh: Boolean, val distances: List<Distance>)

    /**
     * selected is mutable because setDistance updates items in place, which also changes their
     * equality and hash code.
     */
    data class Distance(val distance: Int, @get:JvmName("isSelected") var selected: Boolean)

    data class DisplayableLookingForGender(@get:JvmName("isForceRefresh") val forceRefresh: Boolean, val lookingForGenders: List<LookingForGender>)

    data class LookingForGender(val value: UserProfileProperty, @get:JvmName("isSelected") var selected: Boolean)
}
