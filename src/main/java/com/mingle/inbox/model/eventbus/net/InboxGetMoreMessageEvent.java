/*
 * Immutable result of an older-messages page, carrying the page itself, unlike the latest-messages
 * event, along with status, conversation id and loading flag.
 */
package com.mingle.inbox.model.eventbus.net;

import com.mingle.inbox.model.InboxMessage;

import java.util.List;

/**
 * Result of loading a page of older messages; an empty page means there are no more.
 */
public class InboxGetMoreMessageEvent extends InboxBaseEvent {
    private final int conversationId;
    private final boolean loading;
    private final List<InboxMessage> messages;

    public InboxGetMoreMessageEvent(String status, int conversationId, boolean loading, List<InboxMessage> messages) {
        super(status);
        this.conversationId = conversationId;
        this.loading = loading;
        // The list is kept as passed, not copied, so later changes by its owner show through
        // getMessages.
        this.messages = messages;
    }

    public int getConversationId() {
        return conversationId;
    }

    public boolean isLoading() {
        return loading;
    }

    public List<InboxMessage> getMessages() {
        return messages;
    }
}
