/*
 * Unlike the network result events, this has no status and no base class. The conversation id and
 * the valid flag are final and set once.
 */
package com.mingle.inbox.model.eventbus.pusher;

/**
 * A message was created in a conversation (realtime notice); valid is false when the notice could
 * not be matched to a conversation.
 */
public class InboxMessageCreatedEvent {
    private final int conversationId;
    private final boolean valid;

    public InboxMessageCreatedEvent(int conversationId, boolean valid) {
        this.conversationId = conversationId;
        this.valid = valid;
    }

    public int getConversationId() {
        return conversationId;
    }

    public boolean isValid() {
        return valid;
    }
}
