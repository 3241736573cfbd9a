/*
 * Carries the outcome of a message send to event bus subscribers. InboxBaseEvent keeps the status
 * string. The conversation id, the new-conversation flag, the Throwable and the server error code
 * are fixed once in the constructor and only read back. Nothing here checks error or errorCode for
 * null.
 */
package com.mingle.inbox.model.eventbus.net;

/**
 * Result of sending a message; newConversation is set when the message started the conversation.
 * errorCode is the server's error type, such as "not_eligible_for_contact".
 */
public class InboxSendMessageEvent extends InboxBaseEvent {
    private final int conversationId;
    private final boolean newConversation;
    private final Throwable error;
    private final String errorCode;

    public InboxSendMessageEvent(String status, int conversationId, boolean newConversation, Throwable error, String errorCode) {
        super(status);
        this.conversationId = conversationId;
        this.newConversation = newConversation;
        this.error = error;
        this.errorCode = errorCode;
    }

    public int getConversationId() {
        return conversationId;
    }

    public boolean isNewConversation() {
        return newConversation;
    }

    public Throwable getError() {
        return error;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
