package com.mingle.twine.views.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.innovate.KoreaSocial.R;
import com.mingle.twine.fragments.inbox.InboxConversationsFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.BlurTransformation;
import com.mingle.twine.utils.DebouncedOnClickListener;
import com.mingle.twine.views.adapters.InboxConversationsRecyclerViewAdapter;

/**
 * The inbox row that advertises the Power Account with one of the user's fans, blurred; a tap
 * opens the Power Account store.
 */
public class InboxPowerAccountAdViewHolder extends RecyclerView.ViewHolder {

    private final InboxConversationsRecyclerViewAdapter.OnItemClickListener clickListener;
    private final User currentUser;
    private final ImageView avatarView;
    private InboxConversationsFragment.PowerAccountAdWrapper wrapper;

    public InboxPowerAccountAdViewHolder(View itemView, InboxConversationsRecyclerViewAdapter.OnItemClickListener clickListener, User currentUser) {
        super(itemView);
        this.clickListener = clickListener;
        this.currentUser = currentUser;
        avatarView = itemView.findViewById(R.id.iv_fan_avatar);
        itemView.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                int position = getBindingAdapterPosition();
                if (InboxPowerAccountAdViewHolder.this.clickListener != null && wrapper != null && position != RecyclerView.NO_POSITION) {
                    InboxPowerAccountAdViewHolder.this.clickListener.onItemClick(view, position, wrapper);
                }
            }
        });
    }

    public void bind(InboxConversationsFragment.PowerAccountAdWrapper wrapper) {
        this.wrapper = wrapper;
        FeedUser fan = wrapper.getFeedUser();
        if (fan != null && fan.getPrimaryMediaUrl() != null) {
            // The fan stays hidden until the user has a Power Account.
            Glide.with(avatarView)
                    .load(fan.getPrimaryMediaUrl())
                    .transform(new BlurTransformation(avatarView.getContext(), 25))
                    .into(avatarView);
        } else {
            avatarView.setImageDrawable(null);
        }
    }
}
