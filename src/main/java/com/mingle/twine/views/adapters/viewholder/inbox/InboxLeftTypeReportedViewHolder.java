/*
 * Row for an incoming message that has been reported. The shared reported holder, given true as
 * its last flag, does the common binding. This class adds only a report flag. The flag's icon and
 * tint show whether the message has been reported, and tapping it sends a position to the click
 * listener's onAvatarClick.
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
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeReportedViewHolder;
import com.mingle.twine.views.binding.InboxTypeReportedBinding;

import java.util.ArrayList;

public class InboxLeftTypeReportedViewHolder extends InboxTypeReportedViewHolder {

    public InboxLeftTypeReportedViewHolder(InboxTypeReportedBinding binding,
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
     * The flag is styled after the base bind, and only when the layout provides reportFab: the
     * filled icon with the primary tint when reported, the outline icon with the gray tint when
     * not.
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
     * Sends the layout position, which is where the row sits on screen. This can differ from the
     * adapter position while adapter updates are still pending.
     */
    private void onAvatarClick(View v) {
        clickListener.onAvatarClick(getLayoutPosition());
    }

}
