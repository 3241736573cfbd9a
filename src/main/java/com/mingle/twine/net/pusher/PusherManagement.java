/*
 * Keeps one process-wide Pusher websocket client and subscribes it to a settings channel, a
 * per-inbox-user channel and a per-user channel. Every event received on them becomes Room writes,
 * changes to the cached current user, EventBus posts, local broadcasts or calls on the injected
 * listener. connect() must run before anything else, because it builds the client that the
 * subscribe, unsubscribe, reconnect and disconnect calls all dereference. reconnect() opens the
 * socket with the private connection listener, which reopens it after errors or disconnection
 * while reconnectEnabled is set. Local broadcasts that reached no receiver wait in pendingIntents
 * until retryPendingBroadcasts() resends them.
 */
package com.mingle.twine.net.pusher;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mingle.global.utils.Log;
import com.mingle.inbox.model.eventbus.net.InboxCreateUserEvent;
import com.mingle.inbox.model.response.CreateUserResponse;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.Charm;
import com.mingle.twine.models.DiscountReward;
import com.mingle.twine.models.Notification;
import com.mingle.twine.models.SystemNotification;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;
import com.mingle.twine.models.eventbus.BannedEvent;
import com.mingle.twine.models.eventbus.DiscountRewardEvent;
import com.mingle.twine.models.eventbus.NewFanNotificationEvent;
import com.mingle.twine.models.eventbus.NewMatchedNotificationEvent;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.models.eventbus.PusherConnectionEvent;
import com.mingle.twine.models.eventbus.ReceivedCharmEvent;
import com.mingle.twine.models.eventbus.ReceivedHiEvent;
import com.mingle.twine.models.eventbus.ReceivedRewindEvent;
import com.mingle.twine.models.eventbus.ReloadRewardSurveyEvent;
import com.mingle.twine.models.eventbus.ReloadRewardVideoEvent;
import com.mingle.twine.models.eventbus.UnreadCharmsCountChangedEvent;
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent;
import com.mingle.twine.models.eventbus.UserReloadedEvent;
import com.mingle.twine.models.eventbus.VerificationPhotoEvent;
import com.mingle.twine.models.response.SystemNotificationExtraInfo;
import com.mingle.twine.models.response.VerificationResult;
import com.mingle.twine.net.credentials.LocalServers;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.net.jobs.LoadChannelSettingsJob;
import com.mingle.twine.net.jobs.SyncUserJob;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.ChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The same instance is bound as the listener for every event name on every channel, so onEvent is
 * a single dispatcher that branches on the event name and, for system notifications, on the
 * extra-info type.
 */
public class PusherManagement implements ChannelEventListener {

    /**
     * Used as the log tag when each incoming event's channel, name and payload are logged.
     */
    public final String tag = this.getClass().getName();

    /**
     * Created lazily by getInstance; the first caller's application and listener are the ones kept
     * for the life of the process.
     */
    private static PusherManagement instance = null;
    /**
     * Stays null until connect() runs; the subscribe, unsubscribe, reconnect and disconnect
     * methods dereference it without a null check, so they depend on connect() having run first.
     */
    private Pusher pusher = null;
    private final Context context;
    /**
     * Receives raw inbox events and the inbox user ids of senders, matched users and encounter
     * users, so inbox handling stays outside this class.
     */
    private final PusherEventListener listener;
    /**
     * Broadcasts go through this main-looper handler, so LocalBroadcastManager is called and
     * pendingIntents is appended on the main thread, whatever thread onEvent is called on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Raw list of Intents whose sendBroadcast found no registered receiver. The broadcast methods
     * append to it, retryPendingBroadcasts replaces it with the ones still unsent, and connect()
     * empties it.
     */
    private ArrayList pendingIntents = new ArrayList<>();
    /**
     * Gate for automatic reconnection: connect() sets it and disconnect() clears it. With it
     * cleared, the DISCONNECTED state caused by a deliberate disconnect does not reopen the
     * socket.
     */
    private boolean reconnectEnabled;

    /**
     * Keeps only the application context, so the long-lived singleton holds no Activity.
     */
    private PusherManagement(Application app, PusherEventListener listener) {
        context = app.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Success consumer for the hi notification insert. result is the value emitted by
     * RoomDataBaseHelper.insertNotification and becomes the event's notification id. The
     * notification counter is bumped before ReceivedHiEvent is posted, so subscribers already see
     * the new count.
     */
    private void handleHiNotification(
            final Notification.HiInfo hiInfo,
            final Notification baseNotification,
            final String notificationType,
            final Long result
    ) {
        TwineSessionManager.getInstance().incrementNotificationCount(context);
        ReceivedHiEvent event = new ReceivedHiEvent();
        event.setNotificationId(result);
        event.setSenderInboxUserId(hiInfo.getSenderInboxUserId());
        event.setMessage(baseNotification.getMessage());
        event.setSenderName(hiInfo.getSenderName());
        event.setSenderPhotoUrl(hiInfo.getSenderPhotoUrl());
        event.setType(notificationType);
        EventBus.getDefault().post(event);
    }

    /**
     * Error consumer for the hi insert. It has an empty body, so a failed insert posts no
     * ReceivedHiEvent and does not increment the counter.
     */
    private static void onHiError(Throwable throwable) {
    }


    /**
     * Success consumer for the like notification insert: bumps the notification counter, then
     * posts NewFanNotificationEvent carrying the stored id and the server message.
     */
    private void handleLikeNotification(
            final SystemNotification systemNotification,
            final Long result
    ) {
        TwineSessionManager.getInstance().incrementNotificationCount(context);
        NewFanNotificationEvent event = new NewFanNotificationEvent();
        event.setNotificationId(result);
        event.setMessage(systemNotification.getMessage());
        EventBus.getDefault().post(event);
    }

    /**
     * Error consumer for the like insert; a failure produces no event and no counter change.
     */
    private static void onLikeError(Throwable throwable) {

    }

    /**
     * The stored media-rejected notification only bumps the counter here; the on-screen notice
     * goes out separately through postMediaRejected.
     */
    private void onMediaRejectedSaved(Long result) {
        TwineSessionManager.getInstance().incrementNotificationCount(context);
    }

    // Returns 1 when the charm was not stored yet or its stored status is 0, else 0
    private static Integer saveCharm(final Charm charm) {
        // The existing row is read before the refresh and insert below, because after those writes
        // the lookup would find the new charm and could no longer tell a first delivery from a
        // repeat.
        boolean isNewCharm = false;
        Charm temp = RoomDataBaseHelper.getCharmById(charm.getId());
        if (temp == null || temp.getStatus() == 0) {
            isNewCharm = true;
        }
        RoomDataBaseHelper.refreshCharm(charm,false);
        RoomDataBaseHelper.insertCharm(charm);
        return isNewCharm ? 1 : 0;
    }

    /**
     * result is saveCharm's 0 or 1. ReceivedCharmEvent is always posted, but the unread count
     * rises only for a new charm, e.g. unread 3 with result 1 gives 4 plus
     * UnreadCharmsCountChangedEvent, while result 0 leaves it at 3 with no count event. The count
     * is changed on the in-memory user only; this method does not call saveUser.
     */
    private static void handleCharmReceived(final Charm charm, final User currentUser, final Integer result) {
        ReceivedCharmEvent event = new ReceivedCharmEvent();
        event.setCharm(charm);
        EventBus.getDefault().post(event);
        if (result > 0) {
            currentUser.setUnreadCharmsCount(currentUser.getUnreadCharmsCount() + result);
            EventBus.getDefault().post(new UnreadCharmsCountChangedEvent());
        }
    }

    private static void onCharmError(Throwable throwable) {
    }

    /**
     * Builds a NOTIFY_NEW_SYSTEM_MESSAGE intent with "message" and "n_type" extras. If no receiver
     * is registered for it, the intent is queued so retryPendingBroadcasts can resend it later
     * instead of dropping it.
     */
    private void broadcastSystemMessage(final String message, final String type, final Context context) {
        Intent intent = new Intent("NOTIFY_NEW_SYSTEM_MESSAGE");
        Bundle extras = new Bundle();
        extras.putString("message", message);
        extras.putString("n_type", type);
        intent.putExtras(extras);
        // LocalBroadcastManager.sendBroadcast returns false when no registered receiver matched
        // the intent, which is the only case that queues it.
        boolean sent = LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        if (!sent) {
            pendingIntents.add(intent);
        }
    }

    /**
     * Same queue-on-miss pattern for NOTIFY_MEDIA_REJECTED, which carries only the message and no
     * type extra.
     */
    private void broadcastMediaRejected(final String message, final Context context) {
        Intent intent = new Intent("NOTIFY_MEDIA_REJECTED");
        Bundle extras = new Bundle();
        extras.putString("message", message);
        intent.putExtras(extras);
        boolean sent = LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        if (!sent) {
            pendingIntents.add(intent);
        }
    }

    /**
     * The broadcast is deferred to the main looper rather than sent inline, so the event thread
     * returns at once and all broadcast sends and queueing run on the main thread.
     */
    private void postSystemMessage(final Context context, final String message, final String type) {
        mainHandler.post(() -> broadcastSystemMessage(message, type, context));
    }

    private void postMediaRejected(final Context context, final String message) {
        mainHandler.post(() -> broadcastMediaRejected(message, context));
    }

    /**
     * Used for all_media_rejected. Every non-null photo gets the same photoNotAllowedStatus and
     * every video the same videoNotAllowedStatus, whatever their ids. The user is then saved and
     * UserReloadedEvent is posted. A null user makes the call do nothing.
     */
    private void updateMediaRejected(final User user, final String photoNotAllowedStatus, final String videoNotAllowedStatus,
                                     final Integer primaryPhotoId, final Integer primaryVideoId) {
        if (user != null) {
            ArrayList<UserPhoto> photos = user.getPhotos();
            if (photos != null) {
                for (UserPhoto photo : photos) {
                    if (photo != null) {
                        photo.setStatus(photoNotAllowedStatus);
                    }
                }
            }
            ArrayList<UserVideo> videos = user.getVideos();
            if (videos != null) {
                for (UserVideo video : videos) {
                    if (video != null)
                        video.setStatus(videoNotAllowedStatus);
                }
            }
            // A missing primary id from the server is stored as 0, not left at the old value.
            user.setPrimaryVideoId(primaryVideoId != null ? primaryVideoId : 0);
            user.setPrimaryPhotoId(primaryPhotoId != null ? primaryPhotoId : 0);
            UserDataManager.INSTANCE.saveUser(user);
            EventBus.getDefault().post(new UserReloadedEvent());
        }
    }

    /**
     * Merges per-item moderation results: each local photo or video whose id matches an entry in
     * the server list takes that entry's status and reason, and unmatched local items keep theirs.
     * Primary ids fall back to 0 when null, and the upload-block timestamp is always overwritten,
     * even with null. Both media_approved and media_rejected use this path.
     */
    private void updateMediaApproved(final User user,
                                     final List<UserPhoto> photoApprovedList,
                                     final List<UserVideo> videoApprovedList,
                                     final Integer primaryPhotoId,
                                     final Integer primaryVideoId,
                                     final String preventUploadMediaUntil
    ) {
        if (user != null) {
            ArrayList<UserPhoto> photoList = user.getPhotos();
            if (photoApprovedList != null && photoList != null) {
                for (UserPhoto photo : photoList) {
                    // Nested scan costs local count times payload count; e.g. 6 photos against 2
                    // results is 12 comparisons. A later duplicate id in the payload overwrites an
                    // earlier one.
                    for (UserPhoto photoApproved : photoApprovedList) {
                        if (photo != null && photoApproved != null && photo.getId() == photoApproved.getId()) {
                            photo.setStatus(photoApproved.getStatus());
                            photo.setReason(photoApproved.getReason());
                        }
                    }
                }
            }

            ArrayList<UserVideo> videos = user.getVideos();
            if (videoApprovedList != null && videos != null) {
                for (UserVideo video : videos) {
                    for (UserVideo videoApproved : videoApprovedList) {
                        if (video != null && videoApproved != null && video.getId() == videoApproved.getId()) {
                            video.setStatus(videoApproved.getStatus());
                            video.setReason(videoApproved.getReason());
                        }
                    }
                }
            }

            user.setPrimaryPhotoId(primaryPhotoId != null ? primaryPhotoId : 0);
            user.setPrimaryVideoId(primaryVideoId != null ? primaryVideoId : 0);
            user.setPreventUploadingMediaUntil(preventUploadMediaUntil);

            UserDataManager.INSTANCE.saveUser(user);
            EventBus.getDefault().post(new UserReloadedEvent());
        }
    }

    /**
     * Sets the balance to the value sent by the server rather than summing. With a balance of 10,
     * a value of 15 stores 15 and posts UserCreditsUpdatedEvent, while a value of 10 stores 10 and
     * posts nothing. A null value leaves the balance unchanged. The method does not save; every
     * caller saves afterwards, and user must be non-null.
     */
    private void addCredits(User user, Integer credits) {
        if (credits != null) {
            int currentCredits = user.getCredits();
            user.setCredits(credits);
            if (currentCredits != credits) {
                EventBus.getDefault().post(new UserCreditsUpdatedEvent());
            }
        }
    }

    /**
     * remove-then-add relies on DiscountReward.equals: an equal entry already in the list is
     * dropped and the new one appended at the end. A null list is replaced with a fresh one
     * holding only this reward. The user is saved before DiscountRewardEvent is posted, so
     * subscribers read the stored list.
     */
    private void addDiscountReward(User user, DiscountReward discountReward) {
        if (user != null) {
            ArrayList<DiscountReward> discounts = user.getDiscounts();
            if (discounts != null) {
                discounts.remove(discountReward);
                discounts.add(discountReward);
            } else {
                discounts = new ArrayList<>();
                discounts.add(discountReward);
            }
            user.setDiscounts(discounts);
            UserDataManager.INSTANCE.saveUser(user);

            EventBus.getDefault().post(new DiscountRewardEvent());
        }
    }

    /**
     * Single source of the settings channel name, so subscribeSettingsChannel and
     * unsubscribeSettingsChannel always address the same channel.
     */
    private String getChannelName() {
        return "channel_koreacupid";
    }

    /**
     * Later calls return the existing instance and ignore the application and listener they pass.
     */
    public static PusherManagement getInstance(Application app, PusherEventListener listener) {
        if (instance == null) {
            instance = new PusherManagement(app, listener);
        }
        return instance;
    }

    /**
     * Builds the client only once, using host and port from LocalServers with TLS off. The socket
     * is not opened here: reconnect() does that through pusher.connect. If the port value is not a
     * number, parseInt throws and pusher stays null. Each call re-enables automatic reconnection
     * and discards broadcasts still queued from before.
     */
    public synchronized void connect() {
        if (pusher == null) {
            pusher = new Pusher(TwineCredentials.PUSHER_KEY, new PusherOptions().setHost(LocalServers.get("pusher.host"))
                    .setWsPort(Integer.parseInt(LocalServers.get("pusher.port"))).setUseTLS(false));
        }
        reconnectEnabled = true;
        pendingIntents.clear();
    }

    /**
     * Unsubscribes first, so a repeated call starts a fresh subscription instead of asking the
     * client for a channel name it already holds. The only event bound here is
     * reload_channel_setting.
     */
    public void subscribeSettingsChannel() {
        unsubscribeSettingsChannel();
        Channel channel = pusher.subscribe(getChannelName());
        channel.bind("reload_channel_setting", this);
    }

    /**
     * The inbox channel is keyed by the user's inbox id. A missing user or an inbox id of 0 means
     * nothing is subscribed. Any previous inbox subscription for the current user is removed
     * first, and the four inbox event names are bound to this dispatcher.
     */
    public void subscribeInboxChannels() {
        if (UserDataManager.INSTANCE.hasNoCurrentUser()) {
            return;
        }
        unsubscribeInboxChannels();
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user == null || user.getInboxUserId() == 0) {
            return;
        }
        Channel channel = pusher.subscribe("inbox_user_" + user.getInboxUserId());
        channel.bind("inbox_message_created", this);
        channel.bind("inbox_message_deleted", this);
        channel.bind("inbox_conversation_seen", this);
        channel.bind("rewind_encounter_like", this);
    }

    /**
     * The user channel is keyed by the user id and carries account-level events such as system
     * notifications, charms, bans, verification results, mass media rejection and rewinds.
     */
    public void subscribeUserChannels() {
        if (UserDataManager.INSTANCE.hasNoCurrentUser()) {
            return;
        }
        User user = UserDataManager.INSTANCE.getCurrentUser();
        unsubscribeUserChannels();
        Channel channel = pusher.subscribe("user_" + user.getId());
        channel.bind("system_user_notification", this);
        channel.bind("charm_received", this);
        channel.bind("banned_account", this);
        channel.bind("inbox_user_created", this);
        channel.bind("verified_photo_approved", this);
        channel.bind("verified_photo_rejected", this);
        channel.bind("all_media_rejected", this);
        channel.bind("rewind", this);
    }

    public void unsubscribeSettingsChannel() {
        pusher.unsubscribe(getChannelName());
    }

    /**
     * Mirrors subscribeInboxChannels' guards, so an inbox id of 0 unsubscribes nothing.
     */
    public void unsubscribeInboxChannels() {
        if (UserDataManager.INSTANCE.hasNoCurrentUser()) {
            return;
        }
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user == null || user.getInboxUserId() == 0) {
            return;
        }
        pusher.unsubscribe("inbox_user_" + user.getInboxUserId());
    }

    /**
     * Derives the channel name from whoever is the current user at call time, so it must run while
     * that user is still current.
     */
    public void unsubscribeUserChannels() {
        if (UserDataManager.INSTANCE.hasNoCurrentUser()) {
            return;
        }
        User user = UserDataManager.INSTANCE.getCurrentUser();
        pusher.unsubscribe("user_" + user.getId());
    }

    /**
     * Subscription success needs no action; events arrive through onEvent.
     */
    @Override
    public void onSubscriptionSucceeded(String channelName) {
    }

    /**
     * Dispatches on the event name. Every event is ignored while there is no current user, and
     * every branch needs a non-null payload. The current user is read once, then mutated and saved
     * by the branches that change it.
     */
    @Override
    public void onEvent(PusherEvent pusherEvent) {
        if (UserDataManager.INSTANCE.hasNoCurrentUser()) {
            return;
        }
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        String data = pusherEvent.getData();
        Log.e(tag, "Pusher Channel: "+pusherEvent.getChannelName()+"\nPusher name: "+pusherEvent.getEventName()+"\nPusher data: "+data);
        if (data != null) {
            if ("system_user_notification".equalsIgnoreCase(pusherEvent.getEventName())) {
                // Parse Json
                SystemNotification pusherNotification = new Gson().fromJson(data, SystemNotification.class);
                // Gson yields null for an empty payload, so such a notification is dropped here.
                if (pusherNotification == null) {
                    return;
                }
                // Only the string "true", in any letter case, makes a notification silent; null or
                // any other value means the on-screen message is shown.
                boolean isSilent = false;
                if (pusherNotification.getSilent() != null) {
                    isSilent = pusherNotification.getSilent().equalsIgnoreCase("true");
                }

                // Purchase results: a credit or power_account notification is tracked as a
                // purchase only when both product id and order id are present. The transaction is
                // logged regardless, and then credits, power-account expiry, lifetime flag and
                // paid amount are copied onto the user and saved.
                if ("credit".equalsIgnoreCase(pusherNotification.getExtraInfo().getType()) || "power_account".equalsIgnoreCase(pusherNotification.getExtraInfo().getType())) {
                    SystemNotificationExtraInfo systemNotificationExtraInfo = pusherNotification.getExtraInfo();
                    if (!TextUtils.isEmpty(systemNotificationExtraInfo.getProductId()) && !TextUtils.isEmpty(systemNotificationExtraInfo.getOrderId())) {
                        if ("power_account".equalsIgnoreCase(pusherNotification.getExtraInfo().getType())) {
                            String enableFromScreen = UserSharedPrefs.getInstance().getPaEnableFromScreen(context);
                            TrackingUtil.trackPowerAccountPurchase(systemNotificationExtraInfo.getProductId(), enableFromScreen);
                        } else {
                            TrackingUtil.trackCreditPurchase(systemNotificationExtraInfo.getProductId());
                        }
                    }
                    UserSharedPrefs.getInstance().logTransaction(context);
                    String powerAccountActiveUntil = systemNotificationExtraInfo.getPowerAccountActiveUntil();
                    Integer credits = systemNotificationExtraInfo.getCredits();
                    String paidAmount = systemNotificationExtraInfo.getPaidAmount();

                    if (currentUser != null) {
                        if (Boolean.TRUE.equals(systemNotificationExtraInfo.getUploadVideoBonusClaimed())) {
                            currentUser.setUploadVideoBonusClaimed(true);
                        }

                        addCredits(currentUser, credits);
                        if (!TextUtils.isEmpty(powerAccountActiveUntil)) {
                            currentUser.setPowerAccountActiveUntil(powerAccountActiveUntil);

                            // A new power-account expiry marks users as seen in the session and
                            // posts PowerAccountUpdatedEvent. An empty value leaves the old expiry
                            // in place.
                            TwineSessionManager.getInstance().markUsersSeen();
                            EventBus.getDefault().post(new PowerAccountUpdatedEvent());
                        }

                        if ("power_account".equalsIgnoreCase(pusherNotification.getExtraInfo().getType())) {
                            currentUser.setLifetimePowerAccount(systemNotificationExtraInfo.getLifetimePowerAccount());
                        }
                        if (!TextUtils.isEmpty(paidAmount)) {
                            currentUser.setPaidAmount(paidAmount);
                        }
                        UserDataManager.INSTANCE.saveUser(currentUser);
                        // Records whether the account is on the normal tier, computed from the
                        // expiry that was just saved.
                        UserSharedPrefs.getInstance().setNormalAccountAtLastLogin(context, currentUser.isPowerAccountExpired());
                    }
                }
                // A server-requested user sync runs for any notification type, alongside the
                // type-specific handling below.
                if (pusherNotification.shouldSyncUser()) {
                    SyncUserJob.start();
                }

                // Second dispatch on the extra-info type. With no type, a notification whose
                // is_matched is "true" becomes a match, and anything else becomes a plain system
                // message.
                if (pusherNotification.getExtraInfo() != null && pusherNotification.getExtraInfo().getType() != null) {
                    String endtype = pusherNotification.getExtraInfo().getType();

                    // A hi is stored as a local notification stamped with device time, and the
                    // event is posted only after the asynchronous insert succeeds. The fans count
                    // update and the listener call happen immediately, without waiting for the
                    // insert.
                    if ("hi".equalsIgnoreCase(endtype)) {
                        final long notifyTimeUtc = System.currentTimeMillis();
                        final Notification item = new Notification();
                        item.setCreatedAt(notifyTimeUtc);
                        item.setUpdatedAt(notifyTimeUtc);
                        item.setMessage(pusherNotification.getMessage());

                        Notification.HiInfo hiInfo = new Notification.HiInfo(pusherNotification.getExtraInfo().getSenderName(),
                                pusherNotification.getExtraInfo().getSenderInboxUserId(), pusherNotification.getExtraInfo().getSenderPhotoUrl(), pusherNotification.getExtraInfo().getHiContent());
                        item.setInfo(hiInfo);
                        // AutoDispose with ScopeProvider.UNBOUND ties the subscription to no
                        // lifecycle, so the insert and its consumers run to completion even if
                        // every screen is gone.
                        RoomDataBaseHelper.insertNotification(item).compose(SchedulerUtils.applySchedulers()).as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)).subscribe(result ->
                                        handleHiNotification(hiInfo, item, endtype, result),
                                throwable -> onHiError(throwable)
                        );
                        UserDataManager.INSTANCE.postFansCountUpdate(pusherNotification.getExtraInfo().getFansCount());
                        listener.onInboxUserNotified(pusherNotification.getExtraInfo().getSenderInboxUserId());
                    } else if ("like".equalsIgnoreCase(endtype)) {
                        final long notifyTimeUtc = System.currentTimeMillis();
                        final Notification item = new Notification();
                        item.setCreatedAt(notifyTimeUtc);
                        item.setUpdatedAt(notifyTimeUtc);
                        item.setMessage(pusherNotification.getMessage());
                        item.setInfo(new Notification.LikeInfo(pusherNotification.getExtraInfo().getSenderName(), pusherNotification.getExtraInfo().getSenderInboxUserId()));
                        RoomDataBaseHelper.insertNotification(item).compose(SchedulerUtils.applySchedulers()).as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)).subscribe(result ->
                                        handleLikeNotification(pusherNotification, result),
                                throwable -> onLikeError(throwable)
                        );
                        UserDataManager.INSTANCE.postFansCountUpdate(pusherNotification.getExtraInfo().getFansCount());
                        listener.onInboxUserNotified(pusherNotification.getExtraInfo().getSenderInboxUserId());
                    } else if ("matched".equalsIgnoreCase(endtype)) {
                        if (pusherNotification.getExtraInfo().getIsMatched() != null && pusherNotification.getExtraInfo().getIsMatched().equalsIgnoreCase("true")) {
                            NewMatchedNotificationEvent event = new NewMatchedNotificationEvent();
                            event.setMessage(pusherNotification.getMessage());
                            event.setMatchedUserId(pusherNotification.getExtraInfo().getMatchedUserId());
                            event.setMatchedUserName(pusherNotification.getExtraInfo().getMatchedUserName());
                            event.setMatchedInboxUserId(pusherNotification.getExtraInfo().getMatchedInboxUserId());
                            event.setMatchedUserPhotoUrl(pusherNotification.getExtraInfo().getMatchedUserPhotoUrl());
                            event.setMatchedUserInfo(pusherNotification.getExtraInfo().getMatchedUserInfo());

                            TwineApplication.getInstance().enqueueMatch(event);
                            Integer credits = pusherNotification.getExtraInfo().getCredits();

                            if (currentUser != null) {
                                addCredits(currentUser, credits);
                                UserDataManager.INSTANCE.saveUser(currentUser);

                                if (currentUser.getInboxUserId() != pusherNotification.getExtraInfo().getMatchedInboxUserId()) {
                                    listener.onInboxUserNotified(pusherNotification.getExtraInfo().getMatchedInboxUserId());
                                }
                            }
                        }
                    } else if ("reward_video".equalsIgnoreCase(endtype)) {
                        EventBus.getDefault().post(new ReloadRewardVideoEvent());
                        String nextVideoRewardableTimeUtc = pusherNotification.getExtraInfo().getNextVideoRewardableTimeUtc();
                        Integer credits = pusherNotification.getExtraInfo().getCredits();
                        if (currentUser != null && (!TextUtils.isEmpty(nextVideoRewardableTimeUtc) || credits != null)) {
                            if (!TextUtils.isEmpty(nextVideoRewardableTimeUtc)) {
                                currentUser.setNextVideoRewardableTimeUtc(nextVideoRewardableTimeUtc);
                            }
                            if (credits != null) {
                                addCredits(currentUser, credits);
                            }

                            UserDataManager.INSTANCE.saveUser(currentUser);
                        }

                        if (!isSilent) {
                            postSystemMessage(context, pusherNotification.getMessage(), pusherNotification.getExtraInfo().getType());
                        }
                    } else if ("rewarded_survey".equalsIgnoreCase(endtype)) {
                        EventBus.getDefault().post(new ReloadRewardSurveyEvent());
                        String nextSurveyRewardableTimeUtc = pusherNotification.getExtraInfo().getNextSurveyRewardableTimeUtc();
                        Integer credits = pusherNotification.getExtraInfo().getCredits();
                        if (currentUser != null && (!TextUtils.isEmpty(nextSurveyRewardableTimeUtc) || credits != null)) {
                            if (!TextUtils.isEmpty(nextSurveyRewardableTimeUtc)) {
                                currentUser.setNextSurveyRewardableTimeUtc(nextSurveyRewardableTimeUtc);
                            }

                            if (credits != null) {
                                addCredits(currentUser, credits);
                            }
                            UserDataManager.INSTANCE.saveUser(currentUser);
                        }

                        if (!isSilent) {
                            postSystemMessage(context, pusherNotification.getMessage(), pusherNotification.getExtraInfo().getType());
                        }
                    } else if ("media_rejected".equalsIgnoreCase(endtype)) {
                        final long notifyTimeUtc = System.currentTimeMillis();
                        final Notification item = new Notification();
                        item.setCreatedAt(notifyTimeUtc);
                        item.setUpdatedAt(notifyTimeUtc);
                        item.setMessage(pusherNotification.getMessage());
                        item.setInfo(new Notification.NotificationInfo("media_rejected"));

                        RoomDataBaseHelper.insertNotification(item).compose(SchedulerUtils.applySchedulers()).as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)).subscribe(
                                this::onMediaRejectedSaved,
                                throwable -> throwable.printStackTrace()
                        );

                        if (!isSilent) {
                            postMediaRejected(context, pusherNotification.getMessage());
                        }
                        if (pusherNotification.getExtraInfo() != null) {
                            // Update image is rejected and video is rejected also
                            SystemNotificationExtraInfo systemNotificationExtraInfo = pusherNotification.getExtraInfo();

                            // The notification message becomes the reason on every rejected photo
                            // in the payload before the merge copies reasons onto matching local
                            // photos. Video reasons are taken from the payload unchanged.
                            if (!TextUtils.isEmpty(pusherNotification.getMessage()) && !CollectionUtils.isEmpty(systemNotificationExtraInfo.getPhotos())) {
                                for (UserPhoto photoRejected : systemNotificationExtraInfo.getPhotos()) {
                                    photoRejected.setReason(pusherNotification.getMessage());
                                }
                            }

                            updateMediaApproved(currentUser,
                                    systemNotificationExtraInfo.getPhotos(),
                                    systemNotificationExtraInfo.getVideos(),
                                    systemNotificationExtraInfo.getPrimaryPhotoId(),
                                    systemNotificationExtraInfo.getPrimaryVideoId(),
                                    systemNotificationExtraInfo.getPreventUploadingMediaUntil()
                            );
                        }
                    } else if ("media_approved".equalsIgnoreCase(endtype)) {
                        if (pusherNotification.getExtraInfo() != null) {
                            SystemNotificationExtraInfo systemNotificationExtraInfo = pusherNotification.getExtraInfo();

                            if (!TextUtils.isEmpty(pusherNotification.getMessage()) && !CollectionUtils.isEmpty(systemNotificationExtraInfo.getPhotos())) {
                                for (UserPhoto photoRejected : systemNotificationExtraInfo.getPhotos()) {
                                    photoRejected.setReason(pusherNotification.getMessage());
                                }
                            }
                            updateMediaApproved(currentUser,
                                    systemNotificationExtraInfo.getPhotos(),
                                    systemNotificationExtraInfo.getVideos(),
                                    systemNotificationExtraInfo.getPrimaryPhotoId(),
                                    systemNotificationExtraInfo.getPrimaryVideoId(),
                                    systemNotificationExtraInfo.getPreventUploadingMediaUntil()
                            );
                        }

                        if (!isSilent) {
                            postSystemMessage(context, pusherNotification.getMessage(), pusherNotification.getExtraInfo().getType());
                        }
                    } else if ("discount_package".equalsIgnoreCase(endtype)) {
                        if (pusherNotification.getExtraInfo() != null && pusherNotification.getExtraInfo().getDiscountReward() != null) {
                            addDiscountReward(currentUser, pusherNotification.getExtraInfo().getDiscountReward());
                        }

                        if (!isSilent) {
                            postSystemMessage(context, pusherNotification.getMessage(), pusherNotification.getExtraInfo().getType());
                        }
                    } else if ("encounter_zodiac".equalsIgnoreCase(pusherNotification.getExtraInfo().getType()) || "encounter_personality".equalsIgnoreCase(pusherNotification.getExtraInfo().getType())) {

                        if (!isSilent && currentUser != null && pusherNotification.getExtraInfo().getEncounterUser() != null) {
                            if (currentUser.getId() != pusherNotification.getExtraInfo().getEncounterUser().getId()) {
                                listener.onInboxUserNotified(pusherNotification.getExtraInfo().getEncounterUser().getInboxUserId());
                                postSystemMessage(context, pusherNotification.getMessage(), pusherNotification.getExtraInfo().getType());
                            }
                        }
                    } else {
                        if (!isSilent) {
                            postSystemMessage(context, pusherNotification.getMessage(), pusherNotification.getExtraInfo().getType());
                        }
                    }
                } else if (pusherNotification.getExtraInfo() != null && pusherNotification.getExtraInfo().getIsMatched() != null && pusherNotification.getExtraInfo().getIsMatched().equalsIgnoreCase("true")) {
                    NewMatchedNotificationEvent event = new NewMatchedNotificationEvent();
                    event.setMessage(pusherNotification.getMessage());
                    event.setMatchedUserId(pusherNotification.getExtraInfo().getMatchedUserId());
                    event.setMatchedUserName(pusherNotification.getExtraInfo().getMatchedUserName());
                    event.setMatchedInboxUserId(pusherNotification.getExtraInfo().getMatchedInboxUserId());
                    event.setMatchedUserPhotoUrl(pusherNotification.getExtraInfo().getMatchedUserPhotoUrl());
                    event.setMatchedUserInfo(pusherNotification.getExtraInfo().getMatchedUserInfo());

                    TwineApplication.getInstance().enqueueMatch(event);
                } else {
                    if (!isSilent) {
                        postSystemMessage(context, pusherNotification.getMessage(), pusherNotification.getExtraInfo().getType());
                    }
                }
            } else if ("reload_channel_setting".equalsIgnoreCase(pusherEvent.getEventName())) {
                LoadChannelSettingsJob.start();
            } else if ("charm_received".equalsIgnoreCase(pusherEvent.getEventName())) {
                if (context != null && currentUser != null) {
                    // New charm notification
                    JsonObject object = JsonParser.parseString(data).getAsJsonObject();
                    final Charm charm = new GsonBuilder().create().fromJson(object, Charm.class);
                    if (object.has("jsh_user_id")) {
                        charm.setJshUserId(object.get("jsh_user_id").getAsInt());
                    }
                    if (charm != null) {
                        Flowable.fromCallable(() -> saveCharm(charm)).compose(SchedulerUtils.applySchedulers()).as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)
                        ).subscribe(result ->
                                        handleCharmReceived(charm, currentUser, result),
                                throwable -> onCharmError(throwable)
                        );
                    }
                }
            } else if ("banned_account".equalsIgnoreCase(pusherEvent.getEventName())) {
                // Posts a BannedEvent carrying no payload data; the subscribers decide what a ban
                // does.
                if (context != null) {
                    BannedEvent bannedEvent = new BannedEvent();
                    EventBus.getDefault().post(bannedEvent);
                }
            } else if ("inbox_user_created".equalsIgnoreCase(pusherEvent.getEventName())) {
                JsonObject jsonObject = JsonParser.parseString(data).getAsJsonObject();
                if (jsonObject != null && jsonObject.has("inbox_user_id")) {
                    try {
                        int inboxUserId = jsonObject.get("inbox_user_id").getAsInt();

                        final InboxCreateUserEvent event = new InboxCreateUserEvent();
                        final CreateUserResponse createUserResponse = new CreateUserResponse();
                        createUserResponse.setInboxUserId(inboxUserId);
                        event.setResponse(createUserResponse);
                        event.setStatus("success");
                        EventBus.getDefault().post(event);
                    } catch (Exception ex) {
                        Log.logException(ex);
                    }
                }
            } else if ("verified_photo_approved".equalsIgnoreCase(pusherEvent.getEventName()) || "verified_photo_rejected".equalsIgnoreCase(pusherEvent.getEventName())) {
                JsonObject jsonObject = JsonParser.parseString(data).getAsJsonObject();
                if (jsonObject != null && jsonObject.has("verification_result")) {
                    String userStatus = jsonObject.get("user_status").getAsString();
                    boolean isVerified = jsonObject.get("is_verified").getAsBoolean();
                    VerificationResult verificationResult = new GsonBuilder().create().fromJson(
                            jsonObject.getAsJsonObject("verification_result"), VerificationResult.class);
                    String message = jsonObject.get("message").getAsString();
                    String samplePhotoUrl = null;
                    if (jsonObject.has("sample_photo_url")) {
                        samplePhotoUrl = jsonObject.get("sample_photo_url").getAsString();
                    }

                    if (verificationResult != null) {
                        if (verificationResult.isApproved()) {
                            TrackingUtil.trackPhotoVerificationApproved();
                        } else {
                            TrackingUtil.trackPhotoVerificationRejected();
                        }
                    }

                    // The user update and save happen only when a user is loaded. The event on the
                    // following lines is posted either way, carrying the verified flag, the result
                    // and the message.
                    if (currentUser != null) {
                        if (!TextUtils.isEmpty(userStatus)) {
                            currentUser.setUserStatus(userStatus);
                        }

                        if(!TextUtils.isEmpty(samplePhotoUrl)){
                            currentUser.setSamplePhotoUrl(samplePhotoUrl);
                        }
                        currentUser.setVerified(isVerified);

                        currentUser.setVerificationResult(verificationResult);
                        UserDataManager.INSTANCE.saveUser(currentUser);
                        // The stored verification status is read back from the user, so it relies
                        // on verification_result having parsed to a non-null object.
                        UserSharedPrefs.getInstance().setVerificationStatus(context, currentUser.getVerificationResult().getStatus());
                    }
                    VerificationPhotoEvent event = new VerificationPhotoEvent(isVerified, verificationResult, message);
                    EventBus.getDefault().post(event);
                }
            } else if ("all_media_rejected".equalsIgnoreCase(pusherEvent.getEventName())) {
                // Parse Json
                SystemNotification pusherNotification = new Gson().fromJson(data, SystemNotification.class);
                if (pusherNotification == null) {
                    return;
                }
                if (pusherNotification.getExtraInfo() != null) {
                    SystemNotificationExtraInfo systemNotificationExtraInfo = pusherNotification.getExtraInfo();
                    updateMediaRejected(currentUser,
                            systemNotificationExtraInfo.getPhotoStatus(),
                            systemNotificationExtraInfo.getVideoStatus(),
                            systemNotificationExtraInfo.getPrimaryPhotoId(),
                            systemNotificationExtraInfo.getPrimaryVideoId()
                    );
                }
                if (pusherNotification.getSilent() == null || !pusherNotification.getSilent().equalsIgnoreCase("true")) {
                    postSystemMessage(context, pusherNotification.getMessage(), null);
                }
            } else if ("rewind".equalsIgnoreCase(pusherEvent.getEventName())) {
                JsonObject jsonObject = JsonParser.parseString(data).getAsJsonObject();
                if (jsonObject != null && jsonObject.has("jsh_user_id")) {
                    try {
                        int jshUserId = jsonObject.get("jsh_user_id").getAsInt();

                        final ReceivedRewindEvent event = new ReceivedRewindEvent();
                        event.setJshUserId(jshUserId);
                        EventBus.getDefault().post(event);
                    } catch (Exception ex) {
                        Log.logException(ex);
                    }
                }
            } else if ("inbox_message_created".equals(pusherEvent.getEventName())) {
                listener.onInboxMessageCreated(pusherEvent.getChannelName(), pusherEvent.getEventName(), data);
            } else if ("inbox_message_deleted".equals(pusherEvent.getEventName())) {
                listener.onInboxMessageDeleted(pusherEvent.getChannelName(), pusherEvent.getEventName(), data);
            } else if ("inbox_conversation_seen".equals(pusherEvent.getEventName())) {
                listener.onInboxConversationSeen(pusherEvent.getChannelName(), pusherEvent.getEventName(), data);
            } else if ("rewind_encounter_like".equals(pusherEvent.getEventName())) {
                listener.onRewindEncounterLike(pusherEvent.getChannelName(), pusherEvent.getEventName(), data);
            }
        }
    }

    /**
     * Registered with the client by reconnect. Both callbacks call reconnect while
     * reconnectEnabled is set, and reconnect only connects from DISCONNECTED, so an error raised
     * while the socket is still connecting or connected does not start a second connection.
     */
    private final ConnectionEventListener connectionListener = new ConnectionEventListener() {
        @Override
        public void onError(String message, String code, Exception e) {
            Log.logException(e);
            if (reconnectEnabled) {
                reconnect();
            }
        }

        @Override
        public void onConnectionStateChange(ConnectionStateChange connectionStateChange) {
            Log.logFormat("<== Connection state is changed from [%s] to [%s] ==>", connectionStateChange.getPreviousState().toString(), connectionStateChange.getCurrentState().toString());
            if (connectionStateChange.getCurrentState() == ConnectionState.DISCONNECTED) {
                if (reconnectEnabled) {
                    reconnect();
                }
            }
            // Every state change is published, including the DISCONNECTED that just triggered a
            // reconnect, so subscribers see each transition in order.
            PusherConnectionEvent pusherConnectionEvent = new PusherConnectionEvent(connectionStateChange.getCurrentState());
            EventBus.getDefault().post(pusherConnectionEvent);
        }
    };

    /**
     * Opens the socket only when the client reports DISCONNECTED, which also makes repeated calls
     * harmless. If connect() has not run, pusher is null, and the resulting exception is caught
     * and printed, so nothing connects.
     */
    public void reconnect() {
        try {
            Log.logFormat("<== Connect pusher state[%s] ==>", pusher.getConnection().getState().toString());
            if (pusher.getConnection().getState() == ConnectionState.DISCONNECTED) {
                pusher.connect(connectionListener);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The flag is cleared before disconnecting, so the resulting DISCONNECTED state change and any
     * error it raises do not reopen the socket.
     */
    public void disconnect() {
        reconnectEnabled = false;
        pusher.disconnect();
    }

    /**
     * Resends each queued intent and keeps only those that again found no receiver. For example,
     * with three queued intents and a receiver registered only for NOTIFY_NEW_SYSTEM_MESSAGE, the
     * two system messages are delivered and the one NOTIFY_MEDIA_REJECTED intent stays queued.
     */
    public void retryPendingBroadcasts() {
        ArrayList leftOvers = new ArrayList<>();
        for (Intent intent : (ArrayList<Intent>) pendingIntents) {
            boolean sent = LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            if (!sent) {
                leftOvers.add(intent);
            }
        }
        // The queue is replaced rather than edited in place, so the loop above never removes from
        // the list it is iterating.
        pendingIntents = new ArrayList<>(leftOvers);
    }

    public Pusher getPusher() {
        return pusher;
    }

    /**
     * ConnectionState.ALL is returned when there is no client or no connection yet, so callers can
     * tell that case from a real state without a null check.
     */
    public ConnectionState getConnectionState() {
        if (pusher == null || pusher.getConnection() == null) {
            return ConnectionState.ALL;
        }
        return pusher.getConnection().getState();
    }
}
