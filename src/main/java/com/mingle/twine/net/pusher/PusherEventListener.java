package com.mingle.twine.net.pusher;

/**
 * Receives Pusher events: the inbox events as their raw data, and the inbox user that a hi, like,
 * match or encounter names, to be refreshed.
 */
public interface PusherEventListener {
    void onInboxMessageCreated(String eventName, String event, String data);

    void onInboxMessageDeleted(String eventName, String event, String data);

    void onInboxConversationSeen(String eventName, String event, String data);

    void onRewindEncounterLike(String eventName, String event, String data);

    void onInboxUserNotified(int inboxUserId);
}
