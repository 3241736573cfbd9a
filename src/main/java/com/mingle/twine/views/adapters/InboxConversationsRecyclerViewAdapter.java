/*
 * Shows inbox conversations in a RecyclerView, optionally led by a power account header and a
 * random reward header, with native ads interleaved at a fixed interval. setHeaderAds stores the
 * headers, rebuilds the wrapper list from the caller's conversation list, inserts ads and submits
 * a copy that ListAdapter diffs with InboxConversationDiffCallback. getItemViewType sorts each
 * entry into one of five view types, onCreateViewHolder and onBindViewHolder switch on the same
 * values, and binding errors are recorded to Crashlytics instead of thrown. Lookup helpers map a
 * conversation or an id to its position in the submitted list.
 */
package com.mingle.twine.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.NativeAd;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.innovate.KoreaSocial.R;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.utils.InboxUtils;
import com.mingle.twine.databinding.ViewInboxNativeAdBinding;
import com.mingle.twine.fragments.inbox.InboxConversationsFragment;
import com.mingle.twine.models.NativeAdWrapper;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.NativeAdHelper;
import com.mingle.twine.views.adapters.viewholder.ConversationViewHolder;
import com.mingle.twine.views.adapters.viewholder.InboxEmptyViewHolder;
import com.mingle.twine.views.adapters.viewholder.InboxNativeAdViewHolder;
import com.mingle.twine.views.adapters.viewholder.InboxPowerAccountAdViewHolder;
import com.mingle.twine.views.adapters.viewholder.RandomRewardViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InboxConversationsRecyclerViewAdapter
        extends ListAdapter<NativeAdWrapper<InboxConversation>, RecyclerView.ViewHolder> {

    private final OnItemClickListener itemClickListener;
    private final User currentUser;
    /**
     * The caller's list, kept by reference and read again on each setHeaderAds call.
     */
    private final List<InboxConversation> conversations;

    /**
     * Both headers are wrapped as items, so they count toward ad positions and are matched by the
     * id lookups.
     */
    private InboxConversationsFragment.PowerAccountAdWrapper powerAccountAd;
    private InboxConversationsFragment.RandomRewardWrapper randomRewardAd;

    // region Ads related:
    private final WeakReference<Context> contextRef;
    private final int adInterval;
    /**
     * Working list in display order; it is always submitted as a copy.
     */
    private final List<NativeAdWrapper<InboxConversation>> wrappers;
    private final String adPlacement;
    // endregion

    public InboxConversationsRecyclerViewAdapter(Context context, User currentUser,
                                                 List<InboxConversation> conversations,
                                                 OnItemClickListener itemClickListener) {
        super(new InboxConversationDiffCallback());

        this.contextRef = new WeakReference<>(context);
        this.currentUser = currentUser;
        this.conversations = conversations;

        wrappers = new ArrayList<>();
        this.itemClickListener = itemClickListener;

        NativeAdHelper.AdType adType = NativeAdHelper.AdType.INBOX_CONVERSATION;
        adInterval = NativeAdHelper.getAdInterval(adType);
        adPlacement = NativeAdHelper.getAdPlacementName(adType);
    }

    /**
     * Every non-item wrapper is stripped through the iterator's remove; header wrappers are items,
     * so they stay.
     */
    private void removeAds() {
        Iterator<NativeAdWrapper<InboxConversation>> iterator = wrappers.listIterator();
        while (iterator.hasNext()) {
            NativeAdWrapper<InboxConversation> currentItem = iterator.next();
            if (!currentItem.isItem()) {
                iterator.remove();
            }
        }
    }

    /**
     * Order is the power account header, then the random reward header, then each non-null
     * conversation. The random reward header is added only when its reward status reports that it
     * is not available.
     */
    private void buildWrappers() {
        wrappers.clear();

        if (powerAccountAd != null) {
            wrappers.add(new NativeAdWrapper<>(powerAccountAd));
        }

        if (randomRewardAd != null && !randomRewardAd.getRewardStatus().isAvailable()) {
            wrappers.add(new NativeAdWrapper<>(randomRewardAd));
        }

        for (int i = 0; i < conversations.size(); i++) {
            if (conversations.get(i) != null) {
                wrappers.add(new NativeAdWrapper<>(conversations.get(i)));
            }
        }
    }

    private void submitWrappers() {
        submitList(new ArrayList<>(wrappers));
    }

    /**
     * Uses the same slot rule as the charm inbox: slot k sits at (k+1)*adInterval+k, so each ad
     * follows adInterval entries, headers included.
     */
    private void insertNativeAds() {
        removeAds();

        int currentPos;

        int offset = 0;
        // Size is taken before any insertion, so ads are placed only at slots below the original
        // entry count.
        int size = wrappers.size();

        if (!NativeAdHelper.isNativeAdEnabled()) {
            return;
        }

        // Lists with fewer than three entries get no ads, whatever the interval.
        if (size < 3) {
            return;
        }

        // With adInterval 3, one power account header and 6 conversations (size 7): slot 3 gets an
        // ad, and the next slot, 2*3+1 = 7, is not below 7, so only one ad lands, after the header
        // and two conversations.
        currentPos = adInterval;
        if (size > currentPos) {
            while (currentPos < size) {
                NativeAd adObject = NativeAdHelper.getNativeAd(contextRef.get());
                // A missing ad leaves its slot empty, but offset still advances, so later slots
                // are placed as if that ad were there.
                if (adObject != null) {
                    if (!wrappers.get(currentPos).isItem()) {
                        wrappers.set(currentPos, new NativeAdWrapper<>(adObject));
                    } else {
                        wrappers.add(currentPos, new NativeAdWrapper<>(adObject));
                    }
                }

                // Next ad slot, shifted by the ads already placed before it
                offset++;
                currentPos = (offset + 1) * adInterval + offset;
            }
        }
    }

    /**
     * True only for an item whose users collection is not empty.
     */
    private boolean hasMembers(int position) {
        NativeAdWrapper<InboxConversation> wrapper = getWrapper(position);
        return wrapper.isItem() && !CollectionUtils.isEmpty(wrapper.getItem().getUsers());
    }

    private boolean isNativeAd(int position) {
        NativeAdWrapper<InboxConversation> wrapper = getWrapper(position);
        return NativeAdHelper.isNativeAdEnabled() && !wrapper.isItem();
    }

    private boolean isPowerAccountAd(int position) {
        NativeAdWrapper<InboxConversation> wrapper = getWrapper(position);
        return wrapper.isItem() && wrapper.getItem() instanceof InboxConversationsFragment.PowerAccountAdWrapper;
    }

    private boolean isRandomRewardAd(int position) {
        NativeAdWrapper<InboxConversation> wrapper = getWrapper(position);
        return wrapper.isItem() && wrapper.getItem() instanceof InboxConversationsFragment.RandomRewardWrapper;
    }

    /**
     * The header checks come first because both headers are items and could otherwise pass the
     * members check. The types are 1 power account, 2 random reward, 3 conversation with members,
     * 4 native ad while ads are enabled, and 5 for anything else, such as a conversation without
     * users or an ad wrapper while ads are disabled.
     */
    @Override
    public int getItemViewType(int position) {
        if (isPowerAccountAd(position)) {
            return 1;
        } else if (isRandomRewardAd(position)) {
            return 2;
        } else if (hasMembers(position)) {
            return 3;
        } else if (isNativeAd(position)) {
            return 4;
        } else {
            return 5;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NativeAdWrapper<InboxConversation> wrapper = getWrapper(position);
        if (wrapper == null) {
            return;
        }

        // Any exception while binding, such as a failed cast, is recorded to Crashlytics and
        // leaves the row unbound instead of crashing; type 5 gets no binding at all.
        try {
            int viewType = getItemViewType(position);

            if (viewType == 1) {
                InboxPowerAccountAdViewHolder ad = (InboxPowerAccountAdViewHolder) holder;
                ad.bind((InboxConversationsFragment.PowerAccountAdWrapper) wrapper.getItem());
            } else if (viewType == 2) {
                RandomRewardViewHolder holder4 = (RandomRewardViewHolder) holder;
                holder4.bind((InboxConversationsFragment.RandomRewardWrapper) wrapper.getItem());
            } else if (viewType == 3) {
                // Guarded with instanceof, so a holder of another class is skipped without
                // reaching the catch.
                if (holder instanceof ConversationViewHolder) {
                    ConversationViewHolder itemViewHolder = (ConversationViewHolder) holder;
                    itemViewHolder.bind(wrapper.getItem());
                }
            } else if (viewType == 4) {
                NativeAd nativeAd = wrapper.getNativeAd();
                InboxNativeAdViewHolder holder1 = (InboxNativeAdViewHolder) holder;
                holder1.bindNativeAd(nativeAd);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.view_inbox_power_account_ad_item, parent, false);
            return new InboxPowerAccountAdViewHolder(view, itemClickListener, currentUser);
        } else if (viewType == 2) {
            // The random reward header reuses the conversation row layout but with its own holder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_conversation_item, parent, false);
            return new RandomRewardViewHolder(view, itemClickListener, currentUser);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.view_conversation_item, parent, false);
            return new ConversationViewHolder(view, itemClickListener, currentUser);
        } else if (viewType == 4) {
            ViewInboxNativeAdBinding viewBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.view_inbox_native_ad,
                    parent, false);
            return new InboxNativeAdViewHolder(viewBinding, adPlacement);
        }

        // Type 5 and any unrecognised type get an empty row.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_empty_item, parent, false);
        return new InboxEmptyViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Conversation holders are disposed when they leave the window, before the superclass
        // call.
        if (holder instanceof ConversationViewHolder) {
            ((ConversationViewHolder) holder).dispose();
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Headers are stored first because buildWrappers reads them; ads are then placed on the
     * rebuilt list, and a copy is submitted. Passing null for either header drops it from the
     * list.
     */
    public void setHeaderAds(InboxConversationsFragment.PowerAccountAdWrapper powerAccountAd,
                             InboxConversationsFragment.RandomRewardWrapper randomRewardAd) {
        this.powerAccountAd = powerAccountAd;
        this.randomRewardAd = randomRewardAd;
        buildWrappers();
        insertNativeAds();
        submitWrappers();
    }

    public int findPositionById(int id) {
        // Id 0 counts as no id and returns NO_POSITION. The scan covers the submitted list rather
        // than wrappers, skips entries without an item such as native ads, and returns the first
        // match.
        if (id != 0) {
            int count = getItemCount();
            for (int i = 0; i < count; i++) {
                NativeAdWrapper<InboxConversation> wrapper = getWrapper(i);
                if (wrapper == null) continue;
                if (wrapper.getItem() == null) continue;
                if (wrapper.getItem().getId() == id) return i;
            }
        }

        return RecyclerView.NO_POSITION;
    }

    public int findPosition(InboxConversation conversation) {
        // Same scan keyed by the given conversation's id; a null conversation returns NO_POSITION.
        if (conversation != null) {
            int count = getItemCount();
            for (int i = 0; i < count; i++) {
                NativeAdWrapper<InboxConversation> wrapper = getWrapper(i);
                if (wrapper == null) continue;
                if (wrapper.getItem() == null) continue;
                if (wrapper.getItem().getId() == conversation.getId()) return i;
            }
        }

        return RecyclerView.NO_POSITION;
    }

    /**
     * Reads the list last submitted to ListAdapter, so positions match what the RecyclerView shows
     * rather than the working list.
     */
    public NativeAdWrapper<InboxConversation> getWrapper(int position) {
        return getItem(position);
    }

    /**
     * The same listener is passed to every conversation, header and reward holder created here.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, InboxConversation item);

        void onItemDeleteClick(View view, int position, InboxConversation item);

        void onItemAvatarClick(View view, int position, InboxConversation item);

        void onItemUnmatchClick(View view, int position, InboxConversation item);
    }

    public static class InboxConversationDiffCallback extends DiffUtil.ItemCallback<NativeAdWrapper<InboxConversation>> {

        /**
         * Two items match only when their name, status, last message time, new message count,
         * users, source and compatibility text all agree and both pass
         * InboxUtils.isConversationValid; any difference, or an invalid side, makes DiffUtil treat
         * the row as removed and reinserted. Two ads match by TwineUtils.isSameAd, and an item
         * never matches an ad.
         */
        @Override
        public boolean areItemsTheSame(@NonNull NativeAdWrapper<InboxConversation> oldItem,
                                       @NonNull NativeAdWrapper<InboxConversation> newItem) {
            if (oldItem.isItem() && newItem.isItem()) {
                InboxConversation o = oldItem.getItem();
                InboxConversation n = newItem.getItem();

                return TwineUtils.areEqualNullSafe(o.getName(), n.getName()) &&
                        TwineUtils.areEqualNullSafe(o.getStatus(), n.getStatus()) &&
                        TwineUtils.areEqualNullSafe(o.getLastMessageCreatedAt(), n.getLastMessageCreatedAt()) &&
                        o.getNewMessagesCount() == n.getNewMessagesCount() &&
                        InboxUtils.isConversationValid(o) &&
                        InboxUtils.isConversationValid(n) &&
                        TwineUtils.areEqualNullSafe(o.getUsers(), n.getUsers()) &&
                        TwineUtils.areEqualNullSafe(o.getConversationSource(), n.getConversationSource()) &&
                        TwineUtils.areEqualNullSafe(o.getCompatibilityDescription(), n.getCompatibilityDescription());
            } else if (oldItem.getNativeAd() != null && newItem.getNativeAd() != null) {
                return TwineUtils.isSameAd(oldItem.getNativeAd(), newItem.getNativeAd());
            }

            return false;
        }

        /**
         * Called only for pairs already judged the same item; items then also need equal ids, and
         * ads must be the same object.
         */
        @Override
        public boolean areContentsTheSame(@NonNull NativeAdWrapper<InboxConversation> oldItem,
                                          @NonNull NativeAdWrapper<InboxConversation> newItem) {
            if (oldItem.isItem() && newItem.isItem()) {
                return oldItem.getItem().getId() == newItem.getItem().getId();
            } else if (oldItem.getNativeAd() != null && newItem.getNativeAd() != null) {
                return oldItem.getNativeAd() == newItem.getNativeAd();
            }

            return false;
        }

    }
}
