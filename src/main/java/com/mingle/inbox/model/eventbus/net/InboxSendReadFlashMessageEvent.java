/*
 * Holds nothing but the status string, which is stored by InboxBaseEvent.
 */
package com.mingle.inbox.model.eventbus.net;

/**
 * Result of telling the inbox server that a flash message was viewed.
 */
public class InboxSendReadFlashMessageEvent extends InboxBaseEvent {
    public InboxSendReadFlashMessageEvent(String status) {
        super(status);
    }
}
