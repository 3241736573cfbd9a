/*
 * Reports the can-send check for one conversation with the server's reply or the thrown error;
 * fields are final and set only at construction.
 */
package com.mingle.inbox.model.eventbus.net;

import com.mingle.inbox.model.response.CanSendMessageResponse;

/**
 * Whether the user may write in a conversation: the server's answer, or the error that kept it
 * from answering.
 */
public class InboxCanSendMessageEvent extends InboxBaseEvent {
    private final int conversationId;
    private final CanSendMessageResponse response;
    private final Throwable error;

    /**
     * Stores every argument as passed; conversationId lets listeners match the result to the
     * conversation they asked about.
     */
    public InboxCanSendMessageEvent(String status, int conversationId, CanSendMessageResponse response, Throwable error) {
        super(status);
        this.conversationId = conversationId;
        this.response = response;
        this.error = error;
    }

    public int getConversationId() {
        return conversationId;
    }

    public CanSendMessageResponse getResponse() {
        return response;
    }

    public Throwable getError() {
        return error;
    }
}
