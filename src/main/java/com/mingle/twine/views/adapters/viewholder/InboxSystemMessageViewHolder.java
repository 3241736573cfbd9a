/*
 * Renders a system notice row in the inbox conversation list: the message text plus a formatted
 * time, or neither when the content is empty or is one of the two fixed match notices. Which rows
 * show their time is kept in a list of message ids that the caller owns and passes into every
 * bind. Tapping the row adds or removes this message's id in that list, then hands the row's
 * position to the click listener so the adapter can react.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.databinding.ViewSystemMessageItemBinding;
import com.mingle.twine.utils.TwineDateTimeUtil;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;

import java.util.ArrayList;

public class InboxSystemMessageViewHolder extends RecyclerView.ViewHolder {
    private final ViewSystemMessageItemBinding binding;
    private final InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener;

    public InboxSystemMessageViewHolder(View itemView, InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener) {
        super(itemView);
        binding = ViewSystemMessageItemBinding.bind(itemView);
        this.itemClickListener = itemClickListener;
    }

    /**
     * Both branches set the visibility of the text and time views, so a recycled holder never
     * keeps the previous message's visibility. The two match notices are compared ignoring case.
     */
    public void bind(InboxMessage message, ArrayList timeVisibilityIds) {
        if (!TextUtils.isEmpty(message.getContent()) &&
                !"You two have been matched!".equalsIgnoreCase(message.getContent()) &&
                !"You have found your \"Soul-match\"".equalsIgnoreCase(message.getContent())) {
            Context context = itemView.getContext();
            binding.messageText.setVisibility(View.VISIBLE);

            binding.messageText.setText(message.getContent());

            // The created-at string is parsed with a pattern that carries a zone offset, then
            // formatted for display using the view's context.
            binding.timeText.setText(TwineDateTimeUtil.formatDateTime(context,
                    message.getCreatedAt(),
                    "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));

            // The time shows only while this message's id is in the shared list, so a row's state
            // survives recycling and rebinding.
            if (timeVisibilityIds.contains(message.getId())) {
                binding.timeText.setVisibility(View.VISIBLE);
            } else {
                binding.timeText.setVisibility(View.GONE);
            }

            binding.messageContainer.setOnClickListener(view -> toggleSelection(timeVisibilityIds, message, view));
        } else {
            binding.messageText.setVisibility(View.GONE);
            binding.timeText.setVisibility(View.GONE);
        }
    }


    /**
     * Boxing the id with Long.valueOf makes remove match by value, not by index. The listener gets
     * the position only while the holder is still bound, and any exception it throws is printed
     * and swallowed.
     */
    private void toggleSelection(ArrayList timeVisibilityIds, InboxMessage message, View v) {
        if (timeVisibilityIds.contains(message.getId())) {
            timeVisibilityIds.remove(Long.valueOf(message.getId()));
        } else {
            timeVisibilityIds.add(Long.valueOf(message.getId()));
        }
        try {
            if (itemClickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(getBindingAdapterPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
