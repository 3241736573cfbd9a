package com.mingle.twine.net.pusher;

/**
 * Receives Pusher events; the connection state arrives as a raw int code.
 */
public interface PusherEventListener {
    void onMessageReceived(String eventName, String event, String data);

    void onChannelEvent(String eventName, String event, String data);

    void onMemberAdded(String eventName, String event, String data);

    void onMemberRemoved(String eventName, String event, String data);

    void onConnectionStateChanged(int state);
}
