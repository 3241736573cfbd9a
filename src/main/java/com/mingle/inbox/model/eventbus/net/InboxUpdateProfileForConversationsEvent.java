/*
 * Only the status is carried, through InboxBaseEvent; this event does not record which
 * conversations were refreshed.
 */
package com.mingle.inbox.model.eventbus.net;

/**
 * Result of refreshing the members' profiles of the listed conversations.
 */
public class InboxUpdateProfileForConversationsEvent extends InboxBaseEvent {
    public InboxUpdateProfileForConversationsEvent(String status) {
        super(status);
    }
}
