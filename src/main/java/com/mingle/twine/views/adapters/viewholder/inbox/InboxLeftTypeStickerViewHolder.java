/*
 * Row for an incoming sticker message. The shared sticker holder, given true as its last flag,
 * does the common binding. This class adds a report flag on top: its icon and tint show whether
 * the message has been reported, and tapping it sends the row's position to the click listener's
 * onAvatarClick.
 */
package com.mingle.twine.views.adapters.viewholder.inbox;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.innovate.KoreaSocial.R;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeStickerViewHolder;
import com.mingle.twine.views.binding.InboxTypeStickerBinding;

import java.util.ArrayList;

public class InboxLeftTypeStickerViewHolder extends InboxTypeStickerViewHolder {

    public InboxLeftTypeStickerViewHolder(InboxTypeStickerBinding binding,
                                          InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener,
                                          InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener,
                                          InboxMessagesRecycleViewAdapter.OnItemRetryClickListener onItemRetryClickListener,
                                          Activity activity) {
        super(binding,
                clickListener,
                longClickListener,
                onItemRetryClickListener,
                activity,
                true);
    }

    /**
     * The base bind runs first. The flag is then styled only when the layout provides reportFab,
     * with the filled icon and primary tint for reported messages and the outline icon and gray
     * tint for the rest.
     */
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
        if (binding.reportFab != null) {
            boolean isReported = item.isReported();
            binding.reportFab.setImageResource(isReported ? R.drawable.ic_flag_filled : R.drawable.ic_flag_outline);
            ImageViewCompat.setImageTintList(binding.reportFab,
                    ColorStateList.valueOf(ContextCompat.getColor(activityRef.get(),
                            isReported ? R.color.tw_primaryColor : R.color.tw_gray_c0)));
            binding.reportFab.setOnClickListener(this::onAvatarClick);
        }
    }

    /**
     * The adapter position is read when the tap happens, so the listener gets the row's current
     * place in the adapter's data.
     */
    private void onAvatarClick(View v) {
        clickListener.onAvatarClick(getBindingAdapterPosition());
    }

}
