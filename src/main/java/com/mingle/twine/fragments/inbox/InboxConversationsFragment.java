/*
 * Shows the inbox tab: a vertical, swipeable list of conversations taken from the inbox service,
 * up to two promotional header rows (a fan-based power-account ad and a random-reward entry), an
 * empty-state header, and a horizontal strip of newly matched members. createContentView registers
 * the observers; when the inbox service LiveData first delivers a non-null service, the list's
 * layout manager, adapter and endless-scroll listener are built and refreshList runs. Most
 * event-bus handlers end in refreshList, which recomputes the header rows, hands them to the
 * adapter, toggles the empty state and may schedule a one-time swipe-menu tooltip. conversations,
 * layoutManager, scrollListener and conversationAdapter stay null until that service arrives, so
 * code that uses them relies on that order.
 */
package com.mingle.twine.fragments.inbox;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.global.widgets.swipelayout.view.SwipeHorizontalLayout;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.model.eventbus.net.InboxDeleteConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetLatestMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetNewConversationsEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetOlderConversationsEvent;
import com.mingle.inbox.model.eventbus.net.InboxSendReadFlashMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxUnblockUserEvent;
import com.mingle.inbox.model.eventbus.net.InboxUpdateConversationStatusEvent;
import com.mingle.inbox.model.eventbus.net.InboxUpdateProfileForConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxUpdateProfileForConversationsEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageCreatedEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageDeletedEvent;
import com.mingle.inbox.services.InboxService;
import com.mingle.sticker.utils.Utils;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.activities.inbox.RandomRewardActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.FragmentInboxConversationsBinding;
import com.mingle.twine.delegates.Debounceable;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.RandomRewardStatus;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.DiscountPackageUpdateEvent;
import com.mingle.twine.models.eventbus.DiscountRandomRewardUpdateEvent;
import com.mingle.twine.models.eventbus.FeedUsersLikedEvent;
import com.mingle.twine.models.eventbus.InteractedUserEvent;
import com.mingle.twine.models.eventbus.LeaveConversationEvent;
import com.mingle.twine.models.eventbus.MyFanUnlockedEvent;
import com.mingle.twine.models.eventbus.MyFansUnlockedEvent;
import com.mingle.twine.models.eventbus.MyFansUpdatedEvent;
import com.mingle.twine.models.eventbus.OpenWhoOnlineEvent;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent;
import com.mingle.twine.models.eventbus.UnblockUserEvent;
import com.mingle.twine.utils.PixelUtil;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineTutorialHelper;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.mingle.twine.views.adapters.EndlessRecyclerViewScrollListener;
import com.mingle.twine.views.adapters.InboxConversationsRecyclerViewAdapter;
import com.mingle.twine.views.adapters.NewMembersAdapter;
import com.mingle.twine.views.recyclerview.TwineLinearLayoutManager;
import com.mingle.twine.views.tooltip.ToolTip;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InboxConversationsFragment extends BaseFragment {

    /**
     * Inflated in createContentView; the event handlers dereference it without a null check, so
     * they expect the view to exist when events arrive.
     */
    FragmentInboxConversationsBinding binding;

    /**
     * Set in onAttach by casting the host context, so attaching to any other activity type throws
     * ClassCastException.
     */
    MainActivity mainActivity;

    /**
     * Raw list obtained from the inbox service and also passed to the adapter; cast to
     * InboxConversation where it is iterated, and null until the service observer runs.
     */
    ArrayList           conversations;
    /**
     * Cached header row; refreshList is its only writer and createRandomRewardWrapper returns the
     * cached value first, so once non-null it keeps the same reward status object.
     */
    RandomRewardWrapper randomReward;
    /**
     * Cached ad row; createPowerAccountAd returns it unchanged while non-null, so choosing a
     * different fan needs one of the event handlers to null it first.
     */
    PowerAccountAdWrapper powerAccountAd;

    InboxConversationsRecyclerViewAdapter conversationAdapter;

    private NewMembersAdapter newMembersAdapter;

    /**
     * Both are created together in the service observer; scrolling is switched off by
     * scheduleTooltip and back on by refreshTooltipRunnable.
     */
    TwineLinearLayoutManager            layoutManager;
    EndlessRecyclerViewScrollListener   scrollListener;

    private ToolTip toolTip;
    /**
     * Replaced on each scheduleTooltip call after its pending callback is removed, and cleared of
     * the callback in onDestroyView.
     */
    private Handler handler4;
    /**
     * Runs 900 ms after scheduleTooltip, and acts only when the inbox tab is selected and the
     * current tab fragment is of this type; bottom navigation is disabled while the first row that
     * has a swipe layout is opened to its end menu and the tooltip is anchored to it.
     */
    private final Runnable refreshTooltipRunnable = new Runnable() {
        public void run() {
            try {
                if (mainActivity != null && mainActivity.getBottomNavigationView() != null
                        && mainActivity.getBottomNavigationView().getSelectedItemId() == R.id.tab_action_inbox
                        && mainActivity.getTabNavigator() != null) {

                    Fragment fragmentToShow = mainActivity.getTabNavigator().getCurrentFragment();
                    if (fragmentToShow instanceof InboxConversationsFragment) {
                        mainActivity.getBottomNavigationView().setEnabled(false);
                        // The loop is bounded by the conversation count but indexes the recycler's
                        // attached children; getChildAt returns null past the last child, which
                        // the null check skips.
                        for (int i = 0; i < conversations.size(); i++) {
                            View view = binding.swipeRecycler.getChildAt(i);
                            if (view != null) {
                                SwipeHorizontalLayout swipeHorizontalLayout = view.findViewById(R.id.swipe_layout);
                                if (swipeHorizontalLayout != null) {
                                    swipeHorizontalLayout.smoothOpenEndMenu();
                                    toolTip = TwineTutorialHelper.createInboxSwipeToolTip(mainActivity, view, null);
                                    toolTip.show();
                                    // Clearing the preference makes the check in scheduleTooltip
                                    // fail from now on, so the tutorial is shown once.
                                    UserSharedPrefs.getInstance().setNeedToShowInboxSwipeMenuTutorial(TwineApplication.getInstance(), false);
                                    break;
                                }
                            }
                        }
                        // Restores the scrolling that scheduleTooltip switched off before posting
                        // this runnable.
                        layoutManager.setScrollEnabled(true);
                        mainActivity.getBottomNavigationView().setEnabled(true);

                    }
                }
            } catch (Exception e) {
                // Any failure still re-enables scrolling and navigation so the tab is not left
                // locked.
                e.printStackTrace();
                layoutManager.setScrollEnabled(true);
                mainActivity.getBottomNavigationView().setEnabled(true);
            }
        }
    };

    /**
     * Handed to the adapter; the header rows are InboxConversation subclasses, so each callback
     * tells them apart with instanceof, and every callback ignores positions outside the adapter's
     * range.
     */
    final InboxConversationsRecyclerViewAdapter.OnItemClickListener itemClickListener = new InboxConversationsRecyclerViewAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position, InboxConversation item) {
            if (position < 0 || position >= conversationAdapter.getItemCount()) {
                return;
            }

            // Ad row opens the purchase screen, the reward row shows an interstitial before the
            // reward screen, and any other row opens the chat by its conversation id.
            if (item instanceof PowerAccountAdWrapper) {
                withActivity(InboxConversationsFragment.this::openPowerAccount);
            }
            else if (item instanceof RandomRewardWrapper) {
                if (randomReward != null) {
                    withActivity(InboxConversationsFragment.this::showRandomRewardAd);
                }
            }
            else {
                InboxConversationActivity.openConversation(mainActivity, item.getId());
            }
        }

        @Override
        public void onItemDeleteClick(View view, int position, InboxConversation item) {
            if (position < 0 || position >= conversationAdapter.getItemCount()) {
                return;
            }

            // The delete swipe action on the reward row only marks the reward as shown; real
            // conversations need a confirm dialog before deletion.
            if (item instanceof RandomRewardWrapper) {
                withActivity(InboxConversationsFragment.this::claimRandomReward);
            }
            else {
                TwineDialogHelper.showConfirmDialog(mainActivity, null,
                        getString(R.string.inbox_message_conversation_delete_confirm),
                        view1 -> confirmDelete(item, view1), null);
            }
        }

        @Override
        public void onItemAvatarClick(View view, int position, InboxConversation item) {
            if (position < 0 || position >= conversationAdapter.getItemCount()) {
                return;
            }

            // Avatar taps open the other participant's profile, not the chat.
            openConversation(item);
        }

        @Override
        public void onItemUnmatchClick(View view, int position, InboxConversation item) {
            // Needs both the service and the other participant; without either, nothing happens.
            InboxService service = TwineApplication.getInstance().getInboxService();
            if (service == null || item == null) {
                return;
            }

            if (position < 0 || position >= conversationAdapter.getItemCount()) {
                return;
            }
            InboxUser inboxUser = service.getConversationUser(item);
            if (inboxUser == null) {
                return;
            }

            User user = UserDataManager.INSTANCE.getCurrentUser();
            // Throws NullPointerException when no user is signed in rather than showing a dialog.
            Objects.requireNonNull(user);
            // If the participant is already in the current user's blocked list, the action becomes
            // unblock; otherwise it asks to unmatch.
            if (ArrayUtil.contains(user.getBlockedUserIds(), inboxUser.getId())) {
                TwineDialogHelper.showConfirmDialog(mainActivity, null,
                        getString(R.string.tw_confirm_unblock_user),
                        view1 -> confirmUnblock(inboxUser, view1), null);

            } else {
                TwineDialogHelper.showConfirmDialog(mainActivity, null,
                        getString(R.string.unmatch_confirm),
                        view1 -> confirmUnmatch(inboxUser, view1), null);
            }

        }
    };

    /**
     * Shows a loading indicator that the InboxDeleteConversationEvent handler hides; without a
     * service neither the indicator nor the request happens.
     */
    final void deleteConversation(final int conversationId) {
        InboxService service = TwineApplication.getInstance().getInboxService();
        if (service != null) {
            mainActivity.showLoading(false);
            service.deleteConversation(conversationId);
        }
    }

    /**
     * Returns the cached ad if present; otherwise builds one only when the power account is
     * expired and unlocked fans are not active. An empty fan list starts a fetch and yields null,
     * so the ad can appear on a later refresh once MyFansUpdatedEvent arrives. Fans already
     * matched, liked, hidden or made visible by unlocking are skipped, and one of the rest is
     * picked at random.
     */
    @Nullable
    private PowerAccountAdWrapper createPowerAccountAd() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (powerAccountAd != null) {
            return powerAccountAd;
        }

        if (user == null || !user.isPowerAccountExpired() || user.isUnlockedFansActive()) {
            return null;
        }

        ArrayList<FeedUser> users = TwineSessionManager.getInstance().getFanUsers();
        if (CollectionUtils.isEmpty(users)) {
            TwineSessionManager.getInstance().fetchFanUsers();
            return null;
        }

        ArrayList<FeedUser> notBlurredUsers = new ArrayList<>();
        for (FeedUser feedUser : users) {
            if (user.hasMatchId(feedUser.getId())) continue;
            if (feedUser.isMatched()) continue;
            if (feedUser.isInteractionLiked()) continue;
            if (feedUser.isInteractionHidden()) continue;
            if (feedUser.isUnlockFanVisible()) continue;
            notBlurredUsers.add(feedUser);
        }

        if (CollectionUtils.isEmpty(notBlurredUsers)) return null;

        // With one eligible fan the index is 0 without using Random; with three, nextInt(3) picks
        // 0, 1 or 2.
        int index = notBlurredUsers.size() > 1 ? new Random().nextInt(notBlurredUsers.size()) : 0;
        FeedUser fanUser = notBlurredUsers.get(index);

        return new PowerAccountAdWrapper(fanUser);
    }

    /**
     * Prefers the cached wrapper, then wraps the session's current reward status; null when there
     * is none.
     */
    @Nullable
    private RandomRewardWrapper createRandomRewardWrapper() {
        if (randomReward != null) return randomReward;

        if (TwineSessionManager.getInstance().getRandomRewardStatus() != null) {
            return new RandomRewardWrapper(TwineSessionManager.getInstance().getRandomRewardStatus());
        }

        return null;
    }

    /**
     * True as soon as one conversation has a message, so a list holding only message-less
     * conversations counts as empty for the empty state and the tooltip.
     */
    private boolean hasConversationMessages() {
        if (!TwineUtils.isCollectionEmpty(conversations)) {
            for (InboxConversation item : (ArrayList<InboxConversation>)conversations) {
                if (!CollectionUtils.isEmpty(item.getMessages())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initNewMembers() {
        withActivity(this::setupNewMembersView);
    }

    private void initInboxObservers() {
        withActivity(this::observeInboxService);
    }

    /**
     * Strip height is the avatar plus the decoration's top and bottom spacing; with a 200 px
     * avatar and 30 px spacing that gives 260 px.
     */
    private static void setNewMemberHeight(int spacing, int imageSize, ViewGroup.LayoutParams params) {
        params.height = imageSize + spacing * 2;
    }

    /**
     * A null LiveData value triggers a fetch of matched users instead of hiding the strip; a
     * non-null list, even an empty one, goes to showNewMembers.
     */
    private void onNewMembersChanged(List<FeedUser> users) {
        if (users != null) {
            showNewMembers(users);
        }
        else {
            TwineSessionManager
                    .getInstance()
                    .fetchMatchedUsers(false);
        }
    }

    /**
     * The spacing is 10 dp; the avatar size grown by computeAvatarWidth is used here only to fix
     * the strip's height.
     */
    private void setupNewMembersView(FragmentActivity activity) {
        int spacing      = PixelUtil.dpToPx(activity, 10);
        int imageSize    = getResources().getDimensionPixelSize(R.dimen.new_faces_avatar_size);
        int fixedSize    = computeAvatarWidth(activity, imageSize, spacing);
        TwineUtils.updateLayoutParams(binding.conversationsRecycler, params -> setNewMemberHeight(spacing, fixedSize, params));
        binding.conversationsRecycler.setHasFixedSize(true);
        binding.conversationsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.conversationsRecycler.addItemDecoration(new SpaceNewMembersItemDecoration(spacing));
        binding.conversationsRecycler.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(activity, R.anim.new_member_layout_anim));
        newMembersAdapter = new NewMembersAdapter();
        // Member taps are debounced with a 300 ms interval.
        newMembersAdapter.setOnItemClickListener(new OnMemberClickListener(300));
        binding.conversationsRecycler.setAdapter(newMembersAdapter);
        // Observed with the fragment as lifecycle owner, so the observer is removed when the
        // fragment is destroyed.
        TwineSessionManager.getInstance().getMatchedUsersLiveData().observe(this, users -> onNewMembersChanged(users));
    }

    /**
     * The flag's value is ignored; every emission refreshes.
     */
    private void onRefreshSignal(Boolean refresh) {
        refreshList();
    }

    /**
     * Registers nothing when no user is signed in.
     */
    private void observeInboxService(FragmentActivity activity) {
        UserDataManager sessionManager = UserDataManager.INSTANCE;
        if (sessionManager.hasNoCurrentUser()) return;

        final User user = sessionManager.getCurrentUser();

        TwineApplication
                .getInstance()
                .getInboxServiceLiveData()
                .observe(this, new Observer<InboxService>() {
                    @Override
                    public void onChanged(InboxService inboxService) {
                        // The observer removes itself on the first non-null service, so the
                        // adapter and scroll listener are created once per registration.
                        if (inboxService == null) return;

                        TwineApplication
                                .getInstance()
                                .getInboxServiceLiveData()
                                .removeObserver(this);

                        // Built before the adapter and scroll listener because the endless
                        // listener is constructed from it.
                        layoutManager = new TwineLinearLayoutManager(activity);

                        conversations = inboxService.getConversations();

                        conversationAdapter = new InboxConversationsRecyclerViewAdapter(requireContext(), user, conversations, itemClickListener);

                        // Near the end of the list, asks the service for older conversations; the
                        // page and count arguments are not used.
                        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                            @Override
                            public void onLoadMore(int page, int totalItemsCount) {
                                InboxService service = TwineApplication.getInstance().getInboxService();
                                if (service != null) {
                                    service.loadOlderConversations();
                                }
                            }
                        };

                        binding.swipeRecycler.setLayoutManager(layoutManager);
                        binding.swipeRecycler.setAdapter(conversationAdapter);
                        binding.swipeRecycler.addOnScrollListener(scrollListener);
                        refreshList();
                    }
                });

        // Each conversations-loaded signal reruns refreshList; refreshList skips the adapter
        // update while the adapter is still null.
        TwineApplication
                .getInstance()
                .getConversationsLoadedLiveData()
                .observe(this, this::onRefreshSignal);
    }

    /**
     * Takes the activity only to fit the FragmentActivity callback that withActivity is given; the
     * same applies to the two methods below.
     */
    private void refreshOnPowerAccountUpdate(FragmentActivity activity) {
        refreshList();
    }

    private void refreshOnMyFansUnlocked(FragmentActivity activity) {
        refreshList();
    }

    private void refreshOnMyFanUnlocked(FragmentActivity activity) {
        refreshList();
    }

    /**
     * The profile opens only after the interstitial finishes, tagged with the "inbox_profile"
     * source; on a host that is not a BaseTwineActivity nothing opens.
     */
    private void openProfile(@NonNull InboxUser user, FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity)activity).showInterstitialAd(new AppodealInterstitialCallbacks() {
                @Override
                public void onAdFinished() {
                    FeedProfileActivity.launch(activity, user.getId(), "inbox_profile");
                }
            });
        }
    }

    /**
     * Pull-to-refresh: an empty list resets the endless-scroll state and loads older conversations
     * as a first page, while a non-empty list loads newer ones. Without a service the spinner
     * stops at once; otherwise the GetNew or GetOlder handlers stop it.
     */
    private void refreshConversations() {
        InboxService service = TwineApplication.getInstance().getInboxService();
        if (service != null) {
            if (CollectionUtils.isEmpty(conversations)) {
                scrollListener.resetState();
                service.loadOlderConversations();
            }
            else {
                service.loadNewConversations();
            }
        }
        else {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @NonNull
    public static InboxConversationsFragment newInstance() {
        return new InboxConversationsFragment();
    }

    /**
     * Resolves the other participant and opens their profile; nothing happens when the service or
     * participant is missing.
     */
    final void openConversation(final InboxConversation conversation) {
        InboxService service = TwineApplication.getInstance().getInboxService();
        if (service != null) {
            InboxUser user = service.getConversationUser(conversation);
            if (user != null) {
                withActivity(activity -> this.openProfile(user, activity));
            }
        }
    }

    private void setupListeners() {
        // The empty-state button is debounced at 300 ms and posts an OpenWhoOnlineEvent on the
        // default bus.
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshConversations);

        binding.actionButton.setOnClickListener(new SingleDebounceClickListener(300) {
            @Override
            public void onSingleClick(View v) {
                EventBus.getDefault().post(new OpenWhoOnlineEvent());
            }
        });
    }

    /**
     * Rebinds only the row for this conversation id; a position outside the adapter's range is
     * ignored.
     */
    private void refreshConversationItem(int inboxId) {
        if (conversationAdapter != null) {
            int position = conversationAdapter.findPositionById(inboxId);
            if (position >= 0 && position < conversationAdapter.getItemCount()) {
                conversationAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Scrolls to position 0 only when the list is already at the top, so rows inserted above stay
     * visible without moving a user who has scrolled down.
     */
    final void refreshList() {
        if (!binding.swipeRecycler.canScrollVertically(-1)) {
            binding.swipeRecycler.scrollToPosition(0);
        }

        // Recomputes both header rows; cached values are returned as they are, so only rows nulled
        // by a handler are rebuilt.
        powerAccountAd = createPowerAccountAd();
        randomReward = createRandomRewardWrapper();

        // RecyclerView rejects adapter changes during a layout pass, so the header update is
        // skipped then and picked up by a later refresh.
        if (conversationAdapter != null && !binding.swipeRecycler.isComputingLayout()) {

            conversationAdapter.setHeaderAds(powerAccountAd, randomReward);

        }

        updateEmptyState();
        scheduleTooltip();

        binding.progressBar.setVisibility(View.GONE);
    }

    // Grows the avatar size until the space left over in a row is between 30% and 70% of one avatar.
    private int computeAvatarWidth(FragmentActivity activity, int imageMinSize, int spacing) {
        // One device pixel per step, so the loop stops at the first size that fits the range.
        int screenWidth = Utils.getScreenWidth(activity);
        int pixelOffset = PixelUtil.dpToPx(activity, 1);

        boolean done = false;
        int fixedSize = imageMinSize;
        while (!done) {
            // Example: screen 1080 px, spacing 30 px, size 200 px gives 1080 % 230 = 160, minus 30
            // = 130, inside 60 to 140, so 200 is kept; size 180 gives 1080 % 210 = 30, minus 30 =
            // 0, below 54, so the size grows.
            double spaceLeft = screenWidth % (fixedSize + spacing) - spacing;
            if (spaceLeft < fixedSize * 0.3 || spaceLeft > fixedSize * 0.7) {
                fixedSize += pixelOffset;
            }
            else {
                done = true;
            }
        }

        return fixedSize;
    }

    /**
     * The list shows when any conversation has messages, a power-account ad exists, or a reward
     * status exists that is not deleted; otherwise the empty-state header replaces it.
     */
    private void updateEmptyState() {
        RandomRewardStatus randomRewardStatus = null;
        if (randomReward != null) {
            randomRewardStatus = randomReward.getRewardStatus();
        }

        if ((!TwineUtils.isCollectionEmpty(conversations) && hasConversationMessages())
                || (powerAccountAd != null)
                || (randomRewardStatus != null && !randomRewardStatus.isDeleted())) {
            binding.headerLayout.setVisibility(View.GONE);
            binding.swipeRecycler.setVisibility(View.VISIBLE);
        } else {
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.swipeRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list hides the whole strip; with users it is shown, and the adapter update
     * and layout animation happen only once the adapter exists.
     */
    private void showNewMembers(@Nullable List<FeedUser> showingMatchedUsers) {
        if (!TwineUtils.isCollectionEmpty(showingMatchedUsers)) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            if (newMembersAdapter != null) {
                newMembersAdapter.setUsers(showingMatchedUsers);
                binding.conversationsRecycler.scheduleLayoutAnimation();
            }
        }
        else {
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Back press is consumed only to dismiss a showing tooltip; false lets the caller handle it.
     */
    public boolean handleBackPress() {
        if (toolTip != null && toolTip.isShowing()) {
            toolTip.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = FragmentInboxConversationsBinding.inflate(inflater, parent, false);

        // The binding must exist before these run, because each of them reaches into it.
        initInboxObservers();
        initNewMembers();
        setupListeners();

        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity)context;
    }

    @Override
    public void onDestroyView() {
        // Removes the pending tooltip callback so it cannot touch the view after it is torn down.
        if (handler4 != null) {
            handler4.removeCallbacks(refreshTooltipRunnable);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(PowerAccountUpdatedEvent event) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        // The ad is dropped only when the power account is active again; the refresh runs either
        // way and keeps a cached ad when still expired.
        if (user != null && !user.isPowerAccountExpired()) {
            powerAccountAd = null;
        }
        withActivity(this::refreshOnPowerAccountUpdate);
    }

    public void scheduleTooltip() {
        // Requires conversations with at least one message and the tutorial preference still set;
        // scrolling is stopped right away so rows stay put until the runnable runs.
        if (conversations != null && conversations.size() > 0 && hasConversationMessages() && UserSharedPrefs.getInstance().isNeedToShowInboxSwipeMenuTutorial(TwineApplication.getInstance())) {
            layoutManager.setScrollEnabled(false);
            if (toolTip != null) {
                toolTip.hide();
            }

            if (handler4 != null) {
                handler4.removeCallbacks(refreshTooltipRunnable);
            }
            // Each call removes the previous callback, so refreshes 500 ms apart keep pushing the
            // tooltip 900 ms past the latest one.
            handler4 = new Handler();
            handler4.postDelayed(refreshTooltipRunnable, 900);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyFansUnlockedEvent event) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        // Only an active fans unlock clears the ad, and createPowerAccountAd then returns null for
        // this user.
        if (user != null && user.isUnlockedFansActive()) {
            powerAccountAd = null;
            withActivity(this::refreshOnMyFansUnlocked);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyFanUnlockedEvent event) {
        // Only unlocking the fan shown in the ad clears it, letting the next refresh pick another
        // eligible fan.
        if (powerAccountAd != null && powerAccountAd.getFeedUser().getId() == event.getUserId()) {
            powerAccountAd = null;
            withActivity(this::refreshOnMyFanUnlocked);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUpdateProfileForConversationEvent event) {
        if (event == null) {
            return;
        }

        // A successful profile update refreshes the whole list and then rebinds that
        // conversation's row.
        if (event.getStatus().equalsIgnoreCase("success")) {
            refreshList();

            if (conversationAdapter != null) {
                int position = conversationAdapter.findPositionById(event.getConversationId());
                if (position >= 0 && position < conversationAdapter.getItemCount()) {
                    conversationAdapter.notifyItemChanged(position);
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUpdateProfileForConversationsEvent event) {
        if (event.getStatus().equalsIgnoreCase("success")) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxMessageCreatedEvent event) {
        // Hides a loading indicator, then rebinds each row whose wrapped item has the new
        // message's conversation id; rows with a null item are skipped.
        mainActivity.hideLoading();

        int conversationId = event.getConversationId();
        if (conversationAdapter != null) {
            for (int i = 0; i < conversationAdapter.getItemCount(); i++) {
                InboxConversation conversation = conversationAdapter.getWrapper(i).getItem();
                if (conversation != null && conversation.getId() == conversationId) {
                    conversationAdapter.notifyItemChanged(i);
                }
            }
        }

        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxMessageDeletedEvent event) {
        mainActivity.hideLoading();
        // Loading is hidden before the check, so an event without a conversation id still clears
        // it.
        if (event == null || event.getConversationId() == 0) {
            return;
        }

        refreshConversationItem(event.getConversationId());
        updateEmptyState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUpdateConversationStatusEvent event) {
        if (event.getStatus().equalsIgnoreCase("success")) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxSendReadFlashMessageEvent event) {
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxGetLatestMessageEvent event) {
        // Only a successful result for a real conversation id rebinds its row.
        if (event == null || event.getConversationId() == 0) {
            return;
        }

        if (event.getStatus().equalsIgnoreCase("success")) {
            refreshConversationItem(event.getConversationId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxGetNewConversationsEvent event) {
        // The pull-to-refresh spinner stops whatever the status; only success refreshes.
        binding.swipeRefreshLayout.setRefreshing(false);
        if (event.getStatus().equalsIgnoreCase("success")) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxGetOlderConversationsEvent event) {
        // Same handling as newer conversations: stop the spinner, refresh only on success.
        binding.swipeRefreshLayout.setRefreshing(false);
        if (event.getStatus().equalsIgnoreCase("success")) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxDeleteConversationEvent event) {
        // Hides the loading indicator shown by deleteConversation whether or not the delete
        // succeeded.
        mainActivity.hideLoading();
        if (event.getStatus().equalsIgnoreCase("success")) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUnblockUserEvent event) {
        if (event.getStatus().equalsIgnoreCase("success")) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(RemoveFeedUserEvent event) {
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(LeaveConversationEvent event) {
        // Refreshes only for the successful-leave action string, compared case-insensitively.
        String status = "leave_conversation_success";
        if (status.equalsIgnoreCase(event.getAction())) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UnblockUserEvent event) {
        // Refreshes only for the successful-unblock action string, compared case-insensitively.
        String status = "unblock_user_success";
        if (event.getAction().equalsIgnoreCase(status)) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyFansUpdatedEvent event) {
        // Refreshes only while no ad is cached, which lets a fan list fetched by
        // createPowerAccountAd produce an ad.
        if (powerAccountAd == null) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InteractedUserEvent event) {
        // Drops the ad when the featured fan is liked or hidden, so the next refresh can pick
        // another fan.
        if (powerAccountAd != null
                && powerAccountAd.getFeedUser().getId() == event.getUserId()
                && (event.getInteraction().isLiked() || event.getInteraction().isHidden())) {
            powerAccountAd = null;
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedUsersLikedEvent event) {
        // Rebinds each strip item whose user id is in the liked list.
        List<Integer> userIds = event.getUserIds();
        if (newMembersAdapter.getItemCount() > 0) {
            for (int i = 0; i < newMembersAdapter.getItemCount(); i++) {
                if (userIds.contains(newMembersAdapter.getUser(i).getId())) {
                    newMembersAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountPackageUpdateEvent event) {
        // Refreshes only when no reward wrapper is cached, since a cached one is returned
        // unchanged.
        if (randomReward == null) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountRandomRewardUpdateEvent event) {
        refreshList();
    }

    /**
     * Carries a reward status through the adapter as an InboxConversation, so item clicks can spot
     * the reward row with instanceof.
     */
    public static class RandomRewardWrapper extends InboxConversation {
        private final RandomRewardStatus rewardStatus;

        RandomRewardWrapper(RandomRewardStatus status) {
            this.rewardStatus = status;
        }

        public RandomRewardStatus getRewardStatus() {
            return rewardStatus;
        }
    }

    /**
     * Carries the featured fan through the adapter; handlers compare its id to decide when to drop
     * the ad.
     */
    public static class PowerAccountAdWrapper extends InboxConversation {
        private final FeedUser feedUser;

        PowerAccountAdWrapper(FeedUser feedUser) {
            this.feedUser = feedUser;
        }

        public FeedUser getFeedUser() {
            return feedUser;
        }
    }

    /**
     * Gives outer edges full spacing and inner edges half, so adjacent items end up a full spacing
     * apart: with 30 px, the first item gets 30 left and 15 right, middle items 15 each side. A
     * one-item list takes the first-item branch.
     */
    private static class SpaceNewMembersItemDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        SpaceNewMembersItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect,
                                   @NonNull View view,
                                   @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {

            // Offsets are applied only with a linear layout manager and an attached adapter;
            // otherwise the rect is left unchanged.
            if (parent.getLayoutManager() instanceof LinearLayoutManager && parent.getAdapter() != null) {

                int position = parent.getChildAdapterPosition(view);

                if (position == 0) {
                    outRect.set(spacing, spacing, spacing / 2, spacing);
                }
                else if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(spacing / 2, spacing, spacing, spacing);
                }
                else {
                    outRect.set(spacing / 2, spacing, spacing / 2, spacing);
                }
            }
        }

    }

    /**
     * Debounced member-tap listener; taps for which shouldDebounce returns true are ignored.
     */
    class OnMemberClickListener extends Debounceable implements NewMembersAdapter.OnItemClickListener {

        OnMemberClickListener(long interval) {
            super(interval);
        }

        @Override
        public void onMemberClick(View view, FeedUser feedUser) {
            if (!shouldDebounce()) {
                withActivity(activity -> this.openMemberProfile(feedUser, activity));
            }
        }

        /**
         * After the interstitial, logs the new-face view and opens the profile with the
         * "new_faces" source; hosts that are not BaseTwineActivity do nothing.
         */
        private void openMemberProfile(FeedUser feedUser, FragmentActivity activity) {
            if (activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).showInterstitialAd(new AppodealInterstitialCallbacks() {
                    @Override
                    public void onAdFinished() {
                        TrackingUtil.logViewNewFace();
                        FeedProfileActivity.launch(activity, feedUser.getId(), "new_faces");
                    }
                });
            }
        }

    }

    /**
     * Opens the purchase screen with the "inbox_msg" source only while an ad is cached.
     */
    private void openPowerAccount(FragmentActivity activity) {
        if (powerAccountAd != null) {
            Intent intent = PowerAccountActivity.createIntent(activity, "inbox_msg");
            this.startActivity(intent);
        }
    }

    /**
     * After the interstitial, opens the reward screen and marks the discount reward as redeemed.
     */
    private void showRandomRewardAd(FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).showInterstitialAd(new AppodealInterstitialCallbacks() {
                @Override
                public void onAdFinished() {
                    Intent intent = new Intent(activity, RandomRewardActivity.class);
                    InboxConversationsFragment.this.startActivity(intent);

                    TwineSessionManager sessionManager = TwineSessionManager.getInstance();
                    sessionManager.markDiscountRewardRedeemed();
                }
            });
        }
    }

    /**
     * Marks the discount reward as shown only while a reward wrapper is cached; it does not
     * refresh the list itself.
     */
    private void claimRandomReward(FragmentActivity activity) {
        RandomRewardWrapper wrapper = this.randomReward;
        if (wrapper != null) {
            TwineSessionManager sessionManager = TwineSessionManager.getInstance();
            sessionManager.markDiscountRewardShown();
        }
    }

    /**
     * The clicked dialog view is not used; a null item deletes nothing.
     */
    private void confirmDelete(InboxConversation item, View view) {
        if (item != null) {
            deleteConversation(item.getId());
        }

    }

    /**
     * Unblocking is delegated to the activity with the participant's id and name.
     */
    private void confirmUnblock(InboxUser inboxUser, View view) {
        mainActivity.unblockUser(inboxUser.getId(), inboxUser.getName());
    }

    /**
     * Unmatching is delegated to the activity with the participant's id, name and a true flag.
     */
    private void confirmUnmatch(InboxUser inboxUser, View view) {
        mainActivity.unmatchUser(inboxUser.getId(), inboxUser.getName(), true);
    }

}
