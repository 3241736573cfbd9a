/*
 * Wraps a Context to create the app's notification channel, keyed by the tw_app_name string, and
 * to supply a NotificationManagerCompat that is created on first use. createChannel builds the
 * channel only when the manager reports none with that id, so repeated calls leave an existing
 * channel unchanged.
 */
package com.mingle.twine.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.app.NotificationManagerCompat;

import com.innovate.KoreaSocial.R;

public class NotificationHelper extends ContextWrapper {
    private NotificationManagerCompat notificationManager;

    public NotificationHelper(Context base) {
        super(base);
    }

    /**
     * Uses NotificationChannel, which exists only from API 26; TwFcmListenerService calls this
     * method only after checking that SDK level.
     */
    public void createChannel() {
        String channelId = getString(R.string.tw_app_name);
        NotificationChannel notificationChannel = getNotificationManager().getNotificationChannel(channelId);
        if (notificationChannel == null) {
            NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.tw_app_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setLightColor(-16776961);
            channel.enableLights(true);
            // These settings apply only when the channel is first created, because existing
            // channels skip this block.
            channel.enableVibration(false);
            channel.setLockscreenVisibility(1);
            getNotificationManager().createNotificationChannel(channel);
        }
    }

    /**
     * Built once per helper from the application context and reused by later calls on the same
     * helper.
     */
    public NotificationManagerCompat getNotificationManager() {
        if (notificationManager == null) {
            String channelId = getString(R.string.tw_app_name);
            notificationManager = NotificationManagerCompat.from(getApplicationContext());
            notificationManager.getNotificationChannel(channelId);
        }
        return notificationManager;
    }
}
