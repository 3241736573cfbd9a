/*
 * jshUserId starts at 0 and is set after the event is created.
 */
package com.mingle.twine.models.eventbus

/**
 * A user took back their like of the user; jshUserId is that user.
 */
class ReceivedRewindEvent {
    var jshUserId: Int = 0
}
