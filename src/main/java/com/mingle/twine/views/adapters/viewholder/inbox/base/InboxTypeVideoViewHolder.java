/*
 * Binds a video message as a still image: for an unsent local message Glide decodes a frame from
 * the video file, otherwise it loads the attached video's thumbnail URL. The fallbacks match the
 * photo holder: a local message whose file is gone uses the server thumbnail, and no source at all
 * shows the placeholder.
 */
package com.mingle.twine.views.adapters.viewholder.inbox.base;

import android.app.Activity;
import android.text.TextUtils;

import com.bumptech.glide.RequestManager;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.binding.InboxTypeVideoBinding;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Video bubble for either side: the thumbnail of the video (the local file while unsent).
 */
public class InboxTypeVideoViewHolder extends InboxMessageBaseViewHolder {
    protected final InboxTypeVideoBinding videoBinding;
    protected final WeakReference<Activity> contextRef;

    public InboxTypeVideoViewHolder(InboxTypeVideoBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener, InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryListener, Activity activity, boolean leftSide) {
        super(binding, clickListener, longClickListener, retryListener, activity, leftSide);
        this.videoBinding = binding;
        this.contextRef = new WeakReference<>(activity);
    }

    @Override
    public void bind(InboxMessage message, int messagesSize, int type, boolean showTime, ArrayList<Long> selectedIds, boolean useDefaultImage) {
        super.bind(message, messagesSize, type, showTime, selectedIds, useDefaultImage);
        GlideUtil.withRequestManager(videoBinding.getVideoThumbnailImage().getContext(), requestManager -> loadThumbnail(message, requestManager));
    }

    private void loadThumbnail(InboxMessage message, RequestManager requestManager) {
        Object source = null;
        // The local file is used only when the message is unsent, has a path, and the file exists;
        // otherwise the server thumbnail, if the message has an attached video.
        if (message.isLocal() && !TextUtils.isEmpty(message.getVideoPath()) && new File(message.getVideoPath()).exists()) {
            source = new File(message.getVideoPath());
        } else if (message.getAttachedVideo() != null) {
            source = message.getAttachedVideo().getThumbnailUrl();
        }
        // A null source or a failed load shows the same placeholder; a loaded frame is
        // center-cropped to fill the view.
        requestManager.load(source)
                .placeholder(R.drawable.tw_image_place_holder)
                .error(R.drawable.tw_image_place_holder)
                .centerCrop()
                .into(videoBinding.getVideoThumbnailImage());
    }
}
