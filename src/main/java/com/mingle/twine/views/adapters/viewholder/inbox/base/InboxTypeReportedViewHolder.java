/*
 * Binds a message whose content was reported: after the shared bubble setup the text view gets a
 * fixed notice string, and the message's own content is never read here.
 */
package com.mingle.twine.views.adapters.viewholder.inbox.base;

import android.app.Activity;

import com.innovate.KoreaSocial.R;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.binding.InboxTypeReportedBinding;

import java.util.ArrayList;

/**
 * A message that was reported: its content is replaced by a notice.
 */
public class InboxTypeReportedViewHolder extends InboxMessageBaseViewHolder {
    protected final InboxTypeReportedBinding binding;

    public InboxTypeReportedViewHolder(InboxTypeReportedBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener, InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryListener, Activity activity, boolean leftSide) {
        super(binding, clickListener, longClickListener, retryListener, activity, leftSide);
        this.binding = binding;
    }

    @Override
    public void bind(InboxMessage message, int messagesSize, int type, boolean showTime, ArrayList<Long> selectedIds, boolean useDefaultImage) {
        super.bind(message, messagesSize, type, showTime, selectedIds, useDefaultImage);
        // A string resource, so the notice follows the device language and reads the same for
        // every reported message on either side.
        binding.getMessageText().setText(R.string.tw_inbox_message_reported);
    }
}
