/*
 * Ties a local broadcast receiver to a lifecycle: it registers on resume and unregisters on pause,
 * so the receiver only gets broadcasts while the owner is resumed. Right after each registration
 * it asks the application's pusher manager to retry pending broadcasts. ReceiverWrapper pairs the
 * receiver with the filter it is registered under.
 */
package com.mingle.twine.models

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mingle.twine.TwineApplication

class LocalReceiverLifecycleAware(
    private val context: Context,
    private val receiverWrapper: ReceiverWrapper
): LifecycleEventObserver {
    private fun registerReceiver() {
        LocalBroadcastManager
            .getInstance(context)
            .registerReceiver(
                receiverWrapper.receiver,
                receiverWrapper.filter
            )
        // This runs after registration so that any resent broadcast finds the receiver in place;
        // if pusherManagement is null, nothing is retried.
        TwineApplication.getInstance().pusherManagement?.retryPendingBroadcasts()
    }

    private fun unregisterReceiver() {
        // The same receiver instance from receiverWrapper is removed, matching the one registered
        // on resume.
        LocalBroadcastManager
            .getInstance(context)
            .unregisterReceiver(receiverWrapper.receiver)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_RESUME -> {
                registerReceiver()
            }
            Lifecycle.Event.ON_PAUSE -> {
                unregisterReceiver()
            }
            else -> {}
        }
    }

    /**
     * Holds the receiver together with its filter, used on every resume to register them.
     */
    data class ReceiverWrapper(
        val receiver: BroadcastReceiver,
        val filter: IntentFilter
    )
}
