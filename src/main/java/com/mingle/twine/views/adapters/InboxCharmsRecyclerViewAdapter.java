/*
 * Shows the inbox list of charms in a RecyclerView and interleaves native ads at a fixed interval.
 * refreshItems rebuilds the wrapper list from the caller's charm list, inserts ads, fills missing
 * names and photos from the cached users, and submits a copy that ListAdapter diffs with
 * InboxCharmDiffCallback. updateUsers merges newly loaded users into the cache and rebinds only
 * the rows whose charms it could complete, without submitting a new list. Rows are either a
 * swipeable charm row (type 0) or a native ad row (type 2), and ad views are destroyed when their
 * row is recycled.
 */
package com.mingle.twine.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.NativeAd;
import com.bumptech.glide.RequestManager;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.global.widgets.swipelayout.listener.SimpleSwipeSwitchListener;
import com.mingle.global.widgets.swipelayout.view.SwipeLayout;
import com.mingle.twine.databinding.ViewInboxNativeAdBinding;
import com.mingle.twine.databinding.ViewSayhiItemBinding;
import com.mingle.twine.models.Charm;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.NativeAdWrapper;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.utils.DebouncedOnClickListener;
import com.mingle.twine.utils.TwineDateTimeUtil;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.NativeAdHelper;
import com.mingle.twine.views.adapters.viewholder.InboxNativeAdViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Each item is a NativeAdWrapper that holds either a Charm or a NativeAd; isItem tells which, and
 * the code treats every non-item as an ad.
 */
public class InboxCharmsRecyclerViewAdapter
        extends ListAdapter<NativeAdWrapper<Charm>, RecyclerView.ViewHolder> {

    private final OnItemClickListener itemClickListener;
    /**
     * Held weakly so the adapter does not keep the Context alive; contextRef.get() can return null
     * once it is collected, and that value is passed on to ad loading and date formatting.
     */
    private final WeakReference<Context> contextRef;
    /**
     * The caller's list, kept by reference: refreshItems reads its current contents each time, so
     * changes the caller makes appear only after the next refreshItems call.
     */
    private final List<Charm> charmList;

    // region Ads related:
    private final int adInterval;
    /**
     * Working list in display order, holding charms plus inserted ads; edits here show only after
     * submitWrappers hands ListAdapter a snapshot.
     */
    private final LinkedList<NativeAdWrapper<Charm>> wrappers;
    private final String adPlacement;
    // endregion

    private final SparseArray<FeedUser> usersById = new SparseArray<>();

    /**
     * Both colors are resolved once in the constructor, so each bind reuses them instead of
     * looking them up again.
     */
    private final int readColor;
    private final int unreadColor;

    /**
     * The context must be usable here because both colors are resolved from it at once; the say-hi
     * ad interval and placement are read once and stay fixed for the adapter's life.
     */
    public InboxCharmsRecyclerViewAdapter(Context context,
                                          List<Charm> charmList,
                                          OnItemClickListener itemClickListener) {
        super(new InboxCharmDiffCallback());

        contextRef = new WeakReference<>(context);
        this.charmList = charmList;
        this.itemClickListener = itemClickListener;

        // region ads
        wrappers = new LinkedList<>();

        NativeAdHelper.AdType adType = NativeAdHelper.AdType.INBOX_SAY_HI;
        adInterval = NativeAdHelper.getAdInterval(adType);
        adPlacement = NativeAdHelper.getAdPlacementName(adType);
        // endregion

        readColor = ContextCompat.getColor(context, R.color.charm_name_color_read);
        unreadColor = ContextCompat.getColor(context, R.color.charm_name_color_unread);
    }

    /**
     * Ads are stripped first, and this happens even when native ads are disabled, so turning ads
     * off clears them on the next call. Slot k (counting from 0) sits at (k+1)*adInterval+k,
     * because the k ads already placed shift it right, so each ad follows exactly adInterval
     * charms.
     */
    private void insertNativeAds() {
        removeAds();

        int currentPos;

        int offset = 0;
        // The loop bound is the count taken before any insertion, so ads are placed only at slots
        // below the original charm count.
        int size = wrappers.size();

        if (!NativeAdHelper.isNativeAdEnabled()) {
            return;
        }

        currentPos = adInterval;
        // No ad is placed when the list has adInterval items or fewer, because the first slot
        // would fall at or past the end.
        if (size > currentPos) {
            while (currentPos < size) {
                NativeAd adObject = NativeAdHelper.getNativeAd(contextRef.get());
                // When no ad is ready the slot stays empty, but offset still advances below, so
                // later slots are computed as if this ad had been placed.
                if (adObject != null) {
                    // A non-item at the slot is replaced, and otherwise the ad is inserted and
                    // shifts later entries right by one; after removeAds the list holds only
                    // charms, so insertion is the usual path.
                    if (!wrappers.get(currentPos).isItem()) {
                        wrappers.set(currentPos, new NativeAdWrapper<>(adObject));
                    } else {
                        wrappers.add(currentPos, new NativeAdWrapper<>(adObject));
                    }
                }

                // Next ad slot, shifted by the ads already placed before it
                offset++;
                // With adInterval 4 and 10 charms: the first slot is 4, then 2*4+1 = 9, then 14
                // ends the loop, giving charms 0-3, an ad, charms 4-7, an ad, charms 8-9.
                currentPos = (offset + 1) * adInterval + offset;
            }
        }
    }

    /**
     * A position counts as an ad only while native ads are enabled; when they are disabled, a
     * non-item falls through to the charm view type.
     */
    private boolean isAdPosition(int position) {
        NativeAdWrapper<Charm> wrapper = getItem(position);
        return NativeAdHelper.isNativeAdEnabled() &&
                !wrapper.isItem();
    }

    /**
     * ListAdapter skips diffing when it gets the same list instance, and a copy also keeps later
     * edits of wrappers out of the list being shown.
     */
    private void submitWrappers() {
        submitList(new ArrayList<>(wrappers));
    }

    /**
     * For each charm that lacks a photo URL or a name, searches the cached users one by one for a
     * matching user id and calls fillUser on that charm. The returned indexes point into wrappers,
     * which counts ads too, so they match adapter positions only while wrappers equals the
     * submitted list. All changed charms are saved in one insertCharms call, and nothing is
     * written when no charm changed.
     */
    public List<Integer> fillMissingUsers() {
        List<Integer> positions = new ArrayList<>();
        List<Charm> updatedCharms = new ArrayList<>();
        for (int i = 0; i < wrappers.size(); i++) {
            NativeAdWrapper<Charm> wrapper = wrappers.get(i);
            if (wrapper.isItem()) {
                Charm charm = wrapper.getItem();
                if (TextUtils.isEmpty(charm.getPhotoUrl()) ||
                        TextUtils.isEmpty(charm.getName())) {
                    for (int j = 0; j < usersById.size(); j++) {
                        FeedUser user = usersById.valueAt(j);
                        if (charm.getUserId() == user.getId()) {
                            charm.fillUser(user, false);
                            positions.add(i);
                            updatedCharms.add(charm);
                            // Stops at the first matching user, so each charm is filled and
                            // recorded once.
                            break;
                        }
                    }
                }
            }
        }

        if (!updatedCharms.isEmpty()) {
            RoomDataBaseHelper.insertCharms(updatedCharms);
        }

        return positions;
    }

    /**
     * No new list is submitted here, so no diff runs; each position that fillMissingUsers filled
     * is rebound directly with notifyItemChanged.
     */
    public void updateUsers(SparseArray<FeedUser> usersById) {
        putUsers(usersById);

        List<Integer> updatePositions = fillMissingUsers();
        for (int pos : updatePositions) {
            notifyItemChanged(pos);
        }
    }

    /**
     * Order matters: ads go in before users are filled, so fillMissingUsers walks the final list,
     * and the submit comes last so the diff sees the filled charms. Null entries in the caller's
     * list are skipped.
     */
    public void refreshItems() {
        wrappers.clear();
        for (Charm currentCharm : charmList) {
            if (currentCharm != null) {
                wrappers.add(new NativeAdWrapper<>(currentCharm));
            }
        }
        insertNativeAds();
        fillMissingUsers();
        submitWrappers();
    }

    /**
     * Returns 2 for ads and 0 for charms; onCreateViewHolder and onBindViewHolder switch on the
     * same two values.
     */
    @Override
    public int getItemViewType(int position) {
        if (isAdPosition(position)) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NativeAdWrapper<Charm> wrapper = getItem(position);
        // Returns early for a null entry, and below for a null charm, so the row keeps whatever it
        // showed from its last bind.
        if (wrapper == null) {
            return;
        }

        int viewType = getItemViewType(position);

        if (viewType == 0) {
            Charm charm = wrapper.getItem();
            if (charm == null) {
                return;
            }
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.bindCharm(charm);
        } else if (viewType == 2) {
            NativeAd nativeAd = wrapper.getNativeAd();
            InboxNativeAdViewHolder holder1 = (InboxNativeAdViewHolder) holder;
            holder1.bindNativeAd(nativeAd);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ViewSayhiItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.view_sayhi_item,
                    parent, false);
            return new ItemViewHolder(binding);
        } else if (viewType == 2) {
            ViewInboxNativeAdBinding viewBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.view_inbox_native_ad,
                    parent, false);
            // The ad holder gets the say-hi placement name read in the constructor.
            return new InboxNativeAdViewHolder(viewBinding, adPlacement);
        }
        return null;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Ad rows have their ad view unregistered and destroyed as soon as the row is recycled.
        if (holder instanceof InboxNativeAdViewHolder) {
            InboxNativeAdViewHolder adViewHolder = (InboxNativeAdViewHolder) holder;
            adViewHolder.binding.adView.unregisterView();
            adViewHolder.binding.adView.destroy();
        }
    }

    /**
     * Row callbacks: opening comes from the coin reward layout, swiping from a click on a view
     * whose id is swipe_layout, and deleting from a click on a view whose id is tv_delete.
     */
    public interface OnItemClickListener {
        void onCharmOpened(Charm charm);

        void onCharmSwiped(Charm charm);

        void onCharmDeleted(Charm charm);
    }

    /**
     * A non-static inner class, so its listeners can reach the adapter's itemClickListener, colors
     * and contextRef.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        final View rootView;
        private final ViewSayhiItemBinding binding;

        /**
         * Set on every bind; the click listener built in the constructor reads it at click time,
         * so it reports the charm now shown rather than the one present when the holder was
         * created.
         */
        Charm charm;

        ItemViewHolder(ViewSayhiItemBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;

            rootView = viewBinding.getRoot();

            // Clearing the pressed state when the end menu opens or closes keeps the row content
            // from staying highlighted after a swipe.
            viewBinding.swipeLayout.setSwipeListener(new SimpleSwipeSwitchListener() {
                @Override
                public void endMenuClosed(SwipeLayout swipeLayout) {
                    super.endMenuClosed(swipeLayout);

                    viewBinding.content.getRoot().setPressed(false);
                }

                @Override
                public void endMenuOpened(SwipeLayout swipeLayout) {
                    super.endMenuOpened(swipeLayout);

                    viewBinding.content.getRoot().setPressed(false);
                }
            });

            // One debounced listener serves both the root and the delete button and tells them
            // apart by view id; clicks from any other id do nothing, and a null itemClickListener
            // is skipped.
            DebouncedOnClickListener listener = new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    int viewId = v.getId();
                    if (viewId == R.id.swipe_layout) {
                        if (itemClickListener != null) {
                            itemClickListener.onCharmSwiped(charm);
                        }
                    } else if (viewId == R.id.tv_delete) {
                        if (itemClickListener != null) {
                            itemClickListener.onCharmDeleted(charm);
                        }
                    }
                }
            };

            rootView.setOnClickListener(listener);

            viewBinding.deleteButton.setOnClickListener(listener);
        }

        /**
         * Reached only from the coin reward layout's click listener, which is set only when the
         * charm has a coin reward.
         */
        private void onCoinRewardClicked(Charm charm, View v) {
            if (itemClickListener != null) {
                itemClickListener.onCharmOpened(charm);
            }
        }

        private void loadAvatar(Charm charm, RequestManager requestManager) {
            requestManager
                    .load(charm.getPhotoUrl())
                    .placeholder(R.drawable.tw_user_default_avatar)
                    .error(R.drawable.tw_user_default_avatar)
                    .dontAnimate()
                    .into(binding.content.avatarView);
        }

        public void bindCharm(Charm charm) {
            this.charm = charm;

            // Holders are reused, so the swipe menu is closed first; otherwise a row recycled
            // while open would show the new charm with its menu open.
            binding.swipeLayout.smoothCloseMenu();

            // Unread charms get a white background, a bold name and message, and a border in the
            // primary color; read charms go back to a transparent background, default typefaces
            // and a white border.
            if (charm.isNew()) {
                rootView.setBackgroundColor(Color.WHITE);

                binding.content.nameView.setTextColor(unreadColor);
                binding.content.nameView.setTypeface(null, Typeface.BOLD);

                binding.content.avatarView.setBorderColor(
                        ContextCompat.getColor(contextRef.get(), R.color.tw_primaryColor));
                binding.content.messageView.setTypeface(null, Typeface.BOLD);
            } else {
                rootView.setBackgroundColor(Color.TRANSPARENT);

                binding.content.nameView.setTextColor(readColor);
                binding.content.nameView.setTypeface(Typeface.DEFAULT);

                binding.content.messageView.setTextColor(readColor);
                binding.content.messageView.setTypeface(Typeface.DEFAULT);

                binding.content.avatarView.setBorderColor(Color.WHITE);
            }
            binding.content.messageView.setText(charm.getMessageText());

            // Coin/Discount reward:
            if (charm.getCoinReward() > 0) {
                // A coin reward shows the coin background, icon and amount, and makes the layout
                // open the charm on tap.
                binding.content.coinRewardLayout.setBackgroundResource(R.drawable.coin_reward_bg);
                binding.content.coinIconView.setImageResource(R.drawable.ic_coins_3);
                binding.content.coinCountView.setText(String.valueOf(charm.getCoinReward()));
                binding.content.coinCountView.setVisibility(View.VISIBLE);
                binding.content.coinRewardLayout.setOnClickListener(v ->
                        onCoinRewardClicked(charm, v));
            } else {
                // Without coins the layout shows the discount coupon and its count, with no
                // background and no click action.
                binding.content.coinRewardLayout.setOnClickListener(null);
                binding.content.coinRewardLayout.setBackgroundResource(0);
                binding.content.coinIconView.setImageResource(R.drawable.discount_coupon);
                binding.content.coinCountView.setVisibility(View.VISIBLE);
                binding.content.coinCountView.setText(String.valueOf(charm.getDiscountCount()));
            }
            TwineUtils.setBadgeCount(binding.content.badgeView, charm.getUnreadCount());

            // For example, a coin reward of 0 with a discount count of 3 keeps the layout visible
            // with the coupon and "3", while 0 and 0 hides it even though the count text was set
            // above.
            if (charm.getCoinReward() == 0 && charm.getDiscountCount() == 0) {
                binding.content.coinRewardLayout.setVisibility(View.GONE);
            } else {
                binding.content.coinRewardLayout.setVisibility(View.VISIBLE);
            }

            // The avatar loads through GlideUtil with the row's own context, and the default
            // avatar shows while loading and on error.
            GlideUtil.withRequestManager(itemView.getContext(), requestManager ->
                    loadAvatar(charm, requestManager));

            binding.content.nameView.setText(charm.getName());
            binding.content.timeView.setText(
                    TwineDateTimeUtil.formatDate(contextRef.get(),
                            charm.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
            binding.content.newIndicatorView.setVisibility(charm.isNew() ? View.VISIBLE : View.GONE);
        }
    }

    // region Other methods:
    public void removeAds() {
        // Removes entries with the iterator's own remove, so they can be dropped during the walk.
        // Only wrappers changes here; the list on screen updates at the next submit.
        Iterator<NativeAdWrapper<Charm>> iterator = wrappers.listIterator();
        while (iterator.hasNext()) {
            NativeAdWrapper<Charm> currentItem = iterator.next();
            if (!currentItem.isItem()) {
                iterator.remove();
            }
        }
    }

    // endregion

    // region Data
    public void putUsers(SparseArray<FeedUser> usersById) {
        // Merges into the cache under each user's own id rather than the incoming key; a null map
        // or a null user is skipped, and a user already cached with the same id is replaced.
        if (usersById != null) {
            for (int i = 0; i < usersById.size(); i++) {
                FeedUser user = usersById.valueAt(i);
                if (user != null) {
                    this.usersById.put(user.getId(), user);
                }
            }
        }
    }
    // endregion

    public static class InboxCharmDiffCallback extends DiffUtil.ItemCallback<NativeAdWrapper<Charm>> {

        /**
         * Two charms match by isSameAs and two ads by TwineUtils.isSameAd; a charm never matches
         * an ad, so a slot that switches between them is handled as a removal plus an insertion.
         */
        @Override
        public boolean areItemsTheSame(@NonNull NativeAdWrapper<Charm> oldItem,
                                       @NonNull NativeAdWrapper<Charm> newItem) {
            if (oldItem.isItem() && newItem.isItem()) {
                Charm o = oldItem.getItem();
                Charm n = newItem.getItem();
                return o.isSameAs(n);
            } else if (oldItem.getNativeAd() != null && newItem.getNativeAd() != null) {
                return TwineUtils.isSameAd(oldItem.getNativeAd(), newItem.getNativeAd());
            }

            return false;
        }

        @Override
        public boolean areContentsTheSame(@NonNull NativeAdWrapper<Charm> oldItem,
                                          @NonNull NativeAdWrapper<Charm> newItem) {
            if (oldItem.isItem() && newItem.isItem()) {
                Charm oldCharm = oldItem.getItem();
                Charm newCharm = newItem.getItem();
                // Only the read flag is compared, so a change in any other field of a matched
                // charm causes no rebind through a diff; updateUsers rebinds with
                // notifyItemChanged instead.
                return !(oldCharm.isRead() != newCharm.isRead());
            } else if (oldItem.getNativeAd() != null && newItem.getNativeAd() != null) {
                // Ads count as unchanged only when they are the same object.
                return oldItem.getNativeAd() == newItem.getNativeAd();
            }

            return false;
        }

    }
}
