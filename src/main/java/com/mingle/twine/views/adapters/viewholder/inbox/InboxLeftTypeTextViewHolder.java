/*
 * Shows a received text message, adding a report flag to the shared bubble layout that the base
 * text holder sets up. The flag's icon and tint follow the message's reported state, and tapping
 * it reports the row's adapter position to the click listener.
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
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeTextViewHolder;
import com.mingle.twine.views.binding.InboxTypeTextBinding;

import java.util.ArrayList;

public class InboxLeftTypeTextViewHolder extends InboxTypeTextViewHolder {
    public InboxLeftTypeTextViewHolder(InboxTypeTextBinding binding, InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener, InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener, InboxMessagesRecycleViewAdapter.OnItemRetryClickListener retryListener, Activity activity) {
        // The final true marks the holder as left side, so the base class draws the incoming
        // bubble and avatar and skips the resend and seen-label logic.
        super(binding, clickListener, longClickListener, retryListener, activity, true);
    }

    private void onBubbleClick(View view) {
        // Uses the row's current adapter position at tap time rather than one captured at bind, so
        // the listener gets the right row after inserts or removals.
        clickListener.onBubbleClick(getBindingAdapterPosition());
    }

    @Override
    public void bind(InboxMessage message, int messagesSize, int type, boolean showTime, ArrayList<Long> selectedIds, boolean useDefaultImage) {
        super.bind(message, messagesSize, type, showTime, selectedIds, useDefaultImage);
        // The report button is optional in the layout, so rows whose binding lacks it just keep
        // the base bubble.
        if (textBinding.reportFab != null) {
            boolean isReported = message.isReported();
            int resId = isReported ? R.drawable.ic_flag_filled
                    : R.drawable.ic_flag_outline;
            textBinding.reportFab.setImageResource(resId);
            // The tint is reset on every bind because recycled holders would otherwise keep the
            // previous message's colour: reported gives the primary colour, unreported gives the
            // gray.
            ImageViewCompat.setImageTintList(textBinding.reportFab,
                    ColorStateList.valueOf(
                            ContextCompat.getColor(
                                    activityRef.get(),
                                    isReported ? R.color.tw_primaryColor : R.color.tw_gray_c0)));
            textBinding.reportFab.setOnClickListener(this::onBubbleClick);
        }
    }
}
