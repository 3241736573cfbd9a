/*
 * Shows a flash message sent by the current user. It is a right-side bubble that, until the
 * message is viewed, shows a prompt and an icon chosen by what the message carries. The base class
 * first applies the shared right-side bubble, time and selection state. `bindFlash` then replaces
 * the bubble background, fills the flash prompt and wires the bubble tap and the resend button.
 */
package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.innovate.KoreaSocial.R;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.MessageViewHolderListener;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxMessageBaseViewHolder;
import com.mingle.twine.views.binding.InboxRightTypeFlashBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InboxRightTypeFlashViewHolder extends InboxMessageBaseViewHolder {
    /**
     * Holds the concrete flash binding so flash-only views such as the flash text and type icon
     * can be reached; the base field only exposes the shared views.
     */
    private final InboxRightTypeFlashBinding binding8;
    /**
     * Holds the listener weakly so this holder does not keep it alive after its owner goes away.
     */
    private final WeakReference<MessageViewHolderListener> listenerRef;

    public InboxRightTypeFlashViewHolder(InboxRightTypeFlashBinding binding,
                                         InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener,
                                         InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener,
                                         InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryListener,
                                         MessageViewHolderListener listener,
                                         Activity activity) {
        super(binding, clickListener, longClickListener, retryListener, activity, false);
        this.binding8 = binding;
        this.listenerRef = new WeakReference<>(listener);
    }

    private void onBubbleLongClick(View view) {
        // Position comes from getAdapterPosition at event time; the final false is passed as the
        // listener's flag for this case.
        if (longClickListener != null)
            longClickListener.onBubbleLongClick(binding8.rootView, getAdapterPosition(), false);
    }

    private void onRetryClick(InboxMessage message, View view) {
        // Hides the resend button before calling the listener, so a second tap cannot start
        // another retry while the first is running. The button reappears when a later bind sees
        // the "failed" status again.
        if (retryListener != null) {
            binding8.resendImage.setVisibility(View.GONE);
            retryListener.onRetry(message);
        }
    }

    private void bindFlash(InboxMessage message) {
        // The flash background and layout are set before the null check, so even a null message
        // leaves the row in flash style rather than a recycled row's look.
        binding8.messageLayout.setBackgroundResource(R.drawable.right_flash_bg);
        binding8.flashLayout.setVisibility(View.VISIBLE);
        System.currentTimeMillis();

        if (message == null) return;

        long viewedAt = message.getViewedAt();
        // A zero viewedAt is taken to mean the recipient has not opened the message; only then are
        // the prompt, icon and tap handler set.
        if (viewedAt == 0) {
            binding8.flashLayout.setVisibility(View.VISIBLE);
            // Branches are tried in order and the first match wins. A sticker or giphy type, or
            // non-empty content without "Sticker", gets the photo prompt. Otherwise a photo, then
            // audio, then video attachment picks its own prompt, each needing a local path or a
            // remote URL. A video with neither leaves the text and icon as they were.
            if ("sticker".equalsIgnoreCase(message.getMessageType())
                    || "giphy".equalsIgnoreCase(message.getMessageType())) {
                binding8.flashText.setText(binding8.flashText
                        .getContext()
                        .getString(R.string.tw_flash_message_click_to_view));
                binding8.flashTypeImage.setImageResource(R.drawable.tw_ic_photo_flash_sent);
            } else if (!TextUtils.isEmpty(message.getContent()) && !message.getContent().contains("Sticker")) {
                binding8.flashText.setText(binding8.flashText.getContext().getString(R.string.tw_flash_message_click_to_view));
                binding8.flashTypeImage.setImageResource(R.drawable.tw_ic_photo_flash_sent);
            } else if (message.getAttachedPhoto() != null && (!TextUtils.isEmpty(message.getPhotoPath()) || !TextUtils.isEmpty(message.getAttachedPhoto().getUrl()))) {
                binding8.flashText.setText(binding8.flashText.getContext().getString(R.string.tw_flash_message_click_to_view));
                binding8.flashTypeImage.setImageResource(R.drawable.tw_ic_photo_flash_sent);
            } else if (message.getAttachedAudio() != null && (!TextUtils.isEmpty(message.getAudioPath())|| !TextUtils.isEmpty(message.getAttachedAudio().getUrl()))) {
                binding8.flashText.setText(binding8.flashText.getContext().getString(R.string.tw_flash_message_click_to_play));
                binding8.flashTypeImage.setImageResource(R.drawable.tw_ic_audio_flash_sent);
            } else if (message.getAttachedVideo() != null ) {
                if (!TextUtils.isEmpty(message.getVideoPath())|| !TextUtils.isEmpty(message.getAttachedVideo().getUrl())){
                    binding8.flashText.setText(binding8.flashText.getContext().getString(R.string.tw_flash_message_click_to_play));
                    binding8.flashTypeImage.setImageResource(R.drawable.tw_ic_video_flash_sent);
                }
            }
            // A tap on the bubble is forwarded to the long-click listener, the same as a long
            // press.
            binding8.messageLayout.setOnClickListener(this::onBubbleLongClick);
        }
        // The status check ignores case, so "FAILED" also shows the resend button; any other
        // status hides it, which clears a recycled row's button.
        if ("failed".equalsIgnoreCase(message.getStatus())) {
            binding8.resendImage.setVisibility(View.VISIBLE);
            binding8.resendImage.setOnClickListener(v -> onRetryClick(message, v));
        } else {
            binding8.resendImage.setVisibility(View.GONE);
        }

    }


    @Override
    public void bind(InboxMessage message, int messagesSize, int type, boolean showTime, ArrayList<Long> selectedIds, boolean useDefaultImage) {
        super.bind(message, messagesSize, type, showTime, selectedIds, useDefaultImage);
        // Runs after the base bind so the flash background overrides the shared right-side bubble
        // set there.
        bindFlash(message);
    }
}
