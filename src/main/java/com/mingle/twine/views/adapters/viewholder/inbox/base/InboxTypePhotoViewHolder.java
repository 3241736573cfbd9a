/*
 * Binds a photo message after the shared bubble setup and picks where the image comes from: an
 * unsent local message shows its file from disk, anything else the attached photo's URL. One
 * placeholder covers loading, errors and a missing source, and the image is center-cropped to the
 * view.
 */
package com.mingle.twine.views.adapters.viewholder.inbox.base;

import android.app.Activity;
import android.text.TextUtils;

import com.bumptech.glide.RequestManager;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.binding.InboxTypePhotoBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * Photo bubble for either side: the local file while the message is not sent yet, else the photo
 * from the server.
 */
public class InboxTypePhotoViewHolder extends InboxMessageBaseViewHolder {
    protected final InboxTypePhotoBinding binding;

    public InboxTypePhotoViewHolder(InboxTypePhotoBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener, InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryListener, Activity activity, boolean leftSide) {
        super(binding, clickListener, longClickListener, retryListener, activity, leftSide);
        this.binding = binding;
    }

    @Override
    public void bind(InboxMessage message, int messagesSize, int type, boolean showTime, ArrayList<Long> selectedIds, boolean useDefaultImage) {
        super.bind(message, messagesSize, type, showTime, selectedIds, useDefaultImage);
        GlideUtil.withRequestManager(binding.getPhotoImage().getContext(), requestManager -> loadPhoto(message, requestManager));
    }

    private void loadPhoto(InboxMessage message, RequestManager requestManager) {
        Object source = null;
        // The file is used only if the message is local, has a path and the file still exists; a
        // local message whose file is gone falls back to the attached photo URL, if any.
        if (message.isLocal() && !TextUtils.isEmpty(message.getPhotoPath()) && new File(message.getPhotoPath()).exists()) {
            source = new File(message.getPhotoPath());
        } else if (message.getAttachedPhoto() != null) {
            source = message.getAttachedPhoto().getUrl();
        }
        // When neither source applies the model is null, and Glide shows the error drawable, here
        // the same placeholder.
        requestManager.load(source)
                .placeholder(R.drawable.tw_image_place_holder)
                .error(R.drawable.tw_image_place_holder)
                .centerCrop()
                .into(binding.getPhotoImage());
    }
}
