/*
 * Carries only a status; the loaded page is not part of the event.
 */
package com.mingle.inbox.model.eventbus.net;

/**
 * Result of loading the next page of older conversations.
 */
public class InboxGetOlderConversationsEvent extends InboxBaseEvent {
    public InboxGetOlderConversationsEvent(String status) {
        super(status);
    }
}
