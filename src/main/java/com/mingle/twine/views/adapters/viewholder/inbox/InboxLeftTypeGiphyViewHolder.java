/*
 * Row for an incoming giphy message. The shared giphy holder, given true as its last flag, does
 * the common binding. This class adds only a report flag. The flag's icon and tint show whether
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
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeGiphyViewHolder;
import com.mingle.twine.views.binding.InboxTypeGiphyBinding;

import java.util.ArrayList;

public class InboxLeftTypeGiphyViewHolder extends InboxTypeGiphyViewHolder {
    public InboxLeftTypeGiphyViewHolder(InboxTypeGiphyBinding binding,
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
     * Runs after the base bind and only when the layout has reportFab. The icon is the filled flag
     * with the primary tint when reported, and the outline flag with the gray tint when not.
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
    }

    /**
     * The position is read at tap time, so it matches the adapter's current data rather than the
     * data at bind time.
     */
    private void onAvatarClick(View v) {
        clickListener.onAvatarClick(getBindingAdapterPosition());
    }

}
