/*
 * Wraps the app's Room DAO in a companion object of static helpers for the signed-in user, cached
 * feed users, notifications, charms and pending file uploads. Most methods get the database
 * through TwineRoomDatabase.getInstance(TwineApplication.instance) and make one DAO call, so the
 * SQL itself lives in TwineDao. Some helpers run synchronously on the caller's thread. Others wrap
 * the call in an RxJava Single or Completable and subscribe on the io scheduler themselves, and
 * the rest return a lazy stream whose work starts only when the caller subscribes. Several
 * notification writes also adjust the count held by TwineSessionManager or post
 * ReloadNotifications on the default EventBus so that open lists reload.
 */
package com.mingle.twine.room

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData

import com.mingle.global.utils.Log
import com.mingle.twine.TwineApplication
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.Charm
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.FileUploadData
import com.mingle.twine.models.Notification
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.ReloadNotifications
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.scheduler.SchedulerUtils

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class RoomDataBaseHelper {

    companion object {

        /**
         * The DAO's id-list query takes strings, so the Int ids are mapped to their string form
         * first. A null list yields a Single that fails with a bare Throwable instead of querying,
         * while an empty list still reaches the DAO and its IN clause. Compare getUsersByIds,
         * which returns null for null input.
         */
        fun getUsersByIdList(ids: List<Int>?): Single<MutableList<FeedUser?>> {
            val roomArrayList = ids?.map { it.toString() }
            if (roomArrayList != null) {
                return TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().getFeedUsersByIds(roomArrayList)
            } else {
                return Single.error(Throwable())
            }
        }

        /**
         * This is a fire-and-forget write on the io scheduler, and CheckResult is suppressed
         * because the Disposable is dropped. A null user makes the callable do nothing, and any
         * failure is only printed.
         */
        @SuppressLint("CheckResult")
        fun updateUser(user: User?) {
            val single = Single.fromCallable {
                if (user != null) {
                    TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().insertUser(user)
                }
            }.subscribeOn(Schedulers.io())

            single.subscribe({}, {
                it.printStackTrace()
            })

        }

        /**
         * Merges fields kept on this device into a freshly received user. Say-hi counts, match
         * ids, flag ids and reminded ids are always taken from the stored copy, overwriting
         * whatever newUser carried, while channelSettings is taken only when newUser has none.
         * With no stored user, newUser is saved unchanged; the same, now mutated, instance is
         * returned after UserDataManager.saveUser.
         */
        @JvmStatic
        fun saveUser(newUser: User): User {
            val userFromDatabase = UserDataManager.getUserFromDatabase()
            userFromDatabase?.let {
                newUser.setSayHiCountMap(it.sayHiCountMap)
                newUser.setMatchIds(it.matchIds)
                newUser.setFlagIds(it.flagIds)
                newUser.reminedUserIds = it.reminedUserIds
                if (newUser.channelSettings == null) {
                    newUser.channelSettings = it.channelSettings
                }
            }
            UserDataManager.saveUser(newUser)
            return newUser
        }

        /**
         * This is a synchronous read on the caller's thread; getAllFeedUsersSingle is the lazy
         * variant that queries on subscription.
         */
        @JvmStatic
        fun getAllFeedUsers(): MutableList<FeedUser?> {
            return TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().getAllFeedUsers()

        }

        @JvmStatic
        fun getAllFeedUsersSingle(): Single<MutableList<FeedUser?>> {
            return TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().getAllFeedUsersSingle()

        }

        @JvmStatic
        fun deleteUsersByIds(userIds: List<Int>) {
            TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().deleteUsersByIds(userIds)

        }

        @JvmStatic
        fun getNotificationByGroup(groupId: Long): Notification? {
            return TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().getNotificationByGroup(groupId)

        }

        /**
         * The update runs on io and the session count is decremented once on completion. The DAO's
         * changed-row count is not checked, so the decrement follows any completed update, whether
         * or not a row had this id. A failure is dropped by the empty error handler, and then no
         * decrement occurs.
         */
        @JvmStatic
        fun markNotificationAsRead(id: Long) {
            Completable.fromAction { TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().markNotificationRead(id) }
                    .subscribeOn(Schedulers.io())
                    .doOnComplete {
                        TwineSessionManager.getInstance().decrementNotificationCount(TwineApplication.instance)
                    }
                    .subscribe({}, {})
        }

        // Same as markNotificationAsRead, but runs on the calling thread
        fun markNotificationAsReadSync(id: Long) {
            TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().markNotificationRead(id)
            TwineSessionManager.getInstance().decrementNotificationCount(TwineApplication.instance)
        }

        /**
         * The helper itself, under the instance form the notifications screen calls it by.
         */
        fun getInstance(): Companion = this

        /**
         * Every stored notification, newest first (safe off the main thread only).
         */
        fun getNotifications(): List<Notification> = getAllNotifications().filterNotNull()

        /**
         * JvmName renames the Java getter to notificationList(), because the default name
         * getNotifications() would clash on the JVM with the function of that name above.
         */
        val notifications: List<Notification>
            @JvmName("notificationList") get() = getNotifications()

        /**
         * Marks every notification read and resets the count; the lists showing them reload.
         */
        fun markNotificationsAsRead(): Single<Boolean> =
            markAllNotificationsAsRead().doOnSuccess { EventBus.getDefault().post(ReloadNotifications()) }

        /**
         * This alias runs the synchronous variant, so both the update and the count decrement
         * happen on the caller's thread before it returns.
         */
        fun markAsRead(id: Long) = markNotificationAsReadSync(id)

        /**
         * This is lazy, so nothing is updated until something subscribes. The callable marks every
         * row read and emits true, and doOnSuccess then resets the session count. A caller chain
         * such as markNotificationsAsRead runs its own doOnSuccess after that reset.
         */
        fun markAllNotificationsAsRead(): Single<Boolean> {
            return Single.fromCallable {
                  TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().markAllNotificationsRead()
                true
            }.compose(SchedulerUtils.ioToMain())

                .doOnSuccess {
                    TwineSessionManager.getInstance().resetNotificationCount(TwineApplication.instance)
                }
        }

        /**
         * Rows arrive highest id first, with nullable elements; getNotifications and
         * getUnreadNotifications drop the nulls.
         */
        @JvmStatic
        fun getAllNotifications(): MutableList<Notification?> {
            return TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().getAllNotifications()

        }

        /**
         * The unread notifications, newest first, for counting them.
         */
        @JvmStatic
        fun getUnreadNotifications(): List<Notification> {
            // This loads every row and filters in memory, keeping the DAO's order.
            // countUnreadNotifications gets just the number through a SQL COUNT.
            return getAllNotifications().filterNotNull().filter { !it.isRead }
        }

        /**
         * The Single is lazy and bound to no scheduler, so the insert runs on whichever thread
         * subscribes. Under REPLACE, a notification whose key already exists overwrites the old
         * row, and the emitted Long is the row id. ReloadNotifications is posted only after a
         * successful insert, and the unread count is not touched here.
         */
        @JvmStatic
        fun insertNotification(notification: Notification): Single<Long> {
            return Single.fromCallable {
               return@fromCallable TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().insertNotification(notification)
            }.doOnSuccess {
                EventBus.getDefault().post(ReloadNotifications())
            }
        }

        /**
         * Every step is synchronous and in this order: the rows are removed, then the session
         * count refresh is requested, then listeners are told to reload. An empty list deletes
         * nothing but still refreshes and posts.
         */
        @JvmStatic
        fun deleteNotifications(ids: List<Long>) {
            TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().deleteNotificationsByIds(ids)
            TwineSessionManager.getInstance().refreshNotificationCount(TwineApplication.instance)
            EventBus.getDefault().post(ReloadNotifications())
        }

        /**
         * This follows the same sequence as deleteNotifications but selects rows by avatarGroupId.
         */
        @JvmStatic
        fun deleteNotificationsByGroup(groupId: Long) {
            TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().deleteNotificationsByGroup(groupId)
            TwineSessionManager.getInstance().refreshNotificationCount(TwineApplication.instance)
            EventBus.getDefault().post(ReloadNotifications())
        }

        /**
         * A null id returns null without touching the database.
         */
        @JvmStatic
        fun getCharmById(charmId: Int?): Charm? {
            return charmId?.let {
                TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().getCharmById(it)
            }
        }

        @JvmStatic
        fun getFeedUser(userId: String): FeedUser? {
            return TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().getFeedUserById(userId)

        }

        /**
         * A null list does nothing. Otherwise the whole list, null elements included, goes to one
         * REPLACE call on io, and errors are discarded by the empty handler.
         */
        @JvmStatic
        fun insertCharms(charms: List<Charm?>?) {
            charms?.let {
                Completable.fromAction {
                    TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().updateCharms(charms)
                }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({}, {})
            }
        }

        /**
         * This behaves like insertCharms for a single charm, and nothing happens for null.
         */
        @JvmStatic
        fun insertCharm(charm: Charm?) {
            charm?.let {
                Completable.fromAction {
                    TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().insertCharm(charm)
                }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({

                        }, {

                        })
            }
        }

        fun getAllCharms(): MutableList<Charm?> {
            return TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().getAllCharms()
        }

        /**
         * Prunes stale cached feed users through SchedulerUtils.ioToMainCompletable. Errors are
         * printed, and nothing is reported back to the caller.
         */
        @JvmStatic
        fun deleteOldFeedUser() {
            Completable
                    .fromCallable {
                        // The cutoff lies 60 days back: 1000 × 60 × 60 × 24 × 60 = 5,184,000,000
                        // ms, computed in Long. With a clock of 10,000,000,000 the cutoff is
                        // 4,816,000,000, and every feed user whose cacheTime is below that is
                        // deleted.
                        val cutoffMillis = System.currentTimeMillis() - 1000L * 60L * 60L * 24L * 60L
                        TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().deleteFeedUsersOlderThan(cutoffMillis)
                    }.compose(SchedulerUtils.ioToMainCompletable())
                    .subscribe({

                    }, {
                        it.printStackTrace()
                    })
        }

        /**
         * This runs on io and is fire-and-forget. subscribe() has no error handler, so a failing
         * insert goes to RxJava's global error handler. updateFeedUser performs the same REPLACE
         * insert synchronously.
         */
        @JvmStatic
        fun insertFeedUser(feedUser: FeedUser?) {

            Single.fromCallable {
                if (feedUser != null) {
                    TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().insertFeedUser(feedUser)
                }

            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()

        }

        @JvmStatic
        fun updateFeedUser(feedUser: FeedUser?) {
            feedUser?.let {
                TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().insertFeedUser(feedUser)
            }

        }


        /**
         * The insert is asynchronous and its errors are dropped, whereas delete below runs
         * synchronously on the caller's thread.
         */
        fun insert(file: FileUploadData?) {
            file?.let {
                Completable.fromAction {
                    TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().insertFileUpload(it)
                }
                        .subscribeOn(Schedulers.io())
                        .subscribe({}, {})
            }
        }

        fun delete(file: FileUploadData?) {
            file?.let {
                TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().deleteFileUpload(it)
            }
        }

        @JvmStatic
        fun observeUserCharm(userId: Int): LiveData<List<Charm?>> {
            return TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().observeUserCharm(userId)
        }

        /**
         * Copies display fields from the stored charm onto newCharm in place: the name and photo
         * url always, and the summary only when needSummary is true. If no charm with that id is
         * stored, newCharm keeps its own values. A throw from the lookup is logged and likewise
         * leaves newCharm unchanged.
         */
        @JvmStatic
        fun refreshCharm(newCharm: Charm, needSummary: Boolean) {
            try {
                val charmFromDb = getCharmById(newCharm.id)
                charmFromDb?.let {
                    val charmImage: String = it.profile_photo_url
                    val charmName: String = it.name
                    newCharm.name = charmName
                    newCharm.profile_photo_url = charmImage

                    if (needSummary) {
                        newCharm.summary = it.summary
                    }
                }

            } catch (throwable: Throwable) {
                Log.d(throwable)
            }

        }

        /**
         * Returns null for a null charm. Otherwise it returns a cold Completable, so nothing is
         * deleted until the caller subscribes.
         */
        @JvmStatic
        fun deleteCharm(charm: Charm?): Completable? {
            return charm?.let {
                Completable.fromCallable {
                    TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().deleteCharm(it)
                }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }

        /**
         * Empties every table. Any exception is only printed, so callers get no signal when the
         * clear does not happen.
         */
        @JvmStatic
        fun clearDatabase() {
            try {
                TwineRoomDatabase.getInstance(TwineApplication.instance).clearAllTables()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * TwineSessionManager.clearRoomDatabase empties the database under this name.
         */
        @JvmStatic
        fun clearAll() = clearDatabase()

        /**
         * Counts every notification, read or unread; compare countUnreadNotifications.
         */
        @JvmStatic
        fun getTotalCount(): Long {
            return TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().countNotifications()
        }

        @JvmStatic
        fun clearAllCharms() {
            TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().clearCharms()
        }

        /**
         * Unlike getUsersByIdList, null input yields null instead of a failing Single, and the
         * string ids are passed through unchanged.
         */
        @JvmStatic
        fun getUsersByIds(ids: List<String>?): Single<MutableList<FeedUser?>>? {
            return ids?.let {
                TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().getFeedUsersByIds(it)
            }
        }

        @JvmStatic
        fun getAll(): MutableList<FileUploadData> {
            return TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().getAllFileUploads()
        }

        @JvmStatic
        fun countUnreadNotifications(): Long {
            return TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().countUnreadNotifications()
        }

        @JvmStatic
        fun getMeetCardUsers(): Single<MutableList<FeedUser>> {
            return TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().getMeetCardUsers()
        }

        /**
         * Removes only unviewed cards, so feed users that were already viewed stay cached.
         */
        @JvmStatic
        fun clearMeetCardUsers() {
            TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().clearMeetCardUsers()
        }

        /**
         * The feed users cached under the country filter of the user before.
         */
        @JvmStatic
        fun clearCountryData() = clearMeetCardUsers()

        /**
         * The user with the following list of its stored copy when the server sent none.
         */
        @JvmStatic
        fun attachFollowingList(user: User): User {
            // Only a null list is filled in, so an empty list from the server is kept. With no
            // stored user, the field stays null.
            if (user.followingIds == null) {
                user.followingIds = UserDataManager.getUserFromDatabase()?.followingIds
            }
            return user
        }

        /**
         * Room's LiveData re-queries whenever the feeduser table changes, so observers receive
         * updates for as long as they observe.
         */
        @JvmStatic
        fun observeFeedUser(userId: Int): LiveData<FeedUser?> {
            return TwineRoomDatabase.getInstance(TwineApplication.instance).twineDao().observeFeedUser(userId)
        }
    }
}
