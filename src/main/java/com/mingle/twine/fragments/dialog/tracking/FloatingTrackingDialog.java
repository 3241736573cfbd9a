/*
 * A started service that empties TrackingQueue each time it is started. Every event is shown as a
 * short toast, with the event name on the first line and each parameter as "key: value" below it.
 * The service is not sticky and cannot be bound.
 */
package com.mingle.twine.fragments.dialog.tracking;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.mingle.twine.utils.tracking.TrackingQueue;

/**
 * Shows the tracking events on screen as they are logged, on builds with the tracking overlay:
 * each start takes the waiting events from TrackingQueue and shows each with its parameters.
 */
public class FloatingTrackingDialog extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Pair<String, Bundle> event;
        while ((event = TrackingQueue.poll()) != null) {
            // String.valueOf turns a null event name into the text "null", so building the message
            // never fails on it.
            StringBuilder text = new StringBuilder(String.valueOf(event.first));
            if (event.second != null) {
                for (String key : event.second.keySet()) {
                    text.append('\n').append(key).append(": ").append(event.second.get(key));
                }
            }
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
        // With START_NOT_STICKY, a service killed by the system is not restarted on its own. The
        // next start drains whatever has been queued since.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
