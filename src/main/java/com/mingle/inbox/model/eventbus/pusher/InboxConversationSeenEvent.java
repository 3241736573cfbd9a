/*
 * A realtime event with no status and no base class; it holds only the final id of the
 * conversation.
 */
package com.mingle.inbox.model.eventbus.pusher;

/**
 * The other member saw a conversation (realtime notice).
 */
public class InboxConversationSeenEvent {
    private final int conversationId;

    public InboxConversationSeenEvent(int conversationId) {
        this.conversationId = conversationId;
    }

    public int getConversationId() {
        return conversationId;
    }
}
