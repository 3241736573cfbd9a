/*
 * Backs a feed grid of users who viewed the current user, mixed with native ads and an optional
 * header entry, and decides which user photos are blurred. Rows live in the inherited items list
 * as NativeAdWrapper entries. updateFeed rebuilds that list, while updateBlurState and
 * markUserViewed change state and then ask RecyclerView to redraw. The two flags, set only through
 * updateBlurState, decide at bind time whether a user row is blurred and whether a header entry
 * sits at index 0. onCreateViewHolder and onBindViewHolder dispatch on view types 0 to 4.
 */
package com.mingle.twine.views.adapters.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.NativeAd;
import com.innovate.KoreaSocial.R;
import com.mingle.twine.databinding.LayoutNativeAdGridBinding;
import com.mingle.twine.databinding.ViewFeedHeaderBinding;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.NativeAdWrapper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.views.adapters.viewholder.LoadingViewHolder;
import com.mingle.twine.views.adapters.viewholder.NativeAdGridViewHolder;
import com.mingle.twine.views.adapters.viewholder.feed.FeedHeaderViewHolder;
import com.mingle.twine.views.adapters.viewholder.feed.FeedPhotoViewHolder;
import com.mingle.twine.views.adapters.viewholder.feed.FeedVideoViewHolder;
import com.mingle.twine.views.adapters.viewholder.feed.FeedViewHolder;
import com.mingle.twine.views.binding.feed.FeedPhotoBinding;
import com.mingle.twine.views.binding.feed.FeedVideoBinding;

import java.util.List;

public class ViewedMeRecyclerViewAdapter extends BaseFeedsRecyclerViewAdapter {

    /**
     * Blurs every user row whose viewed-me unlock flag is still false. It is also one of the two
     * conditions for the header entry.
     */
    private boolean blurPhotos;
    /**
     * The second condition for the header entry; it has no effect on blurring.
     */
    private boolean showPlaceholder;

    public ViewedMeRecyclerViewAdapter(Context context, int feedAdsInterval, String feedAdsPlacement, OnFeedInteractionListener listener) {
        super(context, feedAdsInterval, feedAdsPlacement, listener, new FeedDiffCallback());
    }

    /**
     * Stores both flags and keeps the header in step with them: it is present only while both
     * blurPhotos and showPlaceholder are true. The shown rows are bound again with the new blur.
     */
    public void updateBlurState(boolean blurPhotos, boolean showPlaceholder) {
        this.blurPhotos = blurPhotos;
        this.showPlaceholder = showPlaceholder;

        if (blurPhotos && showPlaceholder) addLockedPlaceholder();
        else removeLockedPlaceholder();
        // Rebinds every current row, so onBindViewHolder recomputes the blur for each user with
        // the new flag.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Unblurs one user: the first user entry with this id is marked unlocked and only its row is
     * rebound, using its index in items as the adapter position. Ad entries are skipped, and an id
     * not in the list changes nothing.
     */
    public void markUserViewed(int userId) {
        for (int i = 0; i < items.size(); i++) {
            NativeAdWrapper wrapper = items.get(i);
            if (!wrapper.isUserItem()) continue;
            FeedUser user = wrapper.getUser();
            if (user.getId() == userId) {
                user.setUnlockViewedMeVisible(true);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Inserts a header-flagged FeedUser at index 0 unless one is already there, so repeated calls
     * never stack headers.
     */
    private void addLockedPlaceholder() {
        if (!hasLockedPlaceholder()) {
            FeedUser placeholderUser = new FeedUser();
            placeholderUser.setHeader(true);

            items.add(0, new NativeAdWrapper(placeholderUser));
            submitItems();
        }
    }

    /**
     * Drops index 0 only when it is the header entry, so a plain user or an ad at the front is
     * never removed.
     */
    private void removeLockedPlaceholder() {
        if (hasLockedPlaceholder()) {
            items.remove(0);
            submitItems();
        }
    }

    /**
     * Checks only index 0. An empty list, a null entry, an ad or an ordinary user all count as no
     * header.
     */
    private boolean hasLockedPlaceholder() {
        if (!TwineUtils.isCollectionEmpty(items)) {
            NativeAdWrapper wrapper = items.get(0);
            return wrapper != null && wrapper.isUserItem() && wrapper.getUser().isHeader();
        }
        return false;
    }

    public void updateFeed(List<FeedUser> feedResults) {
        replaceUsers(feedResults);
        insertAds();

        // The header step runs after ads are inserted, so the header ends up at index 0 of the
        // rebuilt list.
        if (blurPhotos && showPlaceholder) addLockedPlaceholder();
        else removeLockedPlaceholder();

        // The add and remove helpers submit only when they change the list, so this call publishes
        // the new users and ads in every case.
        submitItems();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NativeAdWrapper wrapper = getWrapper(position);

        int viewType = getItemViewType(position);
        // Types 0 and 1 are user rows. For example, blurPhotos true and an unlock flag of false
        // give shouldBlur true; once the user is unlocked the photo shows clear. Types 2 and 3 get
        // no data here.
        if (viewType == 0 || viewType == 1) {
            FeedUser user = wrapper.getUser();
            boolean shouldBlur = blurPhotos && !user.isUnlockViewedMeVisible();

            if (viewType == 0) {
                FeedPhotoViewHolder viewHolder = (FeedPhotoViewHolder) holder;
                viewHolder.bind(user, shouldBlur);
            } else {
                FeedVideoViewHolder viewHolder = (FeedVideoViewHolder) holder;
                viewHolder.bind(user, shouldBlur);
            }
        } else if (viewType == 4) {
            NativeAd nativeAd = wrapper.getNativeAd();
            NativeAdGridViewHolder viewHolder = (NativeAdGridViewHolder) holder;
            viewHolder.bindAd(nativeAd);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        if (viewType == 2) {
            View loadingView = inflater.inflate(R.layout.view_feed_loading, parent, false);
            return new LoadingViewHolder(loadingView);
        } else if (viewType == 3) {
            ViewFeedHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_feed_header, parent, false);
            return new FeedHeaderViewHolder(binding);
        } else if (viewType == 4) {
            LayoutNativeAdGridBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_native_ad_grid, parent, false);
            return new NativeAdGridViewHolder(binding, placement);
        } else {
            FeedViewHolder viewHolder;
            if (viewType == 1) {
                // Video rows get the video layout only in legacy mode, otherwise the no-video
                // layout; both are wrapped in FeedVideoBinding.
                FeedVideoBinding binding = TwineSessionManager.getInstance().isLegacyMode()
                        ? new FeedVideoBinding(inflater, parent, R.layout.view_feed_video)
                        : new FeedVideoBinding(inflater, parent, R.layout.view_feed_no_video);

                viewHolder = new FeedVideoViewHolder(binding, listener);
            } else {
                FeedPhotoBinding binding = new FeedPhotoBinding(inflater, parent, R.layout.view_feed_photo);
                viewHolder = new FeedPhotoViewHolder(binding, listener);
            }
            return viewHolder;
        }
    }
}
