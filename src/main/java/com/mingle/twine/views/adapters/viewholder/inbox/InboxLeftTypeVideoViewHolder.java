/*
 * Shows a received video message with a report flag and an optional blur cover over it. The cover
 * is a blurred copy of the video thumbnail loaded through Glide. Whether it shows comes from the
 * message's blurred flag, which a toggle icon flips. Because the flag lives on the message object,
 * a recycled or rebound row shows the same cover state.
 */
package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.bumptech.glide.RequestManager;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.utils.BlurTransformation;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeVideoViewHolder;
import com.mingle.twine.views.binding.InboxTypeVideoBinding;

import java.util.ArrayList;

public class InboxLeftTypeVideoViewHolder extends InboxTypeVideoViewHolder {
    public InboxLeftTypeVideoViewHolder(InboxTypeVideoBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener, InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryListener, Activity activity) {
        super(binding, clickListener, longClickListener, retryListener, activity, true);
    }

    private void onBubbleClick(View view) {
        clickListener.onBubbleClick(getBindingAdapterPosition());
    }

    /**
     * Blurs the thumbnail with radius 40 after a centre crop. The primary-colour placeholder fills
     * the cover while the image loads, so the video under it is not shown in the meantime.
     */
    private void loadThumbnail(InboxMessage message, RequestManager requestManager) {
        requestManager
                .load(message
                        .getAttachedVideo()
                        .getThumbnailUrl())
                .centerCrop()
                .placeholder(new ColorDrawable(ContextCompat.getColor((Context) contextRef.get(), R.color.tw_primaryColor)))
                .transform(new BlurTransformation(TwineApplication.getInstance(), 40))
                .into(videoBinding.blurImage);
    }

    /**
     * Flips the flag on the model first and then updates the views with the new value. For
     * example, if blurred was true, it stores false and hides the cover.
     */
    private void onToggleSeen(InboxMessage message, View view) {
        boolean blurred = message.isBlurred();
        message.setBlurred(!blurred);
        setOverlayVisible(!blurred);
    }

    /**
     * The parameter means "show the cover". The icon shows the blur-on image while the cover is
     * visible and the blur-off image once it is gone.
     */
    private void setOverlayVisible(boolean blurred) {
        if (videoBinding.blurImage != null && videoBinding.blurToggleImage != null) {
            if (blurred) {
                videoBinding.blurImage.setVisibility(View.VISIBLE);
                videoBinding.blurToggleImage.setImageResource(R.drawable.ic_toggle_blur_on);
            } else {
                videoBinding.blurImage.setVisibility(View.GONE);
                videoBinding.blurToggleImage.setImageResource(R.drawable.ic_toggle_blur_off);
            }
        }
    }

    @Override
    public void bind(InboxMessage message, int messagesSize, int type, boolean showTime, ArrayList<Long> selectedIds, boolean useDefaultImage) {
        super.bind(message, messagesSize, type, showTime, selectedIds, useDefaultImage);
        // The report button is optional in the layout. Its icon and tint are set on every bind so
        // a recycled row never keeps the previous message's reported look.
        if (videoBinding.reportFab != null) {
            boolean isReported = message.isReported();
            int resId = isReported ? R.drawable.ic_flag_filled
                    : R.drawable.ic_flag_outline;
            videoBinding.reportFab.setImageResource(resId);
            ImageViewCompat.setImageTintList(videoBinding.reportFab,
                    ColorStateList.valueOf(
                            ContextCompat.getColor(
                                    (Context) contextRef.get(),
                                    isReported ? R.color.tw_primaryColor : R.color.tw_gray_c0)));
            videoBinding.reportFab.setOnClickListener(this::onBubbleClick);
        }

        // Both blur views must exist in the layout; otherwise the thumbnail is not loaded and no
        // toggle is wired.
        if (videoBinding.blurImage != null && videoBinding.blurToggleImage != null) {
            GlideUtil.withRequestManager(
                    videoBinding.blurImage.getContext(),
                    requestManager -> loadThumbnail(message, requestManager));
            // Applies the stored flag after starting the load, so the cover's visibility matches
            // the message even before the image arrives.
            setOverlayVisible(message.isBlurred());
            // The lambda captures this message, so a toggle changes the message bound at that
            // moment; rebinding replaces the listener.
            videoBinding.blurToggleImage.setOnClickListener(v -> onToggleSeen(message, v));
        }
    }
}
