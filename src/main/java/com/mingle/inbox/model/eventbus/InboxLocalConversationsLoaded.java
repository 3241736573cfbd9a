package com.mingle.inbox.model.eventbus;

/**
 * Posted once the conversations stored on this device are loaded.
 */
public class InboxLocalConversationsLoaded {
}
