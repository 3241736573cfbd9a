package com.mingle.inbox.interfaces;

import com.mingle.inbox.model.InboxConversation;

/**
 * Answer to a request for one conversation. Either method may be called on a background thread.
 */
public interface InboxGetConversationCallback {
    void onSuccess(InboxConversation conversation);

    void onError(Throwable e);
}
