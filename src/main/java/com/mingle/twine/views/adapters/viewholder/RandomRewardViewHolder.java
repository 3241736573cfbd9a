/*
 * Reuses the conversation row layout to show the user's random reward: it hides the parts that
 * only conversations use and fills the name, message and unread badge from a RandomRewardWrapper.
 * One debounced listener serves both the row and the delete menu, telling them apart by the
 * clicked view, and reads the wrapper that bind stored, so clicks act on the item bound last.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.fragments.inbox.InboxConversationsFragment;
import com.mingle.twine.models.RandomRewardStatus;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.DebouncedOnClickListener;
import com.mingle.twine.views.adapters.InboxConversationsRecyclerViewAdapter;

/**
 * The inbox row of the user's random reward, on the conversation row's layout: a tap opens the
 * reward, the swipe menu's delete claims it.
 */
public class RandomRewardViewHolder extends RecyclerView.ViewHolder {

    private final InboxConversationsRecyclerViewAdapter.OnItemClickListener clickListener;
    private final User currentUser;
    private final TextView nameView;
    private final TextView messageView;
    private final TextView newCountView;
    private final View deleteMenu;
    private InboxConversationsFragment.RandomRewardWrapper wrapper;

    public RandomRewardViewHolder(View itemView, InboxConversationsRecyclerViewAdapter.OnItemClickListener clickListener, User currentUser) {
        super(itemView);
        this.clickListener = clickListener;
        this.currentUser = currentUser;
        nameView = itemView.findViewById(R.id.tv_friend_user_name);
        messageView = itemView.findViewById(R.id.tv_message);
        newCountView = itemView.findViewById(R.id.tv_new_message_count);
        deleteMenu = itemView.findViewById(R.id.menu_delete);
        // Hidden once in the constructor; bind never shows them again, so they stay hidden for the
        // holder's whole life.
        itemView.findViewById(R.id.menu_unmatch).setVisibility(View.GONE);
        itemView.findViewById(R.id.iv_message_type).setVisibility(View.GONE);
        itemView.findViewById(R.id.imgVerified).setVisibility(View.GONE);

        DebouncedOnClickListener listener = new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                int position = getBindingAdapterPosition();
                // Clicks before bind, without a listener, or while the holder is detached
                // (NO_POSITION) are ignored.
                if (RandomRewardViewHolder.this.clickListener == null || wrapper == null || position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The same listener is attached to the row and to deleteMenu, so the view's
                // identity decides between a delete click and a normal item click.
                if (view == deleteMenu) {
                    RandomRewardViewHolder.this.clickListener.onItemDeleteClick(deleteMenu, position, wrapper);
                } else {
                    RandomRewardViewHolder.this.clickListener.onItemClick(view, position, wrapper);
                }
            }
        };
        itemView.setOnClickListener(listener);
        deleteMenu.setOnClickListener(listener);
    }

    public void bind(InboxConversationsFragment.RandomRewardWrapper wrapper) {
        this.wrapper = wrapper;
        RandomRewardStatus status = wrapper.getRewardStatus();
        nameView.setText(R.string.tw_random_reward_title);
        // With no status the message is set to empty text rather than keeping a previous row's
        // text.
        messageView.setText(status != null ? status.getDiscountReward().getDescription() : "");
        // An unread reward shows as one new message.
        newCountView.setVisibility(status != null && !status.isRead() ? View.VISIBLE : View.GONE);
        // The text is set even while the badge is hidden, so it always reads 1 when it appears.
        newCountView.setText("1");
    }
}
