/*
 * Base for profile-editing bottom sheets. It sends a changed User or UserSetting through
 * UserRepository and reports the outcome through abstract result callbacks. onCreate fetches the
 * repository from the application component, so the request methods must run after it. Full-height
 * sheets turn on the parent's keyboard listener, while observeKeyboard feeds a separate Boolean
 * stream into onKeyboardStateChanged. Each request toggles the activity's progress indicator and
 * is disposed when the host activity is destroyed.
 */
package com.mingle.twine.fragments.dialog

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.User
import com.mingle.twine.models.UserSetting
import com.mingle.twine.models.eventbus.FeedUserFilterChanged
import com.mingle.twine.models.eventbus.UpdateLookingForGenderEvent
import com.mingle.twine.repository.UserRepository
import com.mingle.twine.utils.TwineSessionManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import cz.msebera.android.httpclient.util.TextUtils
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

abstract class BaseEditProfileBottomSheetDialogFragment : BaseBottomSheetAllowStateLossDialogFragment() {

    protected lateinit var userRepository: UserRepository

    protected abstract fun onUserUpdateResult(isSuccessful: Boolean, errorMessage: String?)

    protected abstract fun onUserSettingUpdateResult(isSuccessful: Boolean, errorMessage: String?)

    /**
     * This is fed only by observeKeyboard, not by the layout listener behind onExpandChanged.
     */
    protected open fun onKeyboardStateChanged(isOpen: Boolean) {}

    /** A full-height sheet fills the screen, and follows the keyboard through onExpandChanged. */
    open fun isFullHeight(): Boolean = false

    protected open fun onExpandChanged(isOpen: Boolean) {}

    /**
     * isFullHeight drives both isFullScreen and whether the base class installs its keyboard
     * listener.
     */
    override fun isFullScreen(): Boolean = isFullHeight()

    override fun needsKeyboardListener(): Boolean = isFullHeight()

    override fun onKeyboardVisibilityChanged(isOpen: Boolean) = onExpandChanged(isOpen)

    /** Hands each keyboard open or close to onKeyboardStateChanged until the sheet is destroyed. */
    protected fun observeKeyboard(keyboardVisibility: Observable<Boolean>) {
        // Disposal follows this sheet's own lifecycle, unlike the update requests, which follow
        // the activity's lifecycle.
        keyboardVisibility
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { onKeyboardStateChanged(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Calling a request before this point fails on the uninitialised lateinit.
        userRepository = TwineApplication.getInstance().appComponent.userRepository()
    }

    /**
     * A null newUser does nothing and triggers no result callback.
     */
    protected fun requestUpdateUser(newUser: User?) {
        newUser?.let { user ->
            val lookingForChanged = UserDataManager.getCurrentUser()?.lookingFor != user.lookingFor

            // lookingForChanged is taken before the request, from the cached current user; a
            // missing current user counts as a change unless the new lookingFor is also null.
            userRepository.updateUser(user)
                .doOnSubscribe {
                    // setProgressVisible(false) runs at subscription, and hideProgress runs on
                    // every notification, so both success and error paths hide progress.
                    baseTwineActivity.setProgressVisible(false)
                }
                .doOnEach {
                    baseTwineActivity.hideProgress()
                }
                .`as`(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            baseTwineActivity.lifecycle, Lifecycle.Event.ON_DESTROY
                        )
                    )
                )
                .subscribe(Consumer {
                    // When the looking-for value changed, both events are posted and matched users
                    // are refetched with true, all before the result callback.
                    if (lookingForChanged) {
                        EventBus.getDefault().post(UpdateLookingForGenderEvent())
                        EventBus.getDefault().post(FeedUserFilterChanged())

                        TwineSessionManager.getInstance().fetchMatchedUsers(true)
                    }

                    // Success passes an empty string as the message.
                    onUserUpdateResult(true, "")
                }, Consumer { e ->
                    val errorMessage =
                        TwineApplication.getInstance().retrofitHelper.getErrorMessage(e)
                    // An empty message from the retrofit helper is replaced by the generic
                    // unknown-error string.
                    onUserUpdateResult(
                        false,
                        if (TextUtils.isEmpty(errorMessage)) TwineApplication.getInstance().getString(R.string.tw_error_unknown) else errorMessage
                    )
                })
        }
    }

    /**
     * Same flow as requestUpdateUser, without the looking-for events; a null setting does nothing
     * and triggers no callback.
     */
    protected fun requestUpdateUserSetting(newUserSetting: UserSetting?) {
        newUserSetting?.let { setting ->
            userRepository.updateUserSetting(setting)
                .doOnSubscribe {
                    baseTwineActivity.setProgressVisible(false)
                }
                .doOnEach {
                    baseTwineActivity.hideProgress()
                }
                .`as`(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            baseTwineActivity.lifecycle, Lifecycle.Event.ON_DESTROY
                        )
                    )
                )
                .subscribe(Consumer {
                    onUserSettingUpdateResult(true, "")
                }, Consumer { e ->
                    val errorMessage =
                        TwineApplication.getInstance().retrofitHelper.getErrorMessage(e)
                    onUserSettingUpdateResult(
                        false,
                        if (TextUtils.isEmpty(errorMessage)) TwineApplication.getInstance().getString(R.string.tw_error_unknown) else errorMessage
                    )
                })
        }
    }

}
