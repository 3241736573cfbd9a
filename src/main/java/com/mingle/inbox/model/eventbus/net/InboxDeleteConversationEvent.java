/*
 * Immutable delete result holding the status, the conversation id and the conversation object, all
 * set once in the constructor.
 */
package com.mingle.inbox.model.eventbus.net;

import com.mingle.inbox.model.InboxConversation;

/**
 * Result of deleting a conversation; conversation is the deleted one.
 */
public class InboxDeleteConversationEvent extends InboxBaseEvent {
    /**
     * Kept as its own int, so it stays readable even when the conversation passed in is null.
     */
    private final int conversationId;
    private final InboxConversation conversation;

    public InboxDeleteConversationEvent(String status, int conversationId, InboxConversation conversation) {
        super(status);
        this.conversationId = conversationId;
        this.conversation = conversation;
    }

    public int getConversationId() {
        return conversationId;
    }

    public InboxConversation getConversation() {
        return conversation;
    }
}
