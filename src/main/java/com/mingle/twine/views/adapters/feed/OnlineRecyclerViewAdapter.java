/*
 * Fills the online feed with users and ads. updateUsers rebuilds the rows from the given users,
 * places ads and submits, in that order, and onCreateViewHolder picks a holder for each view type,
 * which onBindViewHolder then casts back and fills. No header row is added here, and rows are
 * never blurred.
 */
package com.mingle.twine.views.adapters.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.NativeAd;
import com.innovate.KoreaSocial.R;
import com.mingle.twine.databinding.LayoutNativeAdGridBinding;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.NativeAdWrapper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.views.adapters.viewholder.LoadingViewHolder;
import com.mingle.twine.views.adapters.viewholder.NativeAdGridViewHolder;
import com.mingle.twine.views.adapters.viewholder.feed.FeedPhotoViewHolder;
import com.mingle.twine.views.adapters.viewholder.feed.FeedVideoViewHolder;
import com.mingle.twine.views.adapters.viewholder.feed.FeedViewHolder;
import com.mingle.twine.views.binding.feed.FeedPhotoBinding;
import com.mingle.twine.views.binding.feed.FeedVideoBinding;

import java.util.List;

public class OnlineRecyclerViewAdapter extends BaseFeedsRecyclerViewAdapter {

    public OnlineRecyclerViewAdapter(Context context, int adInterval, String placement, OnFeedInteractionListener listener) {
        super(context, adInterval, placement, listener, new FeedDiffCallback());
    }

    /**
     * Each call replaces all rows; ads are placed before the submit, so they reach the screen
     * together with the users in one diff.
     */
    public void updateUsers(List users) {
        replaceUsers(users);

        insertAds();

        submitItems();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NativeAdWrapper wrapper = getWrapper(position);
        int viewType = getItemViewType(position);
        // Only types 0, 1 and 4 are bound; loading rows are left as they were created.
        switch (viewType) {
            case 0:
            case 1:
                FeedUser user = wrapper.getUser();
                // Passes false, so online rows are never blurred.
                if (viewType == 0) {
                    ((FeedPhotoViewHolder) holder).bind(user, false);
                } else {
                    ((FeedVideoViewHolder) holder).bind(user, false);
                }
                break;
            case 4:
                NativeAd ad = wrapper.getAd();
                ((NativeAdGridViewHolder) holder).bindAd(ad);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder holder;

        if (viewType == 2) {
            View v = inflater.inflate(R.layout.view_feed_loading, parent, false);
            holder = new LoadingViewHolder(v);
        } else if (viewType == 4) {
            LayoutNativeAdGridBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_native_ad_grid, parent, false);
            holder = new NativeAdGridViewHolder(binding, placement);
        } else {
            FeedViewHolder feedViewHolder;
            if (viewType == 1) {
                FeedVideoBinding binding;
                // Legacy mode selects one of two layouts for video rows; both use the same binding
                // and holder types.
                if (TwineSessionManager.getInstance().isLegacyMode()) {
                    binding = new FeedVideoBinding(inflater, parent, R.layout.view_feed_online_video);
                } else {
                    binding = new FeedVideoBinding(inflater, parent, R.layout.view_feed_online_no_video);
                }
                feedViewHolder = new FeedVideoViewHolder(binding, listener);
            } else {
                FeedPhotoBinding binding = new FeedPhotoBinding(inflater, parent, R.layout.view_feed_online_photo);
                feedViewHolder = new FeedPhotoViewHolder(binding, listener);
            }

            // Both branches yield a FeedViewHolder, the type shared by the photo and video holders
            // here.
            holder = feedViewHolder;
        }

        return holder;
    }
}
