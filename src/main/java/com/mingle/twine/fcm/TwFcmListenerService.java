/*
 * Receives Firebase Cloud Messaging pushes and turns their data payloads into launcher badge
 * counts and status-bar notifications. onMessageReceived hands each message to handleMessage on a
 * background scheduler. handleMessage drops banned messages, updates the badge from
 * notification_count and, only while the app reports it is not started, filters out left
 * conversations and users who are not allowed. It then queues showNotification on the io
 * scheduler. showNotification builds a notification that opens the splash screen with the
 * conversation and type as extras, and posts it either at once or after a Glide image load.
 * onNewToken passes new tokens to UserDataManager.
 */
package com.mingle.twine.fcm;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.global.utils.Log;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.onboarding.SplashScreenActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import me.leolin.shortcutbadger.ShortcutBadger;

@SuppressWarnings("unchecked")
public class TwFcmListenerService extends FirebaseMessagingService {
    /**
     * Maps each n_type value to the notification id it was given, so messages of one type without
     * a conversation replace each other's notification instead of stacking.
     */
    private final ArrayMap notificationIds = new ArrayMap();

    /**
     * Runs showNotification on the io scheduler with message as its first argument. The unbound
     * scope means the subscription is not tied to any lifecycle, and errors are only printed.
     */
    private void showNotificationAsync(final String conversationId, final String message, final String nType, final String mediaURL) {
        Completable.fromAction(() -> {
                showNotification(message, conversationId, nType, mediaURL);
            }
        ).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(() -> {
                    onNotificationShown();
                }, Throwable::printStackTrace);

    }

    private static void onNotificationShown() {

    }

    private void updateBadgeAsync(int value) {
        Completable.fromAction(() -> setBadgeCount(value))
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(() -> {
                    onBadgeUpdated();
                }, Throwable::printStackTrace);
    }

    /**
     * ShortcutBadger failures, such as an unsupported launcher, go to Crashlytics instead of being
     * thrown, so the Completable still completes.
     */
    private static void setBadgeCount(int value) {
        try {
            ShortcutBadger.applyCount(TwineApplication.getInstance(), value);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private static void onBadgeUpdated() {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.debug(getClass().getName(), "onMessageReceived: " + remoteMessage.getData());

        // SchedulerUtils.background() moves the work off the calling thread. Any exception from
        // handleMessage reaches the printStackTrace handler, and that message is then dropped.
        Completable.fromAction(() -> {
                    handleMessage(remoteMessage);
                }
        ).compose(SchedulerUtils.background())
                .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(() -> onMessageHandled(), Throwable::printStackTrace);


    }

    private static void onMessageHandled() {
    }


    private void handleMessage(final RemoteMessage remoteMessage) {
        // Any value under the banned key, even an empty one, stops the message before the badge or
        // notification is touched.
        String banned = remoteMessage.getData().get("banned");
        if (banned != null) {
            return;
        }

        String badgeValue = remoteMessage.getData().get("notification_count");
        // isDigitsOnly rejects signs and spaces: "12" sets the badge to 12, while "-1" is ignored.
        // An empty string or a value beyond int range passes this check, but parseInt then throws
        // and the rest of the message is dropped.
        if (badgeValue != null && TextUtils.isDigitsOnly(badgeValue)) {
            int value = Integer.parseInt(badgeValue);
            updateBadgeAsync(value);
        }
        // Notifications are only built while the app is not started; the badge update above
        // happens in either case.
        if (!TwineApplication.getInstance().isStarted()) {


            String conversationID = remoteMessage.getData().get("conversation_id");


            // Filtering needs both a conversation id and the inbox service; without either, the
            // notification is shown with no filtering.
            if (!TextUtils.isEmpty(conversationID) && TwineApplication.getInstance().getInboxService() != null) {
                UserDataManager userDataManager = UserDataManager.INSTANCE;
                User user = userDataManager.getCurrentUser();
                // A non-numeric conversation_id throws here, so the message ends in the error
                // handler.
                InboxConversation dialog = TwineApplication.getInstance().getInboxService().getConversation(Integer.parseInt(conversationID));
                // A conversation the user has left never notifies, even when no current user is
                // set.
                if (dialog != null && "left".equalsIgnoreCase(dialog.getStatus())) {
                    return;
                }

                InboxUser otherUser;

                // With a current user and a known conversation, the message is dropped when the
                // other participant can't be resolved or isUserAllowed rejects their id. otherUser
                // is assigned only when both user and dialog are non-null.
                if (user != null && dialog != null && ((otherUser = TwineApplication.getInstance().getInboxService().getOtherUser(dialog)) == null || !userDataManager.isUserAllowed(otherUser.getId()))) {
                    return;
                }
            }

            // conversationID may be null or empty here; showNotification then picks the
            // notification id from n_type or uses 1.
            showNotificationAsync(conversationID, remoteMessage.getData().get("message"), remoteMessage.getData().get("n_type"), remoteMessage.getData().get("media-url"));
        }
    }

    /**
     * Posts the notification once Glide settles. On success it carries the bitmap as large icon,
     * or no icon if setting it throws. On a failed load it is posted without an icon. A cleared
     * load posts nothing.
     */
    private void loadLargeIcon(String mediaURL, NotificationCompat.Builder builder, NotificationManagerCompat notificationManagerCompat, int notificationId, RequestManager requestManager) {
        requestManager.asBitmap().load(mediaURL).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition transition) {
                try {
                    builder.setLargeIcon(resource);
                    notificationManagerCompat.notify(notificationId, builder.build());
                } catch (Throwable e) {
                    e.printStackTrace();
                    notificationManagerCompat.notify(notificationId, builder.build());
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                notificationManagerCompat.notify(notificationId, builder.build());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private void showNotification(String message, String conversationID, String nType, String mediaURL) {
        // A message with no text never produces a notification, even when other fields are set.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());

        int sdkVersion = Build.VERSION.SDK_INT;
        // Channels exist only from API 26; on older versions the builder's channel id has no
        // effect.
        if (sdkVersion >= 26) {
            notificationHelper.createChannel();
        }

        NotificationManagerCompat notificationManager = notificationHelper.getNotificationManager();
        // Returns before building anything when notifications are turned off for the app.
        if (!notificationManager.areNotificationsEnabled()) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
        intent.addFlags(335577088);
        if (!TextUtils.isEmpty(conversationID)) {
            intent.putExtra("conversation_id", conversationID);
        }
        if (!TextUtils.isEmpty(nType)) {
            intent.putExtra("n_type", nType);
        }


        // The request code follows the conversation and type, so FLAG_UPDATE_CURRENT only refreshes
        // the extras of a notification for the same target.
        int requestCode = (conversationID + "|" + nType).hashCode();
        // From API 23 the intent is immutable and stays usable after a tap. Older versions use a
        // one-shot intent, so its first use cancels it.
        PendingIntent pi = sdkVersion >= 23
                ? PendingIntent.getActivity(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getActivity(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);


        // Same channel id that createChannel registers, so the notification lands in that channel.
        String channelId = getString(R.string.tw_app_name);
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        notifyBuilder.setAutoCancel(true)
                .setSmallIcon(R.drawable.tw_status_bar_icon)
                .setContentTitle(getString(R.string.tw_app_name))
                .setContentText(message)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.tw_primaryColor))
                .setDefaults(-1)
                .setPriority(1)
                .setVisibility(1)
                .setContentIntent(pi);


        // A numeric conversation id is used directly, so each conversation keeps one notification
        // that new messages replace. Typed messages get ids from 2 upward. Messages with neither
        // share id 1. A non-numeric conversation id throws here.
        int notificationId;
        if (!TextUtils.isEmpty(conversationID)) {
            notificationId = Integer.parseInt(conversationID);
        } else if (!TextUtils.isEmpty(nType)) {
            Integer id = (Integer)notificationIds.get(nType);
            if (id != null) {
                notificationId = id;
            } else {
                // The first type seen gets id 2; for example "like" gets 2, then "visit" gets 3.
                if (notificationIds.isEmpty()) {
                    notificationId = 2;
                } else {
                    // New types take the next id after those stored, e.g. ids 2 and 3 stored gives 4.
                    // The map is per service instance, so ids restart when the service is
                    // recreated.
                    notificationId = notificationIds.size() + 2;
                }
                notificationIds.put(nType, notificationId);
            }
        } else {
            notificationId = 1;
        }


        // With a media URL the notification is posted from the Glide callback, so it only appears
        // after the load finishes or fails.
        if (!TextUtils.isEmpty(mediaURL)) {
            GlideUtil.withRequestManager(this, (requestManager) -> {
                loadLargeIcon(mediaURL, notifyBuilder, notificationManager, notificationId, requestManager);
            });
        } else {
            notificationManager.notify(notificationId, notifyBuilder.build());
        }
    }

    @Override
    public void onNewToken(String newToken) {
        super.onNewToken(newToken);
        // Hands each new registration token to UserDataManager.updatePushToken.
        UserDataManager.INSTANCE.updatePushToken(newToken);
    }


}
