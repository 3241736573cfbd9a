/*
 * Immutable result of a conversation fetch, all fields set once in the constructor.
 */
package com.mingle.inbox.model.eventbus.net;

import com.mingle.inbox.model.InboxConversation;

/**
 * Result of fetching a conversation, by its id or by the other member's inbox user id.
 */
public class InboxGetConversationEvent extends InboxBaseEvent {
    private final InboxConversation conversation;
    /**
     * The other member's inbox user id, letting listeners match a fetch made by member rather than
     * by conversation id.
     */
    private final int inboxUserId;

    public InboxGetConversationEvent(String status, InboxConversation conversation, int inboxUserId) {
        super(status);
        this.conversation = conversation;
        this.inboxUserId = inboxUserId;
    }

    public InboxConversation getConversation() {
        return conversation;
    }

    public int getInboxUserId() {
        return inboxUserId;
    }
}
