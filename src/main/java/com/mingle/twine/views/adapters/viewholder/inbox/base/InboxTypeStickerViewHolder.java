/*
 * Binds a sticker message: after the shared bubble setup the message layout's background is made
 * transparent so only the sticker shows, and Glide loads the sticker URL with a placeholder while
 * it loads.
 */
package com.mingle.twine.views.adapters.viewholder.inbox.base;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.binding.InboxTypeStickerBinding;

import java.util.ArrayList;

/**
 * Sticker bubble for either side: the sticker image without a bubble behind it.
 */
public class InboxTypeStickerViewHolder extends InboxMessageBaseViewHolder {
    protected final InboxTypeStickerBinding binding;

    public InboxTypeStickerViewHolder(InboxTypeStickerBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener, InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryListener, Activity activity, boolean leftSide) {
        super(binding, clickListener, longClickListener, retryListener, activity, leftSide);
        this.binding = binding;
    }

    @Override
    public void bind(InboxMessage message, int messagesSize, int type, boolean showTime, ArrayList<Long> selectedIds, boolean useDefaultImage) {
        super.bind(message, messagesSize, type, showTime, selectedIds, useDefaultImage);
        // Runs after super.bind, so any background the base bind gave the layout is replaced, and
        // at every bind, so a reused holder keeps no earlier background.
        binding.messageLayout.setBackgroundColor(ContextCompat.getColor(binding.messageLayout.getContext(), R.color.tw_transparent_color));
        // With a null sticker URL Glide has nothing to load and leaves the placeholder in place,
        // since no error drawable is set.
        GlideUtil.withRequestManager(binding.getStickerImage().getContext(), requestManager ->
                requestManager.load(message.getStickerUrl()).placeholder(R.drawable.tw_image_place_holder).into(binding.getStickerImage()));
    }
}
