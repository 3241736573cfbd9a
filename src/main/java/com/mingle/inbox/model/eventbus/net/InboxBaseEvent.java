/*
 * Base for inbox call results, holding only a status string that subclasses fill through the
 * one-argument constructor.
 */
package com.mingle.inbox.model.eventbus.net;

/**
 * Result of an inbox server call; status is "success" or "failed" (some calls use their own words,
 * such as "unblock_user_success").
 */
public class InboxBaseEvent {
    private String status;

    /**
     * Leaves status null until setStatus is called.
     */
    public InboxBaseEvent() {
    }

    public InboxBaseEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
