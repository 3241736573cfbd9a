/*
 * A plain holder that is filled field by field after it is created. Its ints start at 0 and its
 * references at null until they are set.
 */
package com.mingle.twine.models.eventbus

import com.mingle.twine.models.response.SystemNotificationUserInfo

/**
 * A match between two users: userId (the sender) and matchedUserId (the receiver), with their
 * inbox ids. It waits until the match's first message arrives; notificationId is then the stored
 * notification's row.
 */
class NewMatchedNotificationEvent {
    var message: String? = null
    var userId: Int = 0
    var inboxUserId: Int = 0
    var matchedUserId: Int = 0
    var matchedUserName: String? = null
    var matchedInboxUserId: Int = 0
    var matchedUserPhotoUrl: String? = null
    var matchedUserInfo: SystemNotificationUserInfo? = null
    var notificationId: Long? = null
    /**
     * Stamped once with the wall-clock time when the object is created, not when it is filled or
     * posted.
     */
    val matchedAt: Long = System.currentTimeMillis()

    /**
     * getName, getSenderId and getReceiverId return matchedUserName, userId and matchedUserId
     * unchanged.
     */
    fun getName(): String? = matchedUserName

    fun getSenderId(): Int = userId

    fun getReceiverId(): Int = matchedUserId
}
