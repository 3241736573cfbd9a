package com.mingle.twine.viewmodels.livedata

import androidx.lifecycle.Observer

/**
 * Observes LiveData of [Event]s and runs [onEventUnhandledContent] once per event.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
