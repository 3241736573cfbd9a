/*
 * Binds a plain text message: after the shared bubble setup it writes the message content into the
 * text view and hides the play icon and the link thumbnail that the same binding exposes.
 */
package com.mingle.twine.views.adapters.viewholder.inbox.base;

import android.app.Activity;
import android.view.View;

import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.binding.InboxTypeTextBinding;

import java.util.ArrayList;

/**
 * Text bubble for either side.
 */
public class InboxTypeTextViewHolder extends InboxMessageBaseViewHolder {
    protected final InboxTypeTextBinding textBinding;

    public InboxTypeTextViewHolder(InboxTypeTextBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener, InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryListener, Activity activity, boolean leftSide) {
        super(binding, clickListener, longClickListener, retryListener, activity, leftSide);
        this.textBinding = binding;
    }

    @Override
    public void bind(InboxMessage message, int messagesSize, int type, boolean showTime, ArrayList<Long> selectedIds, boolean useDefaultImage) {
        super.bind(message, messagesSize, type, showTime, selectedIds, useDefaultImage);
        textBinding.getMessageText().setText(message.getContent());
        // Hidden on every bind, so a reused holder never shows a play icon or thumbnail left over
        // from an earlier message.
        textBinding.getPlayImage().setVisibility(View.GONE);
        // The thumbnail view can be absent from the binding, so it is null-checked, unlike the
        // play image.
        if (textBinding.getUrlThumbnailImage() != null) {
            textBinding.getUrlThumbnailImage().setVisibility(View.GONE);
        }
    }
}
