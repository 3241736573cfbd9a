/*
 * Fills the feed of people the user liked with users and ads. updateUsers rebuilds the rows from
 * the given users, places ads and submits, in that order. onCreateViewHolder picks a PeopleILiked
 * holder for each view type, and onBindViewHolder casts it back and passes in the user or the ad.
 * Rows here have no blur flag and no header row.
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
import com.mingle.twine.views.adapters.viewholder.feed.PeopleILikedPhotoViewHolder;
import com.mingle.twine.views.adapters.viewholder.feed.PeopleILikedVideoViewHolder;
import com.mingle.twine.views.adapters.viewholder.feed.PeopleILikedViewHolder;
import com.mingle.twine.views.binding.feed.PeopleILikedFeedPhotoBinding;
import com.mingle.twine.views.binding.feed.PeopleILikedFeedVideoBinding;

import java.util.List;

public class PeopleILikedRecyclerViewAdapter extends BaseFeedsRecyclerViewAdapter {

    public PeopleILikedRecyclerViewAdapter(Context context, int adInterval, String placement, OnFeedInteractionListener listener) {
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
                // bindFeedUser takes only the user, unlike the blur flag the other feeds pass.
                if (viewType == 0) {
                    ((PeopleILikedPhotoViewHolder) holder).bindFeedUser(user);
                } else {
                    ((PeopleILikedVideoViewHolder) holder).bindFeedUser(user);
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
            PeopleILikedViewHolder feedViewHolder;
            if (viewType == 1) {
                PeopleILikedFeedVideoBinding binding;
                // Legacy mode selects one of two layouts for video rows; both use the same binding
                // and holder types.
                if (TwineSessionManager.getInstance().isLegacyMode()) {
                    binding = new PeopleILikedFeedVideoBinding(inflater, parent, R.layout.view_feed_people_i_liked_video);
                } else {
                    binding = new PeopleILikedFeedVideoBinding(inflater, parent, R.layout.view_feed_people_i_liked_no_video);
                }
                feedViewHolder = new PeopleILikedVideoViewHolder(binding, listener);
            } else {
                PeopleILikedFeedPhotoBinding binding = new PeopleILikedFeedPhotoBinding(inflater, parent, R.layout.view_feed_people_i_liked_photo);
                feedViewHolder = new PeopleILikedPhotoViewHolder(binding, listener);
            }

            // Both branches yield a PeopleILikedViewHolder, the type shared by the photo and video
            // holders here.
            holder = feedViewHolder;
        }

        return holder;
    }
}
