/*
 * An injected singleton whose methods each wrap one AppRepository call and add a doOnNext or
 * andThen step. The local update runs only when the server call emits, so a failed call leaves the
 * cached user as it was.
 */
package com.mingle.twine.repository

import com.mingle.twine.TwineApplication
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.User
import com.mingle.twine.models.UserSetting
import com.mingle.twine.models.requests.UpdateFeedSearchHidden
import com.mingle.twine.models.requests.UpdateUserSetting
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The current user's own changes, as the screens make them: each goes to the server through
 * AppRepository, and what the server accepts is kept as the current user.
 */
@Singleton
class UserRepository @Inject constructor() {

    fun getCurrentUser(): User? = UserDataManager.currentUser

    /**
     * The server answers with the whole user, which replaces the current one; the screens that
     * show it hear of it through the user event.
     */
    fun updateUser(user: User): Observable<User> =
        AppRepository.getInstance().updateUser(user.id, user)
            .doOnNext {
                // cacheUser stores the server's copy, not the argument, so any field the server
                // changed takes effect locally.
                UserDataManager.cacheUser(it)
                // clearUserEvent runs only after the new user has been stored.
                UserDataManager.clearUserEvent()
            }

    /**
     * Emits the user id once the server has blocked or unblocked that user.
     */
    fun blockUser(userId: Int, isBlock: Boolean): Observable<Int> {
        val request = if (isBlock) {
            AppRepository.getInstance().blockUser(userId)
        } else {
            AppRepository.getInstance().unblockUser(userId)
        }
        // andThen emits userId only after the block or unblock call completes. If that call fails,
        // the error passes on and no id is emitted.
        return request.andThen(Observable.just(userId))
    }

    fun updateUserSetting(userSetting: UserSetting): Observable<Any> {
        val request = UpdateUserSetting(TwineApplication.getInstance(), userSetting)
        return AppRepository.getInstance().updateUserSettingsObservable(request.userId, request)
            .doOnNext {
                // Only the setting object on the cached user is replaced, and only when a user is
                // signed in. With no user, the server change is not copied locally.
                UserDataManager.currentUser?.let { user ->
                    user.userSetting = userSetting
                    UserDataManager.saveUser(user)
                }
            }
    }

    fun setFeedSearchHidden(userId: Int, hidden: Boolean): Observable<Any> {
        val request = UpdateFeedSearchHidden(TwineApplication.getInstance(), hidden)
        return AppRepository.getInstance().updateFeedSearchHidden(userId, request)
            .doOnNext {
                // Same pattern as above: once the server accepts the change, the flag is copied
                // onto the current user and saved.
                UserDataManager.currentUser?.let { user ->
                    user.isFeedSearchHidden = hidden
                    UserDataManager.saveUser(user)
                }
            }
    }
}
