/*
 * Carries one member's read position in a conversation, read from JSON by Gson through the
 * annotated keys; there are no setters.
 */
package com.mingle.inbox.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * When a member of a conversation last saw it, and the last message they saw.
 */
public class InboxSeenTime implements Serializable {
    @SerializedName("user_id")
    private int userId;
    /**
     * A missing key leaves seenAt null and the ids 0.
     */
    @SerializedName("seen_at")
    private String seenAt;
    @SerializedName("last_seen_message_id")
    private long lastSeenMessageId;

    public int getUserId() {
        return userId;
    }

    public String getSeenAt() {
        return seenAt;
    }

    public long getLastSeenMessageId() {
        return lastSeenMessageId;
    }
}
