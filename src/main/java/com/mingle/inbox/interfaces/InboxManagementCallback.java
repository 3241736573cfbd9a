package com.mingle.inbox.interfaces;

import com.mingle.inbox.model.InboxConversation;

import java.util.ArrayList;

/**
 * What InboxManagement asks of its owner: the profiles of the given inbox users. requestId is the
 * conversation the users belong to.
 */
public interface InboxManagementCallback {
    void loadInboxUsers(int requestId, ArrayList<Integer> inboxUserIds, boolean isRefresh);

    void loadInboxUsersForConversations(ArrayList<InboxConversation> conversations, ArrayList<Integer> inboxUserIds);
}
