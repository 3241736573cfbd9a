/*
 * Feeds a RecyclerView with users mixed with native ads and optional header, footer and loading
 * rows, each held in a NativeAdWrapper. Callers build a private working list with setUsers,
 * insertNativeAds, addHeader and the footer methods. submitItems then copies that list into the
 * ListAdapter, which diffs it against the previous one with FeedDiffCallback. Rendering reads the
 * submitted snapshot through getItem: getItemViewType classifies each position, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder fills user and ad rows using the filter,
 * highlight and compact flags. getSpanSize gives a span of 2 to every row except plain type-0
 * users.
 */
package com.mingle.twine.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.NativeAd;
import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.databinding.LayoutNativeAdGridBinding;
import com.mingle.twine.databinding.ViewFeedFooterBinding;
import com.mingle.twine.databinding.ViewFeedHeaderBinding;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.NativeAdWrapper;
import com.mingle.twine.utils.PixelUtil;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.NativeAdHelper;
import com.mingle.twine.views.adapters.viewholder.BaseFeedViewHolder;
import com.mingle.twine.views.adapters.viewholder.FeedFooterViewHolder;
import com.mingle.twine.views.adapters.viewholder.FeedHeaderViewHolder;
import com.mingle.twine.views.adapters.viewholder.FeedPhotoHolder;
import com.mingle.twine.views.adapters.viewholder.FeedVideoHolder;
import com.mingle.twine.views.adapters.viewholder.LoadingViewHolder;
import com.mingle.twine.views.adapters.viewholder.NativeAdGridViewHolder;
import com.mingle.twine.views.binding.FeedPhotoBinding;
import com.mingle.twine.views.binding.FeedVideoBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A wrapper without a user is an ad; user wrappers are told apart further by flags on their
 * FeedUser, including the synthetic header, footer and loading rows.
 */
public class FeedsRecyclerViewAdapter extends ListAdapter<NativeAdWrapper<FeedUser>, RecyclerView.ViewHolder> {

    /**
     * Count of users between consecutive ads. It is also the divisor in getAdjustedPosition, so a
     * zero value makes that method throw ArithmeticException.
     */
    private final int adInterval;
    private final int headerHeight;
    @NonNull
    private final String adPlacement;

    @NonNull
    private final OnFeedInteractionListener interactionListener;
    @NonNull
    private final LinkedList items = new LinkedList();
    /**
     * Read only at bind time; the setters don't notify, so rows already on screen keep their old
     * look until they are rebound.
     */
    private boolean highlightFlag;
    private boolean photoFilterActive;
    private boolean videoFilterActive;
    private boolean compactMode;
    /**
     * Shared by both filter setters, so the latest call wins; updateUsers reuses it to decide
     * whether to restore the header.
     */
    private boolean showHeaderFlag;

    public FeedsRecyclerViewAdapter(
            final int adInterval,
            @NonNull final String adPlacement,
            @NonNull final OnFeedInteractionListener interactionListener,
            @NonNull final FeedDiffCallback diffCallback
    ) {
        super(diffCallback);
        this.interactionListener = interactionListener;
        this.adInterval = adInterval;
        this.adPlacement = adPlacement;
        // Passed to every ad holder: the tw_say_hi drawable height plus twice PixelUtil.dpToPx for 5,
        // computed once per adapter.
        this.headerHeight = TwineApplication.getInstance().getResources()
                .getDrawable(R.drawable.tw_say_hi).getIntrinsicHeight() + (2 * PixelUtil.dpToPx(TwineApplication.getInstance(), 5));
    }

    /**
     * Uses a fresh FeedDiffCallback, the same comparison any caller of the longer constructor
     * would normally pass.
     */
    public FeedsRecyclerViewAdapter(
            final int adInterval,
            @NonNull final String adPlacement,
            @NonNull final FeedsRecyclerViewAdapter.OnFeedInteractionListener interactionListener
    ) {
        this(adInterval, adPlacement, interactionListener, new FeedDiffCallback());
    }

    /**
     * Works on items before any submit. The early return needs more than adInterval entries, so an
     * interval of 4 needs at least 5.
     */
    private void insertNativeAds() {
        if (!NativeAdHelper.isNativeAdEnabled() || this.items.size() <= this.adInterval) return;
        // Ads go every adInterval users, counting the ads already placed before.
        for (int i = 0, aux = adInterval; aux < items.size(); ++i, aux = ((i + 1) * adInterval) + i) {
            final NativeAd nativeAd = NativeAdHelper.nextAd();
            if (nativeAd == null) continue;
            // An ad already at the slot is swapped for the new one instead of gaining a neighbour;
            // a user there is shifted right by the insert.
            final NativeAdWrapper adWrapper = (NativeAdWrapper) items.get(aux);
            if (!adWrapper.isUser()) {
                items.set(aux, new NativeAdWrapper<>(nativeAd));
            } else {
                items.add(aux, new NativeAdWrapper(nativeAd));
            }
        }
    }

    /**
     * Reads items, not the submitted list, and is true only when the first entry is a user wrapper
     * flagged as header.
     */
    private boolean hasHeaderItem() {
        if (TwineUtils.isCollectionEmpty(this.items)) return false;
        final NativeAdWrapper adWrapper = (NativeAdWrapper) this.items.get(0);
        return adWrapper != null && adWrapper.isUser() && ((FeedUser) adWrapper.getUser()).isHeader();
    }

    /**
     * These position checks read the submitted snapshot through getItem, and cast to FeedUser only
     * after isUser has held.
     */
    private boolean isFooterAt(final int position) {
        final NativeAdWrapper adWrapper = getItem(position);
        return adWrapper.isUser() && (((FeedUser) adWrapper.getUser()).d0());
    }

    private boolean isHeaderAt(final int position) {
        final NativeAdWrapper adWrapper = getItem(position);
        return adWrapper.isUser() && (((FeedUser) adWrapper.getUser()).isHeader());
    }

    private boolean isLoadingAt(final int position) {
        final NativeAdWrapper adWrapper = getItem(position);
        return adWrapper.isUser() && (((FeedUser) adWrapper.getUser()).isLoading());
    }

    private boolean isAdAt(final int position) {
        final NativeAdWrapper adWrapper = getItem(position);
        return !adWrapper.isUser();
    }

    /**
     * Both the video list and a primary video must be non-null for the row to count as video.
     */
    private boolean isVideoAt(int position) {
        final NativeAdWrapper adWrapper = getItem(position);
        if (adWrapper.isUser()) {
            final FeedUser user = (FeedUser) adWrapper.getUser();
            return user.getVideos() != null && user.getPrimaryVideo() != null;
        }
        return false;
    }

    /**
     * Submits only when a header was actually removed, so calling it with no header present
     * changes nothing.
     */
    private void removeHeader() {
        if (hasHeaderItem()) {
            items.remove(0);
            submitItems();
        }
    }

    /**
     * Drops every wrapper whose isUser is false and keeps users, header, footer and loading rows.
     * It doesn't submit, so the change shows after the next submitItems.
     */
    public void removeNonAds() {
        Iterator<NativeAdWrapper<FeedUser>> iterator = items.listIterator();
        while (iterator.hasNext()) {
            NativeAdWrapper<FeedUser> nativeAdWrapper = iterator.next();
            if (!nativeAdWrapper.isUser()) {
                iterator.remove();
            }
        }
    }

    /**
     * Like setHighlight, this only stores the flag; call notifyDataSetChanged or resubmit for
     * visible rows to pick it up.
     */
    public void setCompactMode(final boolean compactMode) {
        this.compactMode = compactMode;
    }

    public void setHighlight(final boolean highlight) {
        this.highlightFlag = highlight;
    }

    /**
     * Turning this filter off removes the header even if the video filter is still on; addHeader
     * and removeHeader submit by themselves.
     */
    public void setPhotoFilter(final boolean active, final boolean showHeader) {
        this.photoFilterActive = active;
        this.showHeaderFlag = showHeader;
        if (active && showHeader) {
            addHeader();
        } else {
            removeHeader();
        }
    }

    public void setVideoFilter(final boolean active, final boolean showHeader) {
        this.videoFilterActive = active;
        this.showHeaderFlag = showHeader;
        if (active && showHeader) {
            addHeader();
        } else {
            removeHeader();
        }
    }

    /**
     * Clears first, so a null or empty list leaves items empty, and earlier ads and header are
     * dropped as well. Null users are skipped, and nothing is submitted here.
     */
    public void setUsers(final List<FeedUser> feeds) {
        items.clear();
        if (TwineUtils.isCollectionEmpty(feeds)) {
            return;
        }
        for (FeedUser user : feeds) {
            if (user == null) {
                continue;
            }
            items.add(new NativeAdWrapper<>(user));
        }
    }

    /**
     * The copy keeps later edits to items from touching the list ListAdapter is currently diffing.
     */
    public void submitItems() {
        submitList(new ArrayList(items));
    }

    /**
     * Only the first wrapper with a matching id gets p1(true), and a missing id is a no-op. The
     * index i comes from items, so it names the right adapter row only when items equals the last
     * submitted list.
     */
    public void markUserPrimary(final int userId) {
        for (int i = 0; i < items.size(); ++i) {
            NativeAdWrapper adWrapper = (NativeAdWrapper) items.get(i);
            if (!adWrapper.isUser()) {
                continue;
            }
            FeedUser user = (FeedUser) adWrapper.getUser();
            if (user.getId() != userId) {
                continue;
            }
            user.p1(true);
            notifyItemChanged(i);
            return;
        }
    }

    /**
     * Same search as markUserPrimary, but it sets q1(true) on the match.
     */
    public void markUserSecondary(final int userId) {
        for (int i = 0; i < items.size(); ++i) {
            NativeAdWrapper adWrapper = (NativeAdWrapper) items.get(i);
            if (!adWrapper.isUser()) {
                continue;
            }
            FeedUser user = (FeedUser) adWrapper.getUser();
            if (user.getId() != userId) {
                continue;
            }
            user.q1(true);
            notifyItemChanged(i);
            return;
        }
    }

    /**
     * Ads are placed before the header, so ad slots count from the first user and the header then
     * shifts every row by one. The header comes back when either filter is active and
     * showHeaderFlag is set.
     */
    public void updateUsers(final List<FeedUser> list) {
        setUsers(list);
        insertNativeAds();

        if ((photoFilterActive || videoFilterActive) && showHeaderFlag) {
            addHeader();
        } else {
            removeHeader();
        }
        submitItems();
    }

    /**
     * The first test that matches wins: ads 5, users with a primary video 1, loading 2, header 3,
     * footer 4, and everything else 0. onCreateViewHolder and onBindViewHolder rely on these same
     * numbers.
     */
    @Override
    public int getItemViewType(int position) {
        if (isAdAt(position)) {
            return 5;
        }
        if (isVideoAt(position)) {
            return 1;
        }
        if (isLoadingAt(position)) {
            return 2;
        }
        if (isHeaderAt(position)) {
            return 3;
        }
        if (isFooterAt(position)) {
            return 4;
        }
        return 0;
    }

    /**
     * Adding a header is idempotent and submits only when a header is actually inserted at index
     * 0.
     */
    public void addHeader() {
        if (!hasHeaderItem()) {
            final FeedUser headerUser = new FeedUser();
            headerUser.setHeader(true);
            items.add(0, new NativeAdWrapper<>(headerUser));
            submitItems();
        }
    }

    /**
     * There is no duplicate check, so each call appends another user marked with T0(true) and
     * submits.
     */
    public void addFooter() {
        final FeedUser footerUser = new FeedUser();
        footerUser.T0(true);
        items.add(new NativeAdWrapper<>(footerUser));
        submitItems();
    }

    /**
     * Only types 0, 1 and 5 receive data; loading, header and footer holders show their layout as
     * inflated. For example, with the photo filter on and user.n0() false, dimmed is true.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NativeAdWrapper<FeedUser> adWrapper = getItem(position);
        switch (getItemViewType(position)) {
            case 0:
            case 1: {
                final FeedUser user = adWrapper.getUser();
                boolean dimmed = (photoFilterActive && !user.n0()) || (videoFilterActive && !user.o0());
                ((BaseFeedViewHolder) holder).g(user, dimmed, highlightFlag, compactMode);
                break;
            }
            case 5: {
                final NativeAd nativeAd = adWrapper.getNativeAd();
                ((NativeAdGridViewHolder) holder).bindAd(nativeAd);
            }
        }
    }

    /**
     * Type 0 and any unknown type fall through to the photo holder. The video layout is chosen by
     * H0() when the holder is created, so a recycled holder keeps the layout it was built with.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 2) {
            final View view = inflater.inflate(R.layout.view_feed_loading, viewGroup, false);
            return new LoadingViewHolder(view);
        }
        if (viewType == 3) {
            final ViewFeedHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_feed_header, viewGroup, false);
            return new FeedHeaderViewHolder(binding);
        }
        if (viewType == 4) {
            final ViewFeedFooterBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_feed_footer, viewGroup, false);
            return new FeedFooterViewHolder(binding);
        }
        if (viewType == 5) {
            final LayoutNativeAdGridBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_native_ad_grid, viewGroup, false);
            return new NativeAdGridViewHolder(binding, adPlacement, headerHeight);
        }
        if (viewType == 1) {
            final FeedVideoBinding binding = TwineSessionManager.getInstance().H0()
                    ? new FeedVideoBinding(inflater, viewGroup, R.layout.view_feed_video)
                    : new FeedVideoBinding(inflater, viewGroup, R.layout.view_feed_no_video);
            return new FeedVideoHolder(binding, interactionListener);
        }
        final FeedPhotoBinding binding = new FeedPhotoBinding(inflater, viewGroup, R.layout.view_feed_photo);
        return new FeedPhotoHolder(binding, interactionListener);
    }

    /**
     * Looks at the last entry of items and reports whether it is a user wrapper whose isLoading()
     * holds.
     */
    public boolean hasFooter() {
        final int index = items.size();
        if (index > 0) {
            final NativeAdWrapper adWrapper = (NativeAdWrapper) items.get(index - 1);
            return adWrapper != null && adWrapper.isUser() && (((FeedUser) adWrapper.getUser()).isLoading());
        }
        return false;
    }

    /**
     * Widens access so callers can read the submitted snapshot with the generic type kept.
     */
    @Override
    public NativeAdWrapper<FeedUser> getItem(int position) {
        return super.getItem(position);
    }

    /**
     * With interval 4, position 8 maps to 10, which matches insertNativeAds placing ads at 4 and
     * 9. A header row at index 0 is not counted.
     */
    public int getAdjustedPosition(final int position) {
        return position + (position / adInterval);
    }

    /**
     * Out-of-range positions return 1 without reaching getItem; every row type except 0 takes a
     * span of 2.
     */
    public int getSpanSize(int position) {
        if (position < 0 || getItemCount() <= position) return 1;
        if (isAdAt(position) || isVideoAt(position) || isLoadingAt(position) || isFooterAt(position) || isHeaderAt(position))
            return 2;
        return 1;
    }

    /**
     * Removes the last entry only when it is a loading user, and submits only in that case.
     */
    public void removeFooter() {
        if (!TwineUtils.isCollectionEmpty(items)) {
            NativeAdWrapper adWrapper = (NativeAdWrapper) items.get(items.size() - 1);
            if (adWrapper.isUser() && (((FeedUser) adWrapper.getUser()).isLoading())) {
                items.remove(items.size() - 1);
                submitItems();
            }
        }
    }

    /**
     * Given to each photo and video holder at creation; those holders report taps and dismissals
     * through it.
     */
    public interface OnFeedInteractionListener {

        void onImageClick(final FeedUser user, final RecyclerView.ViewHolder viewHolder);

        void onVideoClick(final FeedUser user, final RecyclerView.ViewHolder viewHolder);

        void onProfileClick(final FeedUser user, final RecyclerView.ViewHolder viewHolder);

        void onLikeClick(final FeedUser user, final RecyclerView.ViewHolder viewHolder);

        void onUserDismissed(final FeedUser user);

        void onUserHidden(final FeedUser user);

    }

    /**
     * Used by ListAdapter to match rows between the old and new submitted lists.
     */
    public static class FeedDiffCallback extends DiffUtil.ItemCallback<NativeAdWrapper<FeedUser>> {

        /**
         * Header, d0 and loading rows never match anything, so DiffUtil treats them as removed and
         * re-added on each submit. Users match by id, and ads by reference.
         */
        @Override
        public boolean areItemsTheSame(@NonNull NativeAdWrapper<FeedUser> oldItem, @NonNull NativeAdWrapper<FeedUser> newItem) {
            if (oldItem.isUser() && !newItem.isUser() || !oldItem.isUser() && newItem.isUser()) {
                return false;
            }
            if (oldItem.isUser() && newItem.isUser()) {
                if (
                        ((FeedUser) oldItem.getUser()).isHeader() || ((FeedUser) newItem.getUser()).isHeader()
                                || ((FeedUser) oldItem.getUser()).d0() || ((FeedUser) newItem.getUser()).d0()
                                || ((FeedUser) oldItem.getUser()).isLoading() || ((FeedUser) newItem.getUser()).isLoading()
                ) {
                    return false;
                }
                return ((FeedUser) oldItem.getUser()).getId() == ((FeedUser) newItem.getUser()).getId();
            } else {
                if (oldItem.isUser() || newItem.isUser()) return false;
                return oldItem.getNativeAd() == newItem.getNativeAd();
            }
        }

        @Override
        public boolean areContentsTheSame(@NonNull NativeAdWrapper<FeedUser> oldItem, @NonNull NativeAdWrapper<FeedUser> newItem) {

            // The same synthetic rows always count as changed, so they are rebound whenever the
            // diff keeps them.
            if (oldItem.isUser() && newItem.isUser()) {
                if (
                        ((FeedUser) oldItem.getUser()).isHeader() || ((FeedUser) newItem.getUser()).isHeader()
                                || ((FeedUser) oldItem.getUser()).d0() || ((FeedUser) newItem.getUser()).d0()
                                || ((FeedUser) oldItem.getUser()).isLoading() || ((FeedUser) newItem.getUser()).isLoading()
                ) {
                    return false;
                }
                // Contents of user wrappers are compared by FeedUser.b, and those of ad wrappers
                // by TwineUtils.areEqual.
                return ((FeedUser) oldItem.getUser()).isSimilarTo(((FeedUser) newItem.getUser()));
            } else {
                if (oldItem.isUser() || newItem.isUser()) return false;
                return TwineUtils.areEqual(oldItem.getNativeAd(), newItem.getNativeAd());
            }

        }

    }

}
