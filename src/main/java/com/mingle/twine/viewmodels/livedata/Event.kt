package com.mingle.twine.viewmodels.livedata

/**
 * A value handed to observers once: a second observer (or the same one after a configuration
 * change) gets nothing.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
