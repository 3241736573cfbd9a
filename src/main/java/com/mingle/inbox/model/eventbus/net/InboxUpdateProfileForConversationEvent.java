/*
 * Reports one conversation's profile refresh. The status goes to InboxBaseEvent, and the id and
 * the InboxConversation object are stored in final fields.
 */
package com.mingle.inbox.model.eventbus.net;

import com.mingle.inbox.model.InboxConversation;

/**
 * Result of refreshing the members' profiles of one conversation.
 */
public class InboxUpdateProfileForConversationEvent extends InboxBaseEvent {
    private final int conversationId;
    /**
     * Holds the reference that was passed in, so later changes to that object show through the
     * event; nothing checks it for null.
     */
    private final InboxConversation conversation;

    public InboxUpdateProfileForConversationEvent(String status, int conversationId, InboxConversation conversation) {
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
