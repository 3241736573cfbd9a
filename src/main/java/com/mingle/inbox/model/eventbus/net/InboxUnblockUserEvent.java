/*
 * Reports an unblock result: InboxBaseEvent keeps the status, and the final userId is set once in
 * the constructor.
 */
package com.mingle.inbox.model.eventbus.net;

/**
 * Result of unblocking a user; userId is the unblocked user.
 */
public class InboxUnblockUserEvent extends InboxBaseEvent {
    private final int userId;

    public InboxUnblockUserEvent(String status, int userId) {
        super(status);
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}
