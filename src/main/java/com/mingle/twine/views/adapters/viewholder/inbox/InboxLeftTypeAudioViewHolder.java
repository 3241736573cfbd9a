/*
 * Row for an incoming audio message. It passes true as the last flag to the shared audio holder,
 * which does the common binding. It then adds a report flag whose icon and tint show whether the
 * message has been reported. Tapping the flag sends the row's position to the click listener's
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
import com.mingle.twine.utils.player.AudioPlayer;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.inbox.base.InboxTypeAudioViewHolder;
import com.mingle.twine.views.binding.InboxTypeAudioBinding;

import java.util.ArrayList;

public class InboxLeftTypeAudioViewHolder extends InboxTypeAudioViewHolder {

    public InboxLeftTypeAudioViewHolder(AudioPlayer audioPlayer,
                                        InboxTypeAudioBinding binding,
                                        InboxMessagesRecycleViewAdapter.OnItemClickListener clickListener,
                                        InboxMessagesRecycleViewAdapter.OnItemLongClickListener longClickListener,
                                        InboxMessagesRecycleViewAdapter.OnItemRetryClickListener onItemRetryClickListener,
                                        Activity activity) {
        super(audioPlayer,
                binding,
                clickListener,
                longClickListener,
                onItemRetryClickListener,
                activity,
                true);

    }

    /**
     * The base bind runs first, so the shared views are bound before the flag is styled. The flag
     * is set up only when the layout provides reportFab.
     */
    @Override
    public void bind(InboxMessage item,
                     int position,
                     int size,
                     boolean isEnableSelectionMode,
                     ArrayList checkedList,
                     boolean hasTimeLine) {
        super.bind(item,
                position,
                size,
                isEnableSelectionMode,
                checkedList,
                hasTimeLine);
        if (binding6.reportFab != null) {
            boolean isReported = item.isReported();
            binding6.reportFab.setImageResource(isReported ? R.drawable.ic_flag_filled : R.drawable.ic_flag_outline);
            // The tint is the primary color when the message is reported and gray otherwise,
            // resolved through the activity the base holder keeps.
            ImageViewCompat.setImageTintList(binding6.reportFab,
                    ColorStateList.valueOf(ContextCompat.getColor(activityRef.get(),
                            isReported ? R.color.tw_primaryColor : R.color.tw_gray_c0)));
            binding6.reportFab.setOnClickListener(this::onAvatarClick);
        }
    }

    /**
     * The position is read when the tap happens, not when the row was bound, so it follows the
     * adapter's current data.
     */
    private void onAvatarClick(View v) {
        clickListener.onAvatarClick(getBindingAdapterPosition());
    }
}
