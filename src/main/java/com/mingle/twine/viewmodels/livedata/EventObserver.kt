/*
 * Calls the action with an event's value only if no observer has taken that event yet.
 */
package com.mingle.twine.viewmodels.livedata

import androidx.lifecycle.Observer

/**
 * Observes a LiveData of events and hands each event's value on once.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
