/*
 * Static helpers for the inbox code: null-safe equality, whether a conversation has unread
 * messages, and whether it is complete enough to show.
 */
package com.mingle.inbox.utils;

import com.mingle.inbox.model.InboxConversation;

public class InboxUtils {

    /**
     * Null-safe equality; primitives are compared through their boxed values.
     */
    public static boolean isEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Expects a non-null conversation, and shouldMarkAsSeen adds that check. A count of 0 or below
     * means read.
     */
    public static boolean isUnread(InboxConversation conversation) {
        return conversation.getNewMessagesCount() > 0;
    }

    /**
     * True while the conversation has messages the user has not seen yet.
     */
    public static boolean shouldMarkAsSeen(InboxConversation conversation) {
        return conversation != null && isUnread(conversation);
    }

    /**
     * A conversation is shown only once the server gave it an id and its members.
     */
    public static boolean isConversationValid(InboxConversation conversation) {
        // The && chain stops at the first false, so getUsers() is never reached for a null or
        // id-less conversation.
        return conversation != null && conversation.getId() > 0 && conversation.getUsers() != null && !conversation.getUsers().isEmpty();
    }
}
