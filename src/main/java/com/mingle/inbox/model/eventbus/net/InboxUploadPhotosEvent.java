/*
 * Reports a photo upload. InboxBaseEvent keeps the status, and the conversation id and
 * InboxMessage are final fields set once in the constructor.
 */
package com.mingle.inbox.model.eventbus.net;

import com.mingle.inbox.model.InboxMessage;

/**
 * Result of uploading photos for a message; message is the message that carries it.
 */
public class InboxUploadPhotosEvent extends InboxBaseEvent {
    private final int conversationId;
    /**
     * Stored as given, with no null check.
     */
    private final InboxMessage message;

    public InboxUploadPhotosEvent(String status, int conversationId, InboxMessage message) {
        super(status);
        this.conversationId = conversationId;
        this.message = message;
    }

    public int getConversationId() {
        return conversationId;
    }

    public InboxMessage getMessage() {
        return message;
    }
}
