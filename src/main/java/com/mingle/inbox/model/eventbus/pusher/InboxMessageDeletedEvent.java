/*
 * A realtime event with no status and no base class; its only data is the final id of the affected
 * conversation.
 */
package com.mingle.inbox.model.eventbus.pusher;

/**
 * A message was deleted from a conversation (realtime notice).
 */
public class InboxMessageDeletedEvent {
    private final int conversationId;

    public InboxMessageDeletedEvent(int conversationId) {
        this.conversationId = conversationId;
    }

    public int getConversationId() {
        return conversationId;
    }
}
