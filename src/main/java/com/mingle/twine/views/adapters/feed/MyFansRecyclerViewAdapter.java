/*
 * Fills the fans feed: updateUsers rebuilds the rows, places ads and then adds or removes a header
 * row at the top, which shows only while both blurPhotos and showHeader are on. Both flags are
 * kept, so each rebuild reapplies the header, and blurPhotos also decides at bind time whether a
 * fan's row is blurred. markLikedById changes one user in place so that its row stops blurring.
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
import com.mingle.twine.views.adapters.viewholder.feed.MyFanFeedPhotoViewHolder;
import com.mingle.twine.views.adapters.viewholder.feed.MyFanFeedVideoViewHolder;
import com.mingle.twine.views.binding.feed.MyFanFeedPhotoBinding;
import com.mingle.twine.views.binding.feed.MyFanFeedVideoBinding;

import java.util.List;

public class MyFansRecyclerViewAdapter extends BaseFeedsRecyclerViewAdapter {

    /**
     * Kept between calls so that updateUsers and onBindViewHolder use the last values given to
     * updateHeaderState.
     */
    private boolean blurPhotos;
    private boolean showHeader;

    public MyFansRecyclerViewAdapter(Context context, int adInterval, String placement, OnFeedInteractionListener listener) {
        super(context, adInterval, placement, listener, new FeedDiffCallback());
    }

    /**
     * Does nothing when a header already sits at index 0, so repeated calls never add a second
     * one.
     */
    private void addHeader() {
        if (!hasHeader()) {
            FeedUser user = new FeedUser();
            user.setHeader(true);
            items.add(0, new NativeAdWrapper(user));
            submitItems();
        }
    }

    /**
     * A header counts only when it sits at index 0 of items.
     */
    private boolean hasHeader() {
        boolean result = false;

        if (!TwineUtils.isCollectionEmpty(items)) {
            NativeAdWrapper wrapper = items.get(0);
            result = wrapper != null && wrapper.isUser() && wrapper.getUser().isHeader();
        }

        return result;
    }

    private void removeHeader() {
        if (hasHeader()) {
            items.remove(0);
            submitItems();
        }
    }

    /**
     * Stores both flags and applies them at once; the header shows only when both are true.
     */
    public void updateHeaderState(boolean blurPhotos, boolean showHeader) {
        this.blurPhotos = blurPhotos;
        this.showHeader = showHeader;

        if (blurPhotos && showHeader) {
            addHeader();
        } else {
            removeHeader();
        }
    }

    /**
     * Changes the shared FeedUser in place and refreshes index i of items, which matches the
     * screen only if items was submitted after its last edit; only the first user with this id is
     * changed.
     */
    public void markLikedById(int userId) {
        for (int i = 0; i < items.size(); i++) {
            NativeAdWrapper wrapper = items.get(i);
            if (wrapper.isUser()) {
                FeedUser user = wrapper.getUser();
                if (user.getId() == userId) {
                    user.setUnlockFanVisible(true);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public void updateUsers(List users) {
        replaceUsers(users);

        // Ads go in before the header, so their slots count user rows only; the header then moves
        // every row down by one.
        insertAds();

        // replaceUsers has already dropped any old header, so it is added back here when both
        // flags are on.
        if (blurPhotos && showHeader) {
            addHeader();
        } else {
            removeHeader();
        }

        // addHeader and removeHeader submit only when they change something, so this final submit
        // makes sure the rebuilt list always reaches the screen.
        submitItems();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NativeAdWrapper wrapper = getWrapper(position);
        int viewType = getItemViewType(position);
        // Only types 0, 1 and 4 receive data; loading and header rows are left as they were
        // created.
        switch (viewType) {
            case 0:
            case 1:
                FeedUser user = wrapper.getUser();
                // A row is blurred while blurPhotos is on, unless this fan has been unlocked;
                // blurPhotos true with isUnlockFanVisible false gives a blurred row.
                boolean shouldBlur = blurPhotos && !user.isUnlockFanVisible();
                // These casts rely on the MyFan holders built in onCreateViewHolder being
                // FeedPhotoViewHolder and FeedVideoViewHolder types.
                if (viewType == 0) {
                    ((FeedPhotoViewHolder) holder).bind(user, shouldBlur);
                } else {
                    ((FeedVideoViewHolder) holder).bind(user, shouldBlur);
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
        } else if (viewType == 3) {
            ViewFeedHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_feed_header, parent, false);
            holder = new FeedHeaderViewHolder(binding);
        } else if (viewType == 4) {
            LayoutNativeAdGridBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_native_ad_grid, parent, false);
            holder = new NativeAdGridViewHolder(binding, placement);
        } else if (viewType == 1) {
            MyFanFeedVideoBinding binding;
            // Legacy mode selects one of two layouts for video rows; both use the same binding and
            // holder types.
            if (TwineSessionManager.getInstance().isLegacyMode()) {
                binding = new MyFanFeedVideoBinding(inflater, parent, R.layout.view_feed_my_fan_video);
            } else {
                binding = new MyFanFeedVideoBinding(inflater, parent, R.layout.view_feed_my_fan_no_video);
            }
            holder = new MyFanFeedVideoViewHolder(binding, listener);
        } else {
            MyFanFeedPhotoBinding binding = new MyFanFeedPhotoBinding(inflater, parent, R.layout.view_feed_my_fan_photo);
            holder = new MyFanFeedPhotoViewHolder(binding, listener);
        }

        return holder;
    }
}
