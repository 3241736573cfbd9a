/*
 * Receivers call shouldHandle, which compares by identity, so a null source reaches every
 * receiver.
 */
package com.mingle.twine.models.eventbus

/**
 * A feed user changed; source is the screen that changed it, which already shows the change.
 */
class FeedUserChangeEvent(val userId: Int, private val source: Any?) {
    fun shouldHandle(receiver: Any): Boolean = receiver !== source
}
