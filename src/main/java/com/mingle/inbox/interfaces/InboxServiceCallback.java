package com.mingle.inbox.interfaces;

import java.util.ArrayList;

/**
 * What the inbox asks of the app: the profiles of inbox users, which the app loads from its own
 * server and hands back through InboxService.onUsersLoaded / onUsersWithListLoaded.
 */
public interface InboxServiceCallback {
    void loadInboxUsers(int requestId, ArrayList inboxUserIds, boolean isRefresh);

    void loadInboxUsersForConversations(ArrayList conversationList, ArrayList inboxUserIds);
}
