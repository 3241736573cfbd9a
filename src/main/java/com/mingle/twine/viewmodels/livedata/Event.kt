/*
 * Wraps one value so it is acted on once; peekContent reads it without marking it handled.
 */
package com.mingle.twine.viewmodels.livedata

/**
 * A value sent once through a LiveData: the first reader takes it, later ones see it handled.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
