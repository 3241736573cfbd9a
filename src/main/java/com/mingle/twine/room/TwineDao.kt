/*
 * Declares the Room DAO whose generated implementation backs the queries in RoomDataBaseHelper,
 * covering the user, feeduser, notification, charm and FileUploadData tables. Methods with plain
 * return types run synchronously on the calling thread, Single results query when subscribed, and
 * LiveData results re-query whenever their table changes. Every insert uses REPLACE, so writing a
 * row whose key already exists overwrites that row and returns row ids.
 */
package com.mingle.twine.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.mingle.twine.models.Charm
import com.mingle.twine.models.FeedUser
import com.mingle.twine.models.FileUploadData
import com.mingle.twine.models.Notification
import com.mingle.twine.models.User

import io.reactivex.Single

@Dao
interface TwineDao {
    /**
     * Room maps the first row of the table into the returned User.
     */
    @Query("SELECT * FROM user")
    fun getUser(): User

    /**
     * Room expands the list into one placeholder per id, so an empty list deletes nothing.
     */
    @Query("DELETE FROM notification WHERE id IN (:ids)")
    fun deleteNotificationsByIds(ids: List<Long>)

    @Query("DELETE FROM charm")
    fun clearCharms()

    @Delete
    fun deleteFileUpload(fileUpload: FileUploadData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFileUpload(fileUpload: FileUploadData): Long

    /**
     * There is no WHERE clause, so every notification becomes read.
     */
    @Query("UPDATE notification SET isRead = 1")
    fun markAllNotificationsRead()

    /**
     * Returns the number of rows changed, which is 0 when no notification has this id.
     */
    @Query("UPDATE notification SET isRead = 1 WHERE id = :id")
    fun markNotificationRead(id: Long): Int

    /**
     * Rows come highest id first, and the list type allows null elements, which callers filter
     * out.
     */
    @Query("SELECT * FROM notification ORDER BY id DESC")
    fun getAllNotifications(): MutableList<Notification?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotification(notification: Notification): Long

    @Query("DELETE FROM notification WHERE avatarGroupId = :groupId")
    fun deleteNotificationsByGroup(groupId: Long)

    @Query("SELECT * FROM charm WHERE userId = :userId ORDER BY position ASC")
    fun observeUserCharm(userId: Int): LiveData<List<Charm?>>

    /**
     * LIMIT 1 has no ORDER BY, so when a group holds several notifications, which one comes back
     * is not fixed.
     */
    @Query("SELECT * FROM notification WHERE avatarGroupId = :groupId LIMIT 1")
    fun getNotificationByGroup(groupId: Long): Notification?

    @Query("SELECT * FROM feeduser WHERE id = :userId")
    fun getFeedUserById(userId: String): FeedUser?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCharm(charm: Charm): Long

    @Query("SELECT * FROM charm WHERE id = :id")
    fun getCharmById(id: Int): Charm?

    @Query("SELECT * FROM charm ORDER BY ID ASC")
    fun getAllCharms(): MutableList<Charm?>

    /**
     * Returns one row id per element, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateCharms(charms: List<Charm?>): MutableList<Long?>

    @Query("SELECT COUNT(*) FROM notification")
    fun countNotifications(): Long

    //insertFeedUsers works like Insert or Update
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFeedUsers(entity: List<FeedUser?>): MutableList<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(entity: User): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFeedUser(entity: FeedUser): Long

    @Delete
    fun deleteCharm(charm: Charm)

    @Query("SELECT * FROM feeduser")
    fun getAllFeedUsers(): MutableList<FeedUser?>

    @Query("SELECT * FROM feeduser WHERE id IN (:ids)")
    fun getFeedUsersByIds(ids: List<String>): Single<MutableList<FeedUser?>>

    @Query("SELECT * FROM feeduser")
    fun getAllFeedUsersSingle(): Single<MutableList<FeedUser?>>

    /**
     * This matches the ID column, as the lookups by id list do.
     */
    @Query("DELETE FROM feeduser WHERE ID IN (:userIds)")
    fun deleteUsersByIds(userIds: List<Int>)

    /**
     * This is a strict comparison, so a row whose cacheTime equals time is kept.
     */
    @Query("DELETE FROM feeduser WHERE cacheTime < :time")
    fun deleteFeedUsersOlderThan(time: Long)

    @Query("SELECT * FROM FileUploadData")
    fun getAllFileUploads(): MutableList<FileUploadData>

    /**
     * This gives the same number as the size of RoomDataBaseHelper.getUnreadNotifications(), but
     * computes it in SQL without loading rows.
     */
    @Query("SELECT COUNT(*) FROM notification WHERE isRead = 0")
    fun countUnreadNotifications(): Long

    /**
     * The meet cards not yet viewed, in the order they were loaded.
     */
    @Query("SELECT * FROM feeduser WHERE unview_feed = 1 ORDER BY loadedTime ASC")
    fun getMeetCardUsers(): Single<MutableList<FeedUser>>

    /**
     * Uses the same filter as getMeetCardUsers, so it removes exactly the rows that query returns.
     */
    @Query("DELETE FROM feeduser WHERE unview_feed = 1")
    fun clearMeetCardUsers()

    @Query("SELECT * FROM feeduser WHERE id = :userId")
    fun observeFeedUser(userId: Int): LiveData<FeedUser?>
}
