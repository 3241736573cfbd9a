/*
 * A realtime event with no status and no base class; its only data is the final id of the
 * conversation concerned.
 */
package com.mingle.inbox.model.eventbus.pusher;

/**
 * An encounter like in a conversation was taken back (realtime notice).
 */
public class InboxRewindEncounterLikeEvent {
    private final int conversationId;

    public InboxRewindEncounterLikeEvent(int conversationId) {
        this.conversationId = conversationId;
    }

    public int getConversationId() {
        return conversationId;
    }
}
