/*
 * Room stores each charm as a row keyed by id, and Gson fills the same fields from the server's
 * snake_case keys. Read state lives only in status, so isNew and isRead, which both test it
 * against 0, are always opposites. fillUser copies sender details from a FeedUser, and isSameAs
 * matches charms by id alone.
 */
package com.mingle.twine.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A "hi" (charm) another user sent to the current user. status is 0 until the charm is viewed;
 * name and profile_photo_url describe the sender and may be filled in later from a cached user.
 */
@Entity
class Charm {
    @PrimaryKey
    var id: Int = 0
    var status: Int = 0
    var position: Int = 0
    @SerializedName("created_at")
    var createdAt: String? = null
    @SerializedName("user_id")
    var userId: Int = 0
    @SerializedName("jsh_user_id")
    var jshUserId: Int = 0
    var name: String = ""
    var profile_photo_url: String = ""
    var summary: String? = null
    @SerializedName("message_text")
    var messageText: String? = null
    @SerializedName("coin_reward")
    var coinReward: Int = 0
    @SerializedName("discount_count")
    var discountCount: Int = 0
    @SerializedName("unread_count")
    var unreadCount: Int = 0

    fun getPhotoUrl(): String = profile_photo_url

    fun isNew(): Boolean = status == 0

    fun isRead(): Boolean = status != 0

    /**
     * Same charm, whatever its state.
     */
    fun isSameAs(other: Charm?): Boolean = other != null && id == other.id

    /**
     * Takes the sender's name and primary photo from a cached feed user; with overwrite false only
     * empty values are filled.
     */
    fun fillUser(user: FeedUser, overwrite: Boolean) {
        // Example: with name "" and overwrite false, name takes user.displayName; with name "Ann"
        // it stays "Ann" unless overwrite is true. A null displayName or thumbnail becomes "", so
        // both fields stay non-null.
        if (overwrite || name.isEmpty()) {
            name = user.displayName ?: ""
        }
        if (overwrite || profile_photo_url.isEmpty()) {
            profile_photo_url = UserPhoto.getThumbnailUrl(user.primaryPhoto) ?: ""
        }
    }
}
