/*
 * Immutable result of deleting a message, recording the status and the conversation id but not
 * which message was removed.
 */
package com.mingle.inbox.model.eventbus.net;

/**
 * Result of deleting a message from a conversation.
 */
public class InboxDeleteMessageEvent extends InboxBaseEvent {
    private final int conversationId;

    public InboxDeleteMessageEvent(String status, int conversationId) {
        super(status);
        this.conversationId = conversationId;
    }

    public int getConversationId() {
        return conversationId;
    }
}
