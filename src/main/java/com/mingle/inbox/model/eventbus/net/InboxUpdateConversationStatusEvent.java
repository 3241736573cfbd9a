/*
 * Holds only the request status, stored by InboxBaseEvent; it names no conversation.
 */
package com.mingle.inbox.model.eventbus.net;

/**
 * Result of changing a conversation's status on the inbox server.
 */
public class InboxUpdateConversationStatusEvent extends InboxBaseEvent {
    public InboxUpdateConversationStatusEvent(String status) {
        super(status);
    }
}
