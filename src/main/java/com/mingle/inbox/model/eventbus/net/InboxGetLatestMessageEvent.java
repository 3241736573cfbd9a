/*
 * Immutable progress report for one conversation's newest messages; the messages themselves are
 * not carried, only the status, id and loading flag.
 */
package com.mingle.inbox.model.eventbus.net;

/**
 * Result of loading the newest messages of a conversation; loading tells whether more loading is
 * still going on.
 */
public class InboxGetLatestMessageEvent extends InboxBaseEvent {
    private final int conversationId;
    /**
     * Fixed per event, so a new event is needed for each change.
     */
    private final boolean loading;

    public InboxGetLatestMessageEvent(String status, int conversationId, boolean loading) {
        super(status);
        this.conversationId = conversationId;
        this.loading = loading;
    }

    public int getConversationId() {
        return conversationId;
    }

    public boolean isLoading() {
        return loading;
    }
}
