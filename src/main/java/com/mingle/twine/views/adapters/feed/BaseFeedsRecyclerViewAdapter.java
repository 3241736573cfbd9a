/*
 * Keeps a feed of users mixed with native ads in a mutable working list, items, and shows it
 * through a ListAdapter. Subclasses rebuild items with replaceUsers, place ads with insertAds and
 * then call submitItems, which hands a copy to the ListAdapter so FeedDiffCallback can diff it
 * against what is on screen. Row queries such as getItemViewType and getSpanSize read the
 * submitted list by position, while the edit methods and hasTrailingLoading work on items, so the
 * two match only after a submit. View types 0 to 4 decide both which holder a subclass builds and
 * how many grid spans a row takes.
 */
package com.mingle.twine.views.adapters.feed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.NativeAd;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.NativeAdWrapper;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.NativeAdHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseFeedsRecyclerViewAdapter extends ListAdapter<NativeAdWrapper<FeedUser>, RecyclerView.ViewHolder> {

    protected final OnFeedInteractionListener listener;
    /**
     * Held weakly so the adapter does not keep the context alive; get() returns null once the
     * context has been collected, and that null is passed straight to NativeAdHelper.
     */
    private final WeakReference contextRef;
    /**
     * Number of rows between ads; it must be above zero, because toDataPosition divides by it.
     */
    protected final int adInterval;
    protected final String placement;

    /**
     * Working list that all edits go to; the screen sees it only after submitItems.
     */
    protected final LinkedList<NativeAdWrapper> items = new LinkedList<>();

    public BaseFeedsRecyclerViewAdapter(Context context,
                                        int adInterval,
                                        String placement,
                                        OnFeedInteractionListener listener,
                                        FeedDiffCallback diffCallback) {
        super(diffCallback);
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
        this.adInterval = adInterval;
        this.placement = placement;
    }

    /**
     * Like the other row checks, this reads the submitted list, not items.
     */
    private boolean isPhotoItem(int position) {
        NativeAdWrapper wrapper = getWrapper(position);
        return wrapper.isUser()
                && wrapper.getUser().getPhotos() != null
                && wrapper.getUser().getPrimaryPhoto() != null;
    }

    private boolean isVideoItem(int position) {
        NativeAdWrapper wrapper = getWrapper(position);
        return wrapper.isUser()
                && wrapper.getUser().getVideos() != null
                && wrapper.getUser().getPrimaryVideo() != null;
    }

    private boolean isHeaderItem(int position) {
        NativeAdWrapper wrapper = getWrapper(position);
        return wrapper.isUser() && wrapper.getUser().isHeader();
    }

    private boolean isLoadingItem(int position) {
        NativeAdWrapper wrapper = getWrapper(position);
        return wrapper.isUser() && wrapper.getUser().isLoading();
    }

    /**
     * Non-user rows are ads, also after native ads were turned off while they stay in the list.
     */
    private boolean isAdItem(int position) {
        NativeAdWrapper wrapper = getWrapper(position);
        return !wrapper.isUser();
    }

    /**
     * Drops the last row only when it is a loading placeholder, then submits at once so the
     * spinner leaves the screen.
     */
    public void removeTrailingLoading() {
        if (!TwineUtils.isCollectionEmpty(items)) {
            NativeAdWrapper wrapper = items.get(items.size() - 1);
            if (wrapper.isUser() && wrapper.getUser().isLoading()) {
                items.remove(items.size() - 1);
                submitItems();
            }
        }
    }

    /**
     * Does not submit; call submitItems afterwards for the removal to show.
     */
    public void removeNonUserItems() {
        Iterator iterator = items.listIterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (!((NativeAdWrapper) item).isUser()) {
                iterator.remove();
            }
        }
    }

    /**
     * Clears every row, ads and header included, and wraps each non-null user; null entries are
     * skipped. Nothing is submitted here.
     */
    public void replaceUsers(List users) {
        items.clear();
        if (!TwineUtils.isCollectionEmpty(users)) {
            for (Object user : users) {
                if (user != null) {
                    items.add(new NativeAdWrapper((FeedUser) user));
                }
            }
        }
    }

    public void submitItems() {
        // ListAdapter ignores a submit of the list instance it already holds, so a new copy is
        // needed for edits to items to reach the screen; the copy shares the wrapper objects with
        // items.
        ArrayList list = new ArrayList<>(items);
        submitList(list);
    }

    // View types: 0 photo, 1 video, 2 loading, 3 header, 4 native ad
    @Override
    public int getItemViewType(int position) {
        // Order matters: a user with both a primary photo and a primary video gets type 0, and a
        // row that matches none of the checks also falls back to 0.
        if (isPhotoItem(position)) {
            return 0;
        } else if (isVideoItem(position)) {
            return 1;
        }

        // Any non-user row counts as an ad, but only after the user-media checks have failed.
        if (isAdItem(position)) {
            return 4;
        }

        if (isLoadingItem(position)) {
            return 2;
        }

        if (isHeaderItem(position)) {
            return 3;
        }

        return 0;
    }

    /**
     * Appends a placeholder user flagged as loading and submits, so the row appears at once with
     * view type 2.
     */
    public void addLoadingItem() {
        FeedUser loadingUser = new FeedUser();
        loadingUser.setLoading(true);
        items.add(new NativeAdWrapper(loadingUser));
        submitItems();
    }

    // Places an ad after every adInterval items, reusing a non-user slot already there
    protected void insertAds() {
        // Nothing happens unless ads are enabled and there are more rows than adInterval, so a
        // list of exactly adInterval rows gets no ad.
        if (NativeAdHelper.isNativeAdEnabled() && items.size() > adInterval) {
            int position = adInterval;
            int count = 0;

            // items.size() is read on each pass, so the loop also covers rows that insertions have
            // pushed further down.
            while (position < items.size()) {
                NativeAd ad = NativeAdHelper.getNativeAd((Context) contextRef.get());
                if (ad != null) {
                    NativeAdWrapper wrapper = items.get(position);
                    // A non-user row already at this slot is replaced instead of being pushed
                    // down, so rerunning on a list that still holds ads does not stack them.
                    if (!wrapper.isUser()) {
                        items.set(position, new NativeAdWrapper(ad));
                    } else {
                        items.add(position, new NativeAdWrapper(ad));
                    }
                }

                count += 1;

                // Each earlier slot adds one row, so the next slot is adInterval*(count+1)+count;
                // with adInterval 5 the slots are 5, 11 and 17, leaving five user rows between
                // ads. The step is taken even when no ad was returned.
                position = adInterval * (count + 1) + count;
            }
        }
    }

    /**
     * Looks at items, not at the submitted list.
     */
    public boolean hasTrailingLoading() {
        boolean result = false;

        int size = items.size();
        if (size > 0) {
            NativeAdWrapper wrapper = items.get(size - 1);
            result = wrapper != null && wrapper.isUser() && wrapper.getUser().isLoading();
        }

        return result;
    }

    public NativeAdWrapper getWrapper(int position) {
        return super.getItem(position);
    }

    /**
     * Maps a position counted over users alone to its position once an ad sits after every
     * adInterval users; with adInterval 5, user 7 becomes 7 + 7/5 = 8, which matches ads at 5 and
     * 11.
     */
    public int toDataPosition(int position) {
        return position + position / adInterval;
    }

    /**
     * Ad, loading and header rows take two spans and other rows one; positions outside the
     * submitted list return 1 instead of throwing.
     */
    public int getSpanSize(int position) {
        if (position < 0 || getItemCount() <= position) {
            return 1;
        }

        if (isAdItem(position)
                || isLoadingItem(position)
                || isHeaderItem(position)) {
            return 2;
        }

        return 1;
    }

    public interface OnFeedInteractionListener {

        void onUserClick(FeedUser user);

        void onPhotoClick(FeedUser user, RecyclerView.ViewHolder holder);

        void onVideoClick(FeedUser user, RecyclerView.ViewHolder holder);

        void onMessageClick(FeedUser user, RecyclerView.ViewHolder holder);

        void onLikeClick(FeedUser user, RecyclerView.ViewHolder holder);

        void onUserFollow(FeedUser user);

    }

    /**
     * Any two header rows match, and so do any two loading rows, so those placeholders are not
     * treated as new rows when the list is diffed.
     */
    public static class FeedDiffCallback extends DiffUtil.ItemCallback<NativeAdWrapper<FeedUser>> {

        @Override
        public boolean areContentsTheSame(@NonNull NativeAdWrapper<FeedUser> oldItem, @NonNull NativeAdWrapper<FeedUser> newItem) {
            // User content is compared with isSimilarTo and ad content with TwineUtils.areEqual; a
            // user row against an ad row is always a change.
            if (oldItem.isUser() && newItem.isUser()) {
                return (oldItem.getUser().isHeader() && newItem.getUser().isHeader())
                        || (oldItem.getUser().isLoading() && newItem.getUser().isLoading())
                        || (oldItem.getUser().isSimilarTo(newItem.getUser()));
            } else if (oldItem.getAd() != null && newItem.getAd() != null) {
                return TwineUtils.areEqual(oldItem.getAd(), newItem.getAd());
            } else {
                return false;
            }
        }

        @Override
        public boolean areItemsTheSame(@NonNull NativeAdWrapper<FeedUser> oldItem, @NonNull NativeAdWrapper<FeedUser> newItem) {
            if (oldItem.isUser() && newItem.isUser()) {
                return (oldItem.getUser().isHeader() && newItem.getUser().isHeader())
                        || (oldItem.getUser().isLoading() && newItem.getUser().isLoading())
                        || (oldItem.getUser().getId() == newItem.getUser().getId());
            } else if (oldItem.getAd() != null && newItem.getAd() != null) {
                // Ads count as the same row only when they are the same object.
                return oldItem.getAd() == newItem.getAd();
            } else {
                return false;
            }
        }
    }
}
