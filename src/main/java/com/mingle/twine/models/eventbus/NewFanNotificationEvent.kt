/*
 * Both fields start null and are filled in after the event is created.
 */
package com.mingle.twine.models.eventbus

/**
 * Someone liked the user; notificationId is the stored notification's row.
 */
class NewFanNotificationEvent {
    var notificationId: Long? = null
    var message: String? = null
}
