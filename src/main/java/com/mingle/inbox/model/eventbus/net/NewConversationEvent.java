/*
 * Carries the status through InboxBaseEvent and the id of the conversation just created; the id is
 * fixed at construction and read back unchanged.
 */
package com.mingle.inbox.model.eventbus.net;

/**
 * Result of creating a conversation; conversationId is the new conversation's id.
 */
public class NewConversationEvent extends InboxBaseEvent {
    private final int conversationId;

    public NewConversationEvent(String status, int conversationId) {
        super(status);
        this.conversationId = conversationId;
    }

    public int getConversationId() {
        return conversationId;
    }
}
