/*
 * Carries only a status; the new conversations themselves are not part of the event.
 */
package com.mingle.inbox.model.eventbus.net;

/**
 * Result of loading the conversations newer than those on this device.
 */
public class InboxGetNewConversationsEvent extends InboxBaseEvent {
    public InboxGetNewConversationsEvent(String status) {
        super(status);
    }
}
