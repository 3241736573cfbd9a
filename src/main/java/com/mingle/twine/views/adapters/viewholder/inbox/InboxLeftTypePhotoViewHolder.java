/*
 * Row for an incoming photo message. After the shared photo binding it adds a report flag and,
 * when the layout has both views, a blurred copy of the photo laid over the image with a toggle.
 * The blur state is kept on the message itself: each bind reads it, and each toggle tap flips it
 * and updates the overlay and icon right away.
 */
package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;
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
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypePhotoViewHolder;
import com.mingle.twine.views.binding.InboxTypePhotoBinding;

import java.util.ArrayList;

public class InboxLeftTypePhotoViewHolder extends InboxTypePhotoViewHolder {

    public InboxLeftTypePhotoViewHolder(InboxTypePhotoBinding binding,
                                        InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener,
                                        InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener,
                                        InboxMessagesRecycleViewAdapter.OnItemRetryClickListener onItemRetryClickListener,
                                        Activity activity) {
        super(binding, clickListener, longClickListener, onItemRetryClickListener, activity, true);
    }


    /**
     * Runs the base bind first, then the flag, then the blur overlay. Each part is skipped when
     * its views are missing from the layout.
     */
    @Override
    public void bind(InboxMessage item, int position, int listSize, boolean isEnableSelectionMode, ArrayList checkedList, boolean hasTimeLine) {
        super.bind(item, position, listSize, isEnableSelectionMode, checkedList, hasTimeLine);
        if (binding.reportFab != null) {
            boolean isReported = item.isReported();
            binding.reportFab.setImageResource(isReported ? R.drawable.ic_flag_filled : R.drawable.ic_flag_outline);
            ImageViewCompat.setImageTintList(binding.reportFab,
                    ColorStateList.valueOf(ContextCompat.getColor(activityRef.get(),
                            isReported ? R.color.tw_primaryColor : R.color.tw_gray_c0)));
            binding.reportFab.setOnClickListener(this::onAvatarClick);
        }
        // The blurred copy is loaded on every bind, whatever the current state, so turning the
        // blur on later needs no new load, only a change in visibility.
        if (binding.blurImage != null && binding.blurToggleImage != null) {
            GlideUtil.withGlide(binding.blurImage.getContext(), glide -> loadBlurredImage(item, glide));
            updateLock(item.isBlurred());
            binding.blurToggleImage.setOnClickListener(v -> onLockClick(item, v));
        }
    }

    private void onAvatarClick(View v) {
        clickListener.onAvatarClick(getBindingAdapterPosition());
    }

    /**
     * A color drawable in the primary color fills the view until the blurred image arrives. The
     * transformation is given the application instance and a strength of 40.
     */
    private void loadBlurredImage(InboxMessage item, RequestManager glide) {
        glide.load(item.getPhoto().getUrl())
                .placeholder(new ColorDrawable(ContextCompat.getColor(activityRef.get(), R.color.tw_primaryColor)))
                .transform(new BlurTransformation(TwineApplication.getInstance(), 40))
                .into(binding.blurImage);
    }

    /**
     * The new value is written to the message before the views change, so the next bind of the
     * same message shows the same state.
     */
    private void onLockClick(InboxMessage item, View v) {
        boolean newValue = !item.isBlurred();
        item.setBlurred(newValue);
        updateLock(newValue);
    }

    /**
     * Locked shows the blurred overlay with the blur-on icon. Unlocked hides the overlay with
     * View.GONE, which lets the sharp photo underneath show, and sets the blur-off icon.
     */
    private void updateLock(boolean isLocked) {
        if (binding.blurImage != null && binding.blurToggleImage != null) {
            if (isLocked) {
                binding.blurImage.setVisibility(View.VISIBLE);
                binding.blurToggleImage.setImageResource(R.drawable.ic_toggle_blur_on);
            } else {
                binding.blurImage.setVisibility(View.GONE);
                binding.blurToggleImage.setImageResource(R.drawable.ic_toggle_blur_off);
            }
        }
    }
}
