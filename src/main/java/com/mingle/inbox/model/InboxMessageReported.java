/*
 * Room entity with one column, the id of a reported message, which is also the primary key, so
 * each message id can be stored only once.
 */
package com.mingle.inbox.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class InboxMessageReported implements Serializable {
    @PrimaryKey
    private long messageId;

    public InboxMessageReported(long messageId) {
        this.messageId = messageId;
    }

    public long getMessageId() {
        return messageId;
    }
}
