/*
 * Row for an incoming flash message, which is meant to be viewed for a limited time. bind runs the
 * base binding and then bindContent. bindContent applies the flash styling and stops early if the
 * message was viewed and its duration has passed. Otherwise it picks a hint text and icon from the
 * message type and attached media, loads the sender's avatar with Glide, styles the report flag
 * and sets the bubble's tap handler. If the avatar load fails, one retry is posted to the main
 * thread with ".jpg" added to the URL.
 */
package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxUser;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.MessageViewHolderListener;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxMessageBaseViewHolder;
import com.mingle.twine.views.binding.InboxLeftTypeFlashBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InboxLeftTypeFlashViewHolder extends InboxMessageBaseViewHolder {
    /**
     * Keeps the concrete flash binding so this class can reach its flash-only views.
     */
    final InboxLeftTypeFlashBinding binding7;
    /**
     * Held weakly, so this holder never keeps the listener reachable by itself.
     */
    private final WeakReference<MessageViewHolderListener> messageListener;

    public InboxLeftTypeFlashViewHolder(InboxLeftTypeFlashBinding binding,
                                        InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener,
                                        InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener,
                                        InboxMessagesRecycleViewAdapter.OnItemRetryClickListener onItemRetryClickListener,
                                        MessageViewHolderListener _messageListener,
                                        Activity activity) {
        super(binding,
                clickListener,
                longClickListener,
                onItemRetryClickListener,
                activity,
                true);

        this.binding7 = binding;
        this.messageListener = new WeakReference<>(_messageListener);

    }

    @Override
    public void bind(InboxMessage item,
                     int position,
                     int listSize,
                     boolean isEnableSelectionMode,
                     ArrayList checkedList,
                     boolean hasTimeLine) {
        super.bind(item,
                position,
                listSize,
                isEnableSelectionMode,
                checkedList,
                hasTimeLine);
        bindContent(item);
    }

    /**
     * The background and flash layout are applied before the expiry check, so even an expired
     * message keeps the flash look.
     */
    private void bindContent(InboxMessage message) {
        binding7.messageLayout.setBackgroundResource(R.drawable.left_flash_bg);
        binding7.flashLayout.setVisibility(View.VISIBLE);

        // Example: a duration of 10 s and a view 12,000 ms ago give differenceSeconds 12 and
        // timeDiff -2, so the method returns. Integer division truncates, so 9,999 ms counts as 9
        // s.
        long currentTimeStamp = System.currentTimeMillis();
        long differenceSeconds = (currentTimeStamp - message.getViewedAt()) / 1000;
        int timeDiff = message.getFlashDuration() - (int) differenceSeconds;
        // A viewedAt of 0 means the message has not been viewed. It never returns here, even
        // though the difference is then very large. The early return skips the hint, avatar, flag
        // and tap setup below.
        if (message.getViewedAt() != 0 && timeDiff <= 0)
            return;

        // Sticker and giphy types always get the photo icon. For other types the checks run in
        // order: text content, then photo, then audio, then video, and the first match wins. A
        // message with both text and a photo shows the text icon. Content containing "Sticker"
        // falls through to the media checks. If nothing matches, the hint and icon are left
        // unchanged.
        if ("sticker".equalsIgnoreCase(message.getType()) ||
                "giphy".equalsIgnoreCase(message.getType())) {
            binding7.flashText.setText(binding7.flashText.getContext().getString(R.string.tw_flash_message_click_to_view));
            binding7.flashTypeImage.setImageResource(R.drawable.tw_ic_photo_flash);
        } else {
            if (!TextUtils.isEmpty(message.getContent()) && !message.getContent().contains("Sticker")) {
                binding7.flashText.setText(binding7.flashText.getContext().getString(R.string.tw_flash_message_click_to_view));
                binding7.flashTypeImage.setImageResource(R.drawable.tw_ic_text_flash);
            } else if (message.getPhoto() != null && (!TextUtils.isEmpty(message.getLocalPhotoPath())
                    || !TextUtils.isEmpty(message.getPhoto().getUrl()))) {
                binding7.flashText.setText(binding7.flashText.getContext().getString(R.string.tw_flash_message_click_to_view));
                binding7.flashTypeImage.setImageResource(R.drawable.tw_ic_photo_flash);
            } else if (message.getAudio() != null && (!TextUtils.isEmpty(message.getLocalAudioPath())
                    || !TextUtils.isEmpty(message.getAudio().getUrl()))) {
                binding7.flashText.setText(binding7.flashText.getContext().getString(R.string.tw_flash_message_click_to_play));
                binding7.flashTypeImage.setImageResource(R.drawable.tw_ic_audio_flash);
            }else if(message.getVideo()!=null && (!TextUtils.isEmpty(message.getLocalVideoPath())
                    || !TextUtils.isEmpty(message.getVideo().getUrl()))){
                binding7.flashText.setText(binding7.flashText.getContext().getString(R.string.tw_flash_message_click_to_play));
                binding7.flashTypeImage.setImageResource(R.drawable.tw_ic_video_flash);
            }
        }

        InboxUser user = message.getSender();
        // The avatar is requested only when the sender has a non-empty URL. Otherwise the image
        // view keeps whatever it last showed.
        if (user != null && !TextUtils.isEmpty(user.getAvatarUrl())) {
            final View retainedView = binding7.avatarImage;
            if (retainedView != null) {
                GlideUtil.withGlide(retainedView.getContext(), glide -> loadAvatar(user, glide));
            }
        }

        if (binding7.reportFab != null) {
            final boolean isReported = message.isReported();
            binding7.reportFab.setImageResource(isReported ? R.drawable.ic_flag_filled : R.drawable.ic_flag_outline);
            ImageViewCompat.setImageTintList(binding7.reportFab,
                    ColorStateList.valueOf(ContextCompat.getColor(activityRef.get(),
                            isReported ? R.color.tw_primaryColor : R.color.tw_gray_c0)));
            binding7.reportFab.setOnClickListener(this::onAvatarClick);
        }

        binding7.messageLayout.setOnClickListener(this::onBubbleLongClick);
    }

    /**
     * The placeholder and error image are both the default avatar. The failure callback returns
     * false, so Glide still shows the error drawable while the retry is posted to a main-thread
     * handler and runs later.
     */
    private void loadAvatar(InboxUser user, RequestManager glide) {
        glide.load(user.getAvatarUrl())
                .placeholder(R.drawable.tw_user_default_avatar)
                .error(R.drawable.tw_user_default_avatar)
                .dontAnimate()
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        new Handler(Looper.getMainLooper()).post(() -> retryLoadAvatar(user));

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(binding7.avatarImage);

    }


    // Retries once with the ".jpg" variant of the avatar URL
    private void retryLoadAvatar(InboxUser user) {
        GlideUtil.withGlide(binding7.avatarImage.getContext(), glide -> loadJpgAvatar(user, glide));
    }

    /**
     * No listener is attached here, so a second failure simply shows the default avatar and
     * nothing more is retried. For example, an avatar URL "abc" is retried as "abc.jpg".
     */
    private void loadJpgAvatar(InboxUser user, RequestManager glide) {
        glide.load(user.getAvatarUrl() + ".jpg")
                .placeholder(R.drawable.tw_user_default_avatar)
                .error(R.drawable.tw_user_default_avatar)
                .dontAnimate()
                .into(binding7.avatarImage);
    }

    private void onAvatarClick(View v) {
        clickListener.onAvatarClick(getBindingAdapterPosition());
    }

    /**
     * Attached as the bubble's plain click listener, so a single tap reports the root view, the
     * current adapter position and true to the long-click listener. Nothing happens when that
     * listener is null.
     */
    private void onBubbleLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(binding7.rootView, getAdapterPosition(), true);
        }
    }
}
