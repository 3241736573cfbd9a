/*
 * Gives a ViewModel an AutoDispose lifecycle scope, so RxJava subscriptions bound to it are
 * disposed when the ViewModel is cleared. A BehaviorSubject holds the current event and starts at
 * CREATED. onCleared pushes CLEARED, and the corresponding-events function tells AutoDispose that
 * a subscription made at CREATED ends at CLEARED.
 */
package com.mingle.twine.base.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction
import com.uber.autodispose.lifecycle.LifecycleEndedException
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.autodispose.lifecycle.LifecycleScopes
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Base ViewModel that provides lifecycle events for autoDispose RxJava subscriptions
 */
abstract class AutoDisposeViewModel(application: Application) :
    AndroidViewModel(application), LifecycleScopeProvider<AutoDisposeViewModel.ViewModelEvent> {

    private val lifecycleSubject = BehaviorSubject.createDefault(ViewModelEvent.CREATED)

    enum class ViewModelEvent {
        CREATED,
        CLEARED
    }

    /**
     * hide() stops callers from casting back to the subject and emitting events themselves.
     */
    override fun lifecycle(): Observable<ViewModelEvent> = lifecycleSubject.hide()

    override fun requestScope(): CompletableSource = LifecycleScopes.resolveScopeFromLifecycle(this)

    override fun correspondingEvents(): CorrespondingEventsFunction<ViewModelEvent> = endEventsFunction

    override fun onCleared() {
        lifecycleSubject.onNext(ViewModelEvent.CLEARED)
        super.onCleared()
    }

    override fun peekLifecycle(): ViewModelEvent? = lifecycleSubject.value

    companion object {

        /**
         * Binding after CLEARED throws LifecycleEndedException, since no later event exists to end
         * the subscription.
         */
        private val endEventsFunction = CorrespondingEventsFunction<ViewModelEvent> { event ->
            when (event) {
                ViewModelEvent.CREATED -> ViewModelEvent.CLEARED
                else -> throw LifecycleEndedException("Cannot bind to ViewModel lifecycle after onCleared.")
            }
        }
    }
}
