/*
 * Backs an encounter screen: it exposes visibility and loading state as LiveData, fires zodiac or
 * personality encounter requests, saves the user's encounter toggles and re-enables feed search.
 * `_loading` is shared by most actions, so a running request blocks new encounter or settings
 * calls until it finishes. Each Rx subscription goes into `disposables`. The EventBus registration
 * made in `init` is undone in `onCleared`, and `onEvent` keeps `feedSearchVisible` in step with
 * `FeedSearchHiddenChanged` posts. Callers must build the model through the two-argument
 * constructor before calling `turnOnPublicProfile`.
 */
package com.mingle.twine.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mingle.twine.data.AppSharedPrefs
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.FeedSearchHiddenChanged
import com.mingle.twine.models.response.EncounterResponse
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.utils.SingleLiveEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class EncounterViewModel(app: Application) : AndroidViewModel(app) {
  private val _feedSearchVisible: MutableLiveData<Boolean> = MutableLiveData(false)
  private val _encounterShown: MutableLiveData<Boolean> = MutableLiveData(false)
  private val _loading: MutableLiveData<Boolean> = MutableLiveData(false)
  private val _zodiacLoading: MutableLiveData<Boolean> = MutableLiveData(false)
  private val _personalityLoading: MutableLiveData<Boolean> = MutableLiveData(false)
  /**
   * Fires when the user has no approved media and the channel requires media for encounters.
   */
  val profileIncomplete: SingleLiveEvent<Boolean> = SingleLiveEvent()
  
  /**
   * Carries (zodiac, personality) flags: the server's values after a save succeeds, or the
   * restored previous values after it fails.
   */
  val settingsUpdated: SingleLiveEvent<Pair<Boolean, Boolean>> = SingleLiveEvent()
  
  /**
   * On success the first element holds the response and the second is null; on error it is the
   * reverse.
   */
  val zodiacResult: SingleLiveEvent<Pair<EncounterResponse?, Throwable?>> = SingleLiveEvent()
  val personalityResult: SingleLiveEvent<Pair<EncounterResponse?, Throwable?>> = SingleLiveEvent()
  val errorEvent: SingleLiveEvent<Throwable> = SingleLiveEvent()
  private val disposables = CompositeDisposable()
  /**
   * Only the secondary constructor assigns this, so `turnOnPublicProfile` throws if the model was
   * built with the single-argument constructor.
   */
  private lateinit var userRepository: UserRepository
  
  val feedSearchVisible: LiveData<Boolean> get() = _feedSearchVisible
  val encounterShown: LiveData<Boolean> get() = _encounterShown
  val loading: LiveData<Boolean> get() = _loading
  val zodiacLoading: LiveData<Boolean> get() = _zodiacLoading
  val personalityLoading: LiveData<Boolean> get() = _personalityLoading
  
  /**
   * Delegating to the primary constructor runs `init` before the repository is stored.
   */
  constructor(application: Application, userRepository: UserRepository) : this(application) {
    this.userRepository = userRepository
  }
  
  init {
    // With no current user, both flags keep their `false` defaults.
    val currentUser = UserDataManager.currentUser
    currentUser?.let {
      _feedSearchVisible.value = !it.isFeedSearchHidden
      _encounterShown.value = AppSharedPrefs.getInstance().isEncounterInteracted(this.getApplication(), currentUser.id)
    }
    // EventBus throws if the same subscriber registers twice, so the check comes first.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }
  
  private fun addDisposable(dispose: Disposable) {
    disposables.add(dispose)
  }
  
  fun encounterPersonality() {
    // The flag starts as false and is never null, so this skips the request only while another
    // tracked request is in flight.
    if (_loading.value == false)
      UserDataManager.currentUser?.let { user ->
        if (user.hasApprovedMedia() || !user.channelSettings.isEncounterMediaRequired) {
          // `_loading` and `_personalityLoading` are set on subscribe and cleared on success or
          // error.
          addDisposable(AppRepository.getInstance().getEncounterPersonality(user.id)
              .doOnSubscribe { _loading.value = true; _personalityLoading.value = true }
              .doOnSuccess { _loading.value = false; _personalityLoading.value = false }
              .doOnError { _loading.value = false; _personalityLoading.value = false }
              .subscribe({ response ->
                personalityResult.setValue(Pair(response, null))
              }, { error ->
                personalityResult.setValue(Pair(null, error))
              }))
        } else {
          // For example, `hasApprovedMedia()` false with media required lands here, and no request
          // is made.
          profileIncomplete.value = (true)
        }
      }
  }
  
  fun encounterZodiac() {
    if (_loading.value == false)
      UserDataManager.currentUser?.let { user ->
        if (user.hasApprovedMedia() || !user.channelSettings.isEncounterMediaRequired) {
          // Same flow as the personality request, using the zodiac flag and result.
          addDisposable(AppRepository.getInstance().getEncounterZodiac(user.id)
              .doOnSubscribe { _loading.value = true; _zodiacLoading.value = true }
              .doOnSuccess { _loading.value = false; _zodiacLoading.value = false }
              .doOnError { _loading.value = false; _zodiacLoading.value = false }
              .subscribe({ response ->
                zodiacResult.setValue(Pair(response, null))
              }, { error ->
                zodiacResult.setValue(Pair(null, error))
              }))
        } else {
          profileIncomplete.value = (true)
        }
      }
  }
  
  fun loadPersonality() = encounterPersonality()

  fun loadZodiac() = encounterZodiac()

  /**
   * Disposing pending requests stops their callbacks from posting to LiveData after the model is
   * gone, and unregistering matches the registration in `init`.
   */
  override fun onCleared() {
    disposables.clear()
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }
  
  /**
   * Unlike the other actions, this is not gated on `_loading`.
   */
  fun turnOnPublicProfile() {
    UserDataManager.currentUser?.let {
      addDisposable(userRepository.setFeedSearchHidden(userId = it.id, hidden = false)
        .doOnSubscribe {
          _loading.value = true
        }.doAfterTerminate {
          _loading.value = false
        }.subscribe({
          // nothing to do on success
        }, {
          errorEvent.setValue(it)
        }))
    }
  }
  
  fun updateEncounterSettings(isEncounterZodiacEnabled: Boolean, isEncounterPersonalityEnabled: Boolean) {
    if (_loading.value == false) {
      
      UserDataManager.currentUser?.let { user ->
        if (!AppSharedPrefs.getInstance().isEncounterInteracted(this.getApplication(), user.id)) {
          AppSharedPrefs.getInstance().setEncounterInteracted(this.getApplication(), user.id, true)
          _encounterShown.value = true
        }
      }
      UserDataManager.currentUser?.let { user ->
        val initialZodiac = user.isEncounterZodiacEnabled
        val initialPersonality = user.isEncounterPersonalityEnabled
        
        user.deviceId = UserSharedPrefs.getInstance().getDeviceId(this.getApplication())
        user.isEncounterZodiacEnabled = isEncounterZodiacEnabled
        user.isEncounterPersonalityEnabled = isEncounterPersonalityEnabled
        addDisposable(AppRepository.getInstance().updateUser(user.id, user)
          .doOnSubscribe { _loading.value = true }
          .doOnError { _loading.value = false }
          .doFinally { _loading.value = false }
          .subscribe({ updatedUser: User ->
            RoomDataBaseHelper.saveUser(updatedUser)
            // The server's values are reported, not the requested ones.
            settingsUpdated.setValue(Pair(updatedUser.isEncounterZodiacEnabled, updatedUser.isEncounterPersonalityEnabled))
          }, { t ->
            Timber.e(t)
            // restore the previous settings
            user.isEncounterZodiacEnabled = (initialZodiac)
            user.isEncounterPersonalityEnabled = (initialPersonality)
            // Example: the user starts at (true, false) and asks for (false, true); the call
            // fails, so the user goes back to (true, false) and that pair is emitted.
            settingsUpdated.setValue(Pair(initialZodiac, initialPersonality))
          }))
      }
    }
  }
  
  /**
   * Delivery happens on the main thread, which `setValue` requires.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: FeedSearchHiddenChanged) {
    _feedSearchVisible.value = !event.isHidden
  }
  
}
