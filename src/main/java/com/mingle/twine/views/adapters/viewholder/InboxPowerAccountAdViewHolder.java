/*
 * Binds an inbox row that promotes the Power Account using one fan taken from a
 * PowerAccountAdWrapper: a fixed title string and that fan's preview photo, blurred. The click
 * listener is set once in the constructor and reads the item field, which bind replaces each time
 * the holder is reused, so a tap reports the wrapper bound last.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.fragments.inbox.InboxConversationsFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.BlurTransformation;
import com.mingle.twine.views.adapters.InboxConversationsRecyclerViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The inbox row that advertises the Power Account with one hidden fan: the fan's photo stays
 * blurred; a tap goes to the listener as an item click.
 */
public class InboxPowerAccountAdViewHolder extends RecyclerView.ViewHolder {

    private final CircleImageView avatarView;
    private final TextView titleView;
    private InboxConversationsFragment.PowerAccountAdWrapper item;

    public InboxPowerAccountAdViewHolder(View itemView, InboxConversationsRecyclerViewAdapter.OnItemClickListener clickListener, User currentUser) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.avatarView);
        titleView = itemView.findViewById(R.id.tv_title);
        itemView.setOnClickListener(v -> {
            // A tap before any bind, without a listener, or while the holder is detached from the
            // adapter (NO_POSITION) is dropped.
            if (clickListener != null && item != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(v, getBindingAdapterPosition(), item);
            }
        });
    }

    public void bind(InboxConversationsFragment.PowerAccountAdWrapper item) {
        this.item = item;
        FeedUser fan = item.getFeedUser();
        titleView.setText(itemView.getContext().getString(R.string.inbox_power_account_ad_title));
        // With no fan or an empty preview URL nothing is loaded and the default profile icon is
        // shown.
        if (fan != null && !TextUtils.isEmpty(fan.getPrimaryMediaPreview())) {
            // The profile placeholder shows until the image arrives, and the blur transformation
            // runs on it before it reaches the view.
            GlideUtil.withRequestManager(avatarView.getContext(), glide -> glide.load(fan.getPrimaryMediaPreview())
                    .placeholder(R.drawable.ic_profile)
                    .transform(new BlurTransformation(TwineApplication.getInstance(), 100))
                    .into(avatarView));
        } else {
            avatarView.setImageResource(R.drawable.ic_profile);
        }
    }
}
