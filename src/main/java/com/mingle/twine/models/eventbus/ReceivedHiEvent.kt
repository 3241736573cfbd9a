/*
 * Every field starts null or 0 and is set after construction; senderInboxUserId stays 0 unless it
 * is assigned.
 */
package com.mingle.twine.models.eventbus

/**
 * Someone said hi to the user; type is the notification type ("hi") and notificationId the
 * stored notification's row.
 */
class ReceivedHiEvent {
    var notificationId: Long? = null
    var senderInboxUserId: Int = 0
    var senderName: String? = null
    var senderPhotoUrl: String? = null
    var message: String? = null
    var type: String? = null
}
