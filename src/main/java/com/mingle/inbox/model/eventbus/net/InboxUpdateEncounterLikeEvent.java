/*
 * Pairs the status, kept by InboxBaseEvent, with the id of the conversation the like was added to;
 * both are fixed at construction.
 */
package com.mingle.inbox.model.eventbus.net;

/**
 * Result of adding an encounter like to a conversation.
 */
public class InboxUpdateEncounterLikeEvent extends InboxBaseEvent {
    private final int conversationId;

    public InboxUpdateEncounterLikeEvent(String status, int conversationId) {
        super(status);
        this.conversationId = conversationId;
    }

    public int getConversationId() {
        return conversationId;
    }
}
