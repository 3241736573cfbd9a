/*
 * Shows a swipeable stack of profile cards and acts on each card action. Cards come first from the
 * local database, then from pages fetched through the repository; fetched users are stored before
 * they are added, and another page is requested once eight or fewer cards remain. Native ad,
 * reward video, sale and upgrade cards are slotted in by a running card index, and interstitials
 * are counted per shown card. Main-thread event-bus handlers rebuild or adjust the stack when
 * likes, matches, filters, account state or removals change elsewhere. After view creation, a
 * delayed chain shows warning, login bonus, sale campaign and tutorial dialogs in turn, each step
 * started from the previous dialog's dismiss listener.
 */
package com.mingle.twine.fragments.feedusers;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.google.android.gms.common.util.CollectionUtils;
import com.innovate.KoreaSocial.R;
import com.mindorks.placeholderview.BaseResolver;
import com.mindorks.placeholderview.SwipeDecor;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.global.utils.Log;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.feedusers.DailySetOfLikeActivity;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.FragmentMeetCardsBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.fragments.dialog.InterstitialAdOverlayDialogFragment;
import com.mingle.twine.fragments.dialog.LoginBonusDialog;
import com.mingle.twine.fragments.dialog.MeetCardTutorialDialog;
import com.mingle.twine.fragments.dialog.SaleEventCampaignDialog;
import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment;
import com.mingle.twine.fragments.dialog.WarningInfoDialog;
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment;
import com.mingle.twine.fragments.mymedia.RequiredMediaBottomSheetFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.SaleEventCampaign;
import com.mingle.twine.models.User;
import com.mingle.twine.models.WarningInfo;
import com.mingle.twine.models.eventbus.FeedSearchHiddenChanged;
import com.mingle.twine.models.eventbus.FeedUserFilterChanged;
import com.mingle.twine.models.eventbus.FeedUserRemindedEvent;
import com.mingle.twine.models.eventbus.FeedUsersLikedEvent;
import com.mingle.twine.models.eventbus.InteractedUserEvent;
import com.mingle.twine.models.eventbus.NewMatchedNotificationEvent;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.models.eventbus.ReloadRewardVideoEvent;
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent;
import com.mingle.twine.models.eventbus.UserReloadedEvent;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.room.TwineRoomDatabase;
import com.mingle.twine.utils.DialogQueueManager;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.AppodealHelper;
import com.mingle.twine.utils.ads.NativeAdHelper;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.mingle.twine.utils.tracking.TrackingScreenNames;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.mingle.twine.views.adapters.viewholder.meetcard.MeetCardCallback;
import com.mingle.twine.views.adapters.viewholder.meetcard.MeetCardFeedUser;
import com.mingle.twine.views.adapters.viewholder.meetcard.MeetCardNative;
import com.mingle.twine.views.adapters.viewholder.meetcard.MeetCardRewardVideo;
import com.mingle.twine.views.adapters.viewholder.meetcard.MeetCardSaleEventCampaign;
import com.mingle.twine.views.adapters.viewholder.meetcard.MeetCardUpgradeAccount;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Implements the profile bottom sheet listener so report and block requests from the sheet come
 * back here and act on the card last shown.
 */
public class MeetCardsFragment extends BaseFragment
        implements FeedProfileBottomSheetFragment.ProfileBottomSheetInteractionListener {

    /**
     * Assigned in createContentView; most methods use it without a null check, so they must run
     * only after the view exists. Only setCardsVisibility and refreshCards test it for null.
     */
    private FragmentMeetCardsBinding binding;

    /**
     * Cards count as visible only while both this flag and pageVisible are true; addCards gives
     * each new card the combined value.
     */
    private boolean tabVisible;

    private boolean pageVisible;

    /**
     * Next page to request. It starts at 1, rises only after a successful load, and only
     * reloadCards resets it; refreshCards keeps it.
     */
    private int page = 1;

    /**
     * User cards added since the last reset. maybeAddNativeAd reads it to decide where ad and
     * special cards go.
     */
    private int cardIndex = 0;

    /**
     * Value of cardIndex where the last ad or special card was placed; 0 means none has been
     * placed since the last reset.
     */
    private int nativeAdIndex = 0;

    /**
     * Spacing, in user cards, between inserted ad or special cards. It is read once when the
     * fragment is constructed.
     */
    private final int nativeAdInterval = NativeAdHelper.getAdInterval(NativeAdHelper.AdType.MEET);

    /**
     * Cards shown since the last interstitial; onInterstitialShown sets it back to 0.
     */
    private int interstitialCounter = 0;

    /**
     * Interstitials shown during this fragment's life, compared with the channel's maximum count.
     */
    private int interstitialShownCount = 0;

    /**
     * Stops loadFeedUsers from starting a second request while one is running. Success, error and
     * refreshCards clear it.
     */
    private boolean loading;

    /**
     * Profile on the card last reported by onCardShown, not the signed-in account; the report,
     * block, remove and interaction handlers compare against it.
     */
    private FeedUser currentUser;

    /**
     * Each special card is added at most once until reloadCards clears these three flags;
     * UserReloadedEvent also clears the sale and upgrade flags.
     */
    private boolean rewardVideoShown;

    private boolean upgradeCardShown;

    private boolean saleCardShown;

    /**
     * Never reset in this class, so once it reaches 10, each further shown card asks the activity
     * for a swipe ad.
     */
    private int swipeCount = 0;

    /**
     * Set before the asynchronous preference check, so showTutorial does its work at most once per
     * fragment instance.
     */
    private boolean tutorialShown = false;

    /**
     * Set from outside; onResume consumes it and runs setupSwipeView again.
     */
    private boolean pendingReset;

    /**
     * Bound to the looper of the thread that constructs the fragment; used for the delayed say-hi
     * dialog check and delayed card resets.
     */
    private final Handler handler = new Handler();

    /**
     * Posted 400 ms after each say-hi so the multi say-hi dialog check runs after the send has
     * begun.
     */
    private final Runnable clearDialogsRunnable = () -> dismissDialogs();

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflated root detached from container; the returned root becomes
        // the fragment's content view.
        binding = FragmentMeetCardsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Stores both flags and pushes their combination to each user card already in the stack, so a
     * card knows whether the cards are on screen.
     */
    public void setCardsVisibility(boolean tabVisible, boolean pageVisible) {
        this.tabVisible = tabVisible;
        this.pageVisible = pageVisible;

        // Before view creation only the flags are stored; addCards applies them to cards created
        // later.
        if (binding != null) {
            if (!TwineUtils.isCollectionEmpty(binding.swipeView.getAllResolvers())) {
                for (Object resolver : binding.swipeView.getAllResolvers()) {
                    if (resolver instanceof MeetCardFeedUser) {
                        ((MeetCardFeedUser) resolver).setMeetCardsFragmentVisible(tabVisible && pageVisible);
                    }
                }
            }
            // When either the tab or the page is hidden, the swipe view gets the extra call below.
            if (!tabVisible || !pageVisible) {
                binding.swipeView.k();
            }
        }
    }

    public void setPendingReset(boolean pendingReset) {
        this.pendingReset = pendingReset;
    }

    @Override
    public void onReportRequested() {
        // Reports the profile held in currentUser once an activity is available.
        withActivity(this::reportUser);
    }

    @Override
    public void onBlockRequested() {
        if (currentUser != null) {
            onBlockUserClicked(currentUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the rebuild so a later resume does not set up the swipe view
        // again.
        if (pendingReset) {
            pendingReset = false;
            setupSwipeView();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // setupSwipeView reads the swipe view's width and height, which are only measured after
        // layout, so setup waits for the first global layout.
        TwineUtils.runOnGlobalLayout(binding.swipeView, this::setupSwipeView);
        // onCardsRemaining receives the remaining card count from the swipe view and drives paging
        // and the empty state.
        binding.swipeView.e(this::onCardsRemaining);

        // Cached cards load first; onCardsLoaded decides whether a network page is also needed.
        loadSwipeCardsFromDb();
        // Starts the dialog chain two seconds after view creation: warnings, then login bonus,
        // then sale campaign, then tutorial.
        checkWarningsDelayed();
        checkDailyReward();

        // A 300 ms debounce stops double taps from opening the screen twice.
        binding.emptyActionButton.setOnClickListener(new SingleDebounceClickListener(300L) {
            @Override
            public void onSingleClick(View v) {
                withActivity(this::openDailySetOfLike);
            }

            private void openDailySetOfLike(FragmentActivity fragmentActivity) {
                // The daily set opens only after the interstitial closes; for any other activity
                // type the tap does nothing.
                if (fragmentActivity instanceof BaseTwineActivity) {
                    ((BaseTwineActivity) fragmentActivity).showInterstitial(new AppodealInterstitialCallbacks() {
                        @Override
                        public void onInterstitialClosed() {
                            DailySetOfLikeActivity.launch(fragmentActivity);
                        }
                    });
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedUserFilterChanged event) {
        // A filter change makes the cached cards stale, so they are cleared and the stack is
        // rebuilt from page 1.
        reloadAfterFilter();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PowerAccountUpdatedEvent event) {
        // The stack is rebuilt only if it holds an ad or special card, since those depend on
        // account state; one rebuild is enough, hence the return.
        for (Object resolver : binding.swipeView.getAllResolvers()) {
            if (resolver instanceof MeetCardNative
                    || resolver instanceof MeetCardRewardVideo
                    || resolver instanceof MeetCardSaleEventCampaign
                    || resolver instanceof MeetCardUpgradeAccount) {
                refreshCards();
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedUsersLikedEvent event) {
        // If any card in the stack belongs to a user liked elsewhere, the stack is rebuilt from
        // the database.
        for (Object resolver : binding.swipeView.getAllResolvers()) {
            if (resolver instanceof MeetCardFeedUser) {
                FeedUser feedUser = ((MeetCardFeedUser) resolver).getFeedUser();
                if (event.getUserIds().contains(feedUser.getId())) {
                    refreshCards();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserReloadedEvent event) {
        boolean activeSaleEvent = TwineSessionManager.getInstance().isSaleEventActive();
        // Rebuilds when the special card shown no longer matches the sale state. Example: an
        // upgrade card was shown and a sale becomes active, so both flags clear and a rebuild may
        // insert the sale card. The flags clear even when no such card is still in the stack.
        if ((activeSaleEvent && upgradeCardShown) || (!activeSaleEvent && saleCardShown)) {
            upgradeCardShown = false;
            saleCardShown = false;
            for (Object resolver : binding.swipeView.getAllResolvers()) {
                if (resolver instanceof MeetCardSaleEventCampaign
                        || resolver instanceof MeetCardUpgradeAccount) {
                    refreshCards();
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedSearchHiddenChanged event) {
        // showTutorial skips users hidden from search, so the tutorial is tried again when that
        // hiding ends.
        if (!event.isHidden()) {
            checkTutorial();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InteractedUserEvent event) {
        // Only acts when the blocked or hidden user is the one on the current card.
        if (currentUser != null && currentUser.getId() == event.getUserId()
                && (event.getInteractionInfo().isBlocked() || event.getInteractionInfo().isHidden())) {
            setSwipeEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MeetCardFeedUser.MeetCardInteractEvent event) {
        // Events without a feed user are ignored. Each action is tested in turn against the single
        // action the event carries.
        if (event == null || event.getFeedUser() == null) {
            return;
        }
        if (event.getAction() == MeetCardFeedUser.MeetCardInteractEvent.ACTION.REWIND) {
            // The event's user is not used; rewindCard acts on the swipe view's undo card.
            rewind(event.getFeedUser());
        }
        if (event.getAction() == MeetCardFeedUser.MeetCardInteractEvent.ACTION.SKIP) {
            // A skip marks the user seen and disables swiping through setSwipeEnabled(false).
            markUserSeen(event.getFeedUser());
            setSwipeEnabled(false);
        }
        if (event.getAction() == MeetCardFeedUser.MeetCardInteractEvent.ACTION.MESSAGE) {
            openMessage(event.getFeedUser());
        }
        if (event.getAction() == MeetCardFeedUser.MeetCardInteractEvent.ACTION.LIKE) {
            // LIKE passes true as isSwipe and SWIPED_IN passes false, so in handleLike the button
            // path makes the extra swipe-view call and the swiped-in path schedules the deferred
            // reset.
            handleLikeOrSwipe(event.getFeedUser(), event.getIvFav(), true);
        }
        if (event.getAction() == MeetCardFeedUser.MeetCardInteractEvent.ACTION.HI) {
            handleHi(event.getFeedUser(), event.getIvFav(), event.ivSwipeIn);
        }
        if (event.getAction() == MeetCardFeedUser.MeetCardInteractEvent.ACTION.SWIPED_OUT) {
            markUserSeen(event.getFeedUser());
        }
        if (event.getAction() == MeetCardFeedUser.MeetCardInteractEvent.ACTION.SWIPED_IN) {
            handleLikeOrSwipe(event.getFeedUser(), event.getIvFav(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveFeedUserEvent event) {
        // Acts only when the removed user is on the current card: that card can no longer be
        // undone, and swiping is disabled.
        if (currentUser != null && currentUser.getId() == event.getUserId()) {
            for (Object resolver : binding.swipeView.getAllResolvers()) {
                if (resolver instanceof MeetCardFeedUser) {
                    MeetCardFeedUser cardFeedUser = (MeetCardFeedUser) resolver;
                    FeedUser feedUser = cardFeedUser.getFeedUser();
                    if (feedUser != null && feedUser.getId() == event.getUserId()) {
                        cardFeedUser.setEnabledForUndo(false);
                        break;
                    }
                }
            }
            setSwipeEnabled(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedUserRemindedEvent event) {
        // When the reminded user is the card held for undo, the swipe view gets the extra call
        // below.
        BaseResolver resolver = binding.swipeView.getRestoreResolverOnUndo();
        if (resolver instanceof MeetCardFeedUser) {
            FeedUser feedUser = ((MeetCardFeedUser) resolver).getFeedUser();
            if (feedUser != null && feedUser.getId() == event.getUserId()) {
                binding.swipeView.l();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMatchedNotificationEvent event) {
        // Same check as the reminder handler, but matching either party of the new match.
        BaseResolver resolver = binding.swipeView.getRestoreResolverOnUndo();
        if (resolver instanceof MeetCardFeedUser) {
            FeedUser feedUser = ((MeetCardFeedUser) resolver).getFeedUser();
            if (feedUser != null && (feedUser.getId() == event.getSenderId()
                    || feedUser.getId() == event.getReceiverId())) {
                binding.swipeView.l();
            }
        }
        // Then, if any card in the stack shows either party, the stack is rebuilt from the
        // database.
        for (Object item : binding.swipeView.getAllResolvers()) {
            if (item instanceof MeetCardFeedUser) {
                FeedUser feedUser = ((MeetCardFeedUser) item).getFeedUser();
                if (feedUser != null && (feedUser.getId() == event.getSenderId()
                        || feedUser.getId() == event.getReceiverId())) {
                    refreshCards();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadRewardVideoEvent event) {
        // Rebuilds only when a reward video card is in the stack.
        for (Object resolver : binding.swipeView.getAllResolvers()) {
            if (resolver instanceof MeetCardRewardVideo) {
                refreshCards();
                break;
            }
        }
    }

    private void handleLikeOrSwipe(FeedUser feedUser, ImageView ivFav, boolean isSwipe) {
        withActivity(fragmentActivity -> handleLike(feedUser, isSwipe, ivFav, fragmentActivity));
    }

    private void handleHi(FeedUser feedUser, ImageView ivFav, ImageView ivSayHi) {
        withActivity(fragmentActivity -> handleSayHi(feedUser, ivFav, ivSayHi, fragmentActivity));
    }

    /**
     * Works from the signed-in account, held in a local that shadows the currentUser field.
     * Nothing happens for a user already liked; without approved media the required media sheet
     * opens; a blocked user first needs the unblock confirmation.
     */
    private void handleLike(FeedUser feedUser, boolean isSwipe, ImageView ivFav, FragmentActivity fragmentActivity) {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser == null || feedUser == null) {
            return;
        }
        if (feedUser.isInteractionLiked()) {
            if (isSwipe) {
                binding.swipeView.n(true);
            }
            return;
        }
        if (currentUser.hasApprovedMedia()) {
            if (ArrayUtil.contains(currentUser.getBlockedUserIds(), feedUser.getId())) {
                TwineDialogHelper.showConfirmDialog(fragmentActivity, "", getString(R.string.tw_unblock_required),
                        view -> unblockUserFromDialog(fragmentActivity, feedUser, view), null);
                // On the swiped-in path the card is reset 600 ms later through scheduleReset.
                if (!isSwipe) {
                    scheduleReset();
                }
                return;
            }
            if (isSwipe) {
                binding.swipeView.n(true);
            }
            // The user is marked seen before the like is sent, so the cache reflects the card even
            // if the request fails.
            markUserSeen(feedUser);
            // The static source screen is set before likeUser so the like is attributed to this
            // screen.
            TrackingScreenNames.sourceScreen = "meet";
            Map<String, String> properties = new HashMap<>();
            properties.put("like_source", "like");
            ((BaseTwineActivity) fragmentActivity).likeUser(feedUser, properties, "ALL_SCREEN");
            // The heart icon switches to the liked drawable right away.
            ivFav.setImageResource(R.drawable.mc_fav_btn);
        } else {
            if (!isSwipe) {
                scheduleReset();
            }
            showRequiredMedia();
        }
    }

    /**
     * Checks approved media first, then compares credits with the say-hi coin cost. Example: a
     * cost of 10 with 10 credits passes; with 9 credits the not-enough-coins dialog appears, and
     * its callback sends through the ads path.
     */
    private void handleSayHi(FeedUser feedUser, ImageView ivFav, ImageView ivSayHi, FragmentActivity fragmentActivity) {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser == null || feedUser == null) {
            return;
        }
        if (!currentUser.hasApprovedMedia()) {
            showRequiredMedia();
            return;
        }
        if (currentUser.getCredits() >= currentUser.getChannelSettings().getSayHiSettings().getCoins()) {
            if (ArrayUtil.contains(currentUser.getBlockedUserIds(), feedUser.getId())) {
                TwineDialogHelper.showConfirmDialog(fragmentActivity, "", getString(R.string.tw_unblock_required),
                        view -> unblockUser(fragmentActivity, feedUser, view), null);
                return;
            }
            // The confirmation shows only while the stored count is below 1; the count rises to 1
            // first, so later say-hi taps send at once. Cancelling sends nothing.
            if (UserSharedPrefs.getInstance().getDisplaySayHiConfirmDialogTime(fragmentActivity) < 1) {
                UserSharedPrefs.getInstance().setDisplaySayHiConfirmDialogTime(fragmentActivity,
                        UserSharedPrefs.getInstance().getDisplaySayHiConfirmDialogTime(fragmentActivity) + 1);
                TwineDialogHelper.showSayHiConfirmDialog(fragmentActivity,
                        new SayHiConfirmDialogFragment.SayHiConfirmDialogFragmentInteraction() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                sayHi(feedUser, "coin", ivFav, ivSayHi);
                            }
                        });
                return;
            }
            sayHi(feedUser, "coin", ivFav, ivSayHi);
        } else {
            TwineDialogHelper.showNotEnoughCoinsDialog(fragmentActivity,
                    "say_hi", () -> sayHiWithAds(feedUser, ivFav, ivSayHi));
        }
    }

    private void sayHiWithAds(FeedUser feedUser, ImageView ivFav, ImageView ivSayHi) {
        sayHi(feedUser, "ads", ivFav, ivSayHi);
    }

    private void rewind(FeedUser feedUser) {
        withActivity(this::rewindCard);
    }

    /**
     * Reads id, inbox id and display name from the profile on the current card.
     */
    private void reportUser(FragmentActivity fragmentActivity) {
        ReportUserDialogFragment.show(fragmentActivity,
                currentUser.getId(), currentUser.getInboxUserId(), currentUser.getDisplayName());
    }

    private void checkWarningsDelayed() {
        // Runs checkWarnings on the main thread after two seconds; disposal on ON_DESTROY stops it
        // if the fragment is destroyed first.
        Completable.timer(2000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                        getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::checkWarnings);
    }

    private void setupSwipeView() {
        // Must run after layout, since the decor below takes the view's measured width and height.
        binding.swipeView.p();
        binding.swipeView.s();

        // The decor receives the two swipe indicator layouts and the four layouts of the native,
        // upgrade, sale and reward video cards.
        binding.swipeView.getBuilder()
                .a(3)
                .c(true)
                .e(15f)
                .b(15f)
                .d(new SwipeDecor()
                        .B(binding.swipeView.getWidth())
                        .A(binding.swipeView.getHeight())
                        .z(16)
                        .t(350)
                        .w(1f)
                        .y(15)
                        .s(0f)
                        .x(R.layout.meet_card_swipe_out)
                        .u(R.layout.meet_card_swipe_in)
                        .v(Arrays.asList(
                                R.layout.layout_meet_card_native,
                                R.layout.layout_upgrade_account_card,
                                R.layout.layout_sale_event_campaign_card,
                                R.layout.layout_reward_video_meet)));
    }

    private void loadFeedUsers() {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        // Returns at once while a request is running or no account is signed in.
        if (loading || currentUser == null) {
            return;
        }
        loading = true;
        // The full-screen spinner shows only for the first page with an empty stack; later pages
        // load behind the cards.
        if (page == 1 && binding.swipeView.getChildCount() <= 0) {
            binding.loadingView.setVisibility(View.VISIBLE);
        }
        TrackingUtil.logLoadData("meet");
        if (getContext() != null) {
            // Ids from the stored set of likes go to the repository together with the page number.
            List<Integer> selectedIds = AppSharedPrefs.getInstance()
                    .getSetOfLikeUserIds(getContext(), currentUser.getId());
            // The response is switched to the main thread, blocked users are dropped, then
            // persistCards stores the rest on an I/O thread before the list reaches
            // onMoreCardsLoaded.
            AppRepository.getInstance().getFilteredUsers(page, selectedIds)
                    .compose(SchedulerUtils.ioToMain())
                    .map(MeetCardsFragment::filterBlocked)
                    .flatMap(MeetCardsFragment::persistCards)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(this::onMoreCardsLoaded, this::onLoadError);
        }
    }

    private void onMoreCardsLoaded(List<FeedUser> feedUsers) {
        // page rises only on success, so after an error the same page is requested again.
        page++;
        binding.loadingView.setVisibility(View.GONE);
        addCards(feedUsers);
        setEmptyState(binding.swipeView.getChildCount() <= 0);
        // loading clears last, after the cards are added.
        loading = false;
    }

    /**
     * Errors are only logged; the empty view shows when no cards are left.
     */
    private void onLoadError(Throwable e) {
        loading = false;
        binding.loadingView.setVisibility(View.GONE);
        setEmptyState(binding.swipeView.getChildCount() <= 0);
        Timber.d(e);
    }

    private void loadSwipeCardsFromDb() {
        // Cached cards come back on the main thread and go to onCardsLoaded; the subscription ends
        // on ON_DESTROY.
        RoomDataBaseHelper.getMeetCardUsers()
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onCardsLoaded);
    }

    private void onCardsLoaded(List<FeedUser> feedUsers) {
        // With no cache a page is fetched. With a cache the cards are added, and a page is also
        // fetched when eight or fewer were cached. Example: 5 cached cards are shown and page 1 is
        // requested at once.
        if (TwineUtils.isCollectionEmpty(feedUsers)) {
            loadFeedUsers();
        } else {
            addCards(feedUsers);
            if (feedUsers.size() <= 8) {
                loadFeedUsers();
            }
        }
    }

    /**
     * Users without interaction info are kept; only those marked blocked are removed.
     */
    private static List<FeedUser> filterBlocked(ArrayList<FeedUser> list) {
        List<FeedUser> result = new ArrayList<>();
        for (FeedUser feedUser : list) {
            if (feedUser.getInteractionInfo() == null
                    || !feedUser.getInteractionInfo().isBlocked()) {
                result.add(feedUser);
            }
        }
        return result;
    }

    private static SingleSource<List<FeedUser>> persistCards(List<FeedUser> feedUsers) {
        // Runs the database write on an I/O thread and hands the same list back on the main
        // thread.
        return Single.fromCallable(() -> markCardsSeen(feedUsers)).compose(SchedulerUtils.ioToMain());
    }

    /**
     * Flags each user unviewed and gives each a distinct load and cache time, base time plus
     * position, before inserting all of them. Example: three users get t, t+1 and t+2, so ordering
     * by time keeps the server order.
     */
    private static List<FeedUser> markCardsSeen(List<FeedUser> feedUsers) {
        int index = 0;
        for (FeedUser feedUser : feedUsers) {
            feedUser.setUnviewFeed(true);
            long baseTime = System.currentTimeMillis() + index;
            feedUser.setLoadedTime(baseTime);
            feedUser.setCacheTime(baseTime);
            index++;
        }
        TwineRoomDatabase.getInstance(TwineApplication.getInstance())
                .twineDao()
                .insertFeedUsers(feedUsers);
        return feedUsers;
    }

    private void addCards(List<FeedUser> feedUsers) {
        if (feedUsers == null) {
            return;
        }
        for (FeedUser feedUser : feedUsers) {
            // Every user card shares the fragment's callback and starts with the current
            // visibility.
            MeetCardFeedUser cardFeedUser = new MeetCardFeedUser(binding.swipeView, feedUser, callback);
            cardFeedUser.setMeetCardsFragmentVisible(tabVisible && pageVisible);
            binding.swipeView.g(cardFeedUser);
            // The ad check uses the index of the card just added, before it is incremented.
            maybeAddNativeAd(cardIndex);
            cardIndex++;
        }

        // When a card is held for undo, only the first user card in the stack refreshes its rewind
        // status.
        if (binding.swipeView.getRestoreResolverOnUndo() != null) {
            for (Object resolver : binding.swipeView.getAllResolvers()) {
                if (resolver instanceof MeetCardFeedUser) {
                    ((MeetCardFeedUser) resolver).updateRewindStatus();
                    break;
                }
            }
        }
    }

    /**
     * Places one extra card after every nativeAdInterval user cards. Example: with an interval of
     * 5, the first goes after the fifth user card at index 4, the next at index 9 or later. If
     * neither a special card nor a native ad is available, nativeAdIndex stays put and the next
     * user card tries again.
     */
    private void maybeAddNativeAd(int cardIndex) {
        if (UserDataManager.INSTANCE.getCurrentUser() == null) {
            return;
        }
        if (nativeAdIndex == 0) {
            if (cardIndex >= nativeAdInterval - 1) {
                // A special card takes precedence and uses up the slot that a native ad would
                // take.
                if (maybeAddSpecialCard()) {
                    nativeAdIndex = cardIndex;
                } else {
                    if (NativeAdHelper.isNativeAdEnabled()) {
                        // A native ad is inserted only when ads are enabled and the helper returns
                        // one.
                        NativeAd nativeAd = NativeAdHelper.getNativeAd(requireContext());
                        if (nativeAd != null) {
                            nativeAdIndex = cardIndex;
                            binding.swipeView.g(new MeetCardNative(nativeAd, callback));
                        }
                    }
                }
            }
        } else {
            if (cardIndex >= nativeAdIndex + nativeAdInterval) {
                if (maybeAddSpecialCard()) {
                    nativeAdIndex = cardIndex;
                } else {
                    if (NativeAdHelper.isNativeAdEnabled()) {
                        NativeAd nativeAd = NativeAdHelper.getNativeAd(requireContext());
                        if (nativeAd != null) {
                            nativeAdIndex = cardIndex;
                            binding.swipeView.g(new MeetCardNative(nativeAd, callback));
                        }
                    }
                }
            }
        }
    }

    // Adds at most one reward video, sale campaign or upgrade card in place of a native ad.
    private boolean maybeAddSpecialCard() {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        // Returns false without settings or a creation date, since the hour threshold cannot be
        // checked.
        if (currentUser == null || currentUser.getChannelSettings() == null) {
            return false;
        }

        // Account age is computed in whole hours. Example: created 30 hours 20 minutes ago gives
        // 30. An unparsable date counts from the epoch, so the age is then very large.
        long currentTime = Calendar.getInstance().getTime().getTime();

        if (TextUtils.isEmpty(currentUser.getCreatedAt())) {
            return false;
        }
        Date date = DateTimeUtil.parseDate(currentUser.getCreatedAt(),
                "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        long hours = (currentTime - (date == null ? 0 : date.getTime())) / (60 * 60 * 1000);

        // Checked in order: reward video, then sale, then upgrade; the first match is inserted and
        // the others wait for a later slot. The reward video needs the account age threshold, an
        // expired power account, a positive maximum credit value, an available reward, not enough
        // credits, and session flag two off.
        if (hours >= currentUser.getChannelSettings().getSpecialCardAfterHours()
                && !rewardVideoShown
                && currentUser.isPowerAccountExpired()
                && TwineSessionManager.getInstance().getMaxCredits() > 0
                && !TwineSessionManager.getInstance().isSessionFlagTwo()
                && currentUser.isVideoRewardAvailable()
                && !TwineSessionManager.getInstance().hasEnoughCredits()) {
            binding.swipeView.g(new MeetCardRewardVideo(binding.swipeView,
                    TwineSessionManager.getInstance().getMaxCredits(), callback));
            rewardVideoShown = true;
            return true;
        } else if (!saleCardShown
                && currentUser.isPowerAccountExpired()
                && TwineSessionManager.getInstance().isSaleEventActive()
                && !TwineSessionManager.getInstance().isSessionFlagThree()) {
            SaleEventCampaign saleEventCampaign = TwineSessionManager.getInstance()
                    .getSaleEventCampaign();
            binding.swipeView.g(new MeetCardSaleEventCampaign(binding.swipeView, saleEventCampaign, callback));
            saleCardShown = true;
            return true;
        } else if (hours >= currentUser.getChannelSettings().getSpecialCardAfterHours()
                && !upgradeCardShown
                && currentUser.isPowerAccountExpired()
                && !TwineSessionManager.getInstance().isSaleEventActive()
                && !TwineSessionManager.getInstance().isSessionFlagOne()) {
            binding.swipeView.g(new MeetCardUpgradeAccount(binding.swipeView, callback));
            upgradeCardShown = true;
            return true;
        }
        return false;
    }

    /**
     * Same hour computation as maybeAddSpecialCard, compared with the interstitial threshold;
     * false without a user, settings or creation date.
     */
    private boolean isDueForAd(User user) {
        if (user != null && user.getChannelSettings() != null) {
            long currentTime = Calendar.getInstance().getTime().getTime();
            if (!TextUtils.isEmpty(user.getCreatedAt())) {
                Date date = DateTimeUtil.parseDate(user.getCreatedAt(),
                        "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                long hours = (currentTime - (date == null ? 0 : date.getTime())) / (60 * 60 * 1000);
                if (hours >= user.getChannelSettings().getInterstitialAfterHours()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void checkDailyReward() {
        withActivity(this::checkDailySet);
    }

    /**
     * The daily check reads preferences on an I/O thread; when due, the daily set opens after an
     * interstitial, or directly if the activity cannot show one.
     */
    private void checkDailySet(FragmentActivity fragmentActivity) {
        Flowable.fromCallable(() -> isDailySetDue(fragmentActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                        getLifecycle(),
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(b -> {
                    if (b) {
                        if (fragmentActivity instanceof BaseTwineActivity) {
                            ((BaseTwineActivity) fragmentActivity).showInterstitial(new AppodealInterstitialCallbacks() {
                                @Override
                                public void onInterstitialClosed() {
                                    DailySetOfLikeActivity.launch(fragmentActivity);
                                }
                            });
                        } else {
                            DailySetOfLikeActivity.launch(fragmentActivity);
                        }
                    }
                });
    }

    /**
     * Writes today's day of year before returning true, so it is true at most once per day.
     * Example: saved day 45, today 46 stores 46 and returns true; later calls that day return
     * false.
     */
    private static Boolean isDailySetDue(FragmentActivity fragmentActivity) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && AppSharedPrefs.getInstance().isSetOfLikeShowOnDaily(fragmentActivity, user.getId())) {
            int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            int savedDay = AppSharedPrefs.getInstance().getSetOfLikeShowedDay(fragmentActivity, user.getId());
            if (savedDay != day) {
                AppSharedPrefs.getInstance().setSetOfLikeShowedDay(fragmentActivity, user.getId(), day);
                return true;
            }
        }
        return false;
    }

    private void maybeShowInterstitial() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        boolean isDueForAd = isDueForAd(user);
        // Ad caching is turned on when the account is old enough, even for accounts whose power
        // account is active.
        if (isDueForAd) {
            AppodealHelper.enableAutoCache();
        }
        if (user != null
                && user.isPowerAccountExpired()
                && user.getChannelSettings() != null
                && isDueForAd) {

            int showAfterSwipes = user.getChannelSettings().getInterstitialSwipeCount();
            int maxShowCount = user.getChannelSettings().getInterstitialMaxCount();
            // A swipe count of 0 turns interstitials off, and a max count of 0 means no limit.
            if (showAfterSwipes > 0 && (maxShowCount == 0 || interstitialShownCount < maxShowCount)) {
                interstitialCounter++;
                // Shows once the counter exceeds the swipe count. Example: with 5, the sixth shown
                // card triggers it if an interstitial is loaded. The counter resets only when the
                // overlay reports the ad shown, so with no loaded ad each later card tries again.
                if (getContext() != null
                        && interstitialCounter > showAfterSwipes
                        && Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    // The overlay gets 2000 ms, cannot be cancelled, and counts the ad through
                    // onInterstitialShown.
                    InterstitialAdOverlayDialogFragment fragment = InterstitialAdOverlayDialogFragment.newInstance(2000L);
                    fragment.setCancelable(false);
                    fragment.setOnAdShownListener(this::onInterstitialShown);
                    fragment.show(getChildFragmentManager(), InterstitialAdOverlayDialogFragment.class.getName());
                }
            }
        }
    }

    private void onInterstitialShown() {
        interstitialShownCount++;
        interstitialCounter = 0;
    }

    private void onCardsRemaining(int count) {
        // Requests a page at eight or fewer cards; repeat calls are dropped by the loading guard
        // in loadFeedUsers.
        if (count <= 8) {
            loadFeedUsers();
        }
        // With no cards left, the spinner shows while a page is loading, otherwise the empty view.
        if (count <= 0) {
            if (loading) {
                binding.loadingView.setVisibility(View.VISIBLE);
            } else {
                setEmptyState(true);
            }
        }
    }

    private void setEmptyState(boolean isEmptyStateNeeded) {
        // Card stack and empty view are shown one at a time.
        binding.swipeView.setVisibility(isEmptyStateNeeded ? View.GONE : View.VISIBLE);
        binding.emptyView.setVisibility(isEmptyStateNeeded ? View.VISIBLE : View.GONE);
    }

    private void reloadAfterFilter() {
        // Cached cards are deleted on an I/O thread before reloadCards runs on the main thread;
        // errors are only logged.
        Completable.fromAction(RoomDataBaseHelper::clearMeetCardUsers)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::reloadCards, Log::d);
    }

    private void reloadCards() {
        // Resets paging, ad placement and special card flags before fetching; the cache was just
        // cleared, so the stack refills from the network only.
        page = 1;
        cardIndex = 0;
        nativeAdIndex = 0;
        rewardVideoShown = false;
        upgradeCardShown = false;
        saleCardShown = false;
        binding.swipeView.removeAllViews();
        loadFeedUsers();
    }

    /**
     * Second step of the dialog chain; with no signed-in account the chain stops here.
     */
    private void showLoginBonus() {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser == null) {
            return;
        }
        withActivity(fragmentActivity -> checkLoginBonus(currentUser, fragmentActivity));
    }

    private void checkLoginBonus(User currentUser, FragmentActivity fragmentActivity) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // The bonus dialog is queued at most once per day of year per user and only when the bonus
        // is positive; closing it continues to the sale check, otherwise the sale check runs at
        // once.
        if (currentUser.getDailyCoinsLoginBonus() > 0
                && AppSharedPrefs.getInstance().getLoginBonusDay(fragmentActivity, currentUser.getId()) != day) {
            AppSharedPrefs.getInstance().setLoginBonusDay(fragmentActivity, currentUser.getId(), day);
            LoginBonusDialog dialog = LoginBonusDialog.newInstance(currentUser.getDailyCoinsLoginBonus());
            dialog.setOnDismissListener(this::checkSaleCampaign);
            DialogQueueManager.getInstance().addDialog(dialog);
        } else {
            checkSaleCampaign();
        }
    }

    private void checkSaleCampaign() {
        withActivity(this::checkSaleCampaignEligibility);
    }

    private void checkSaleCampaignEligibility(FragmentActivity fragmentActivity) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user == null) {
            return;
        }
        SaleEventCampaign saleEventCampaign = TwineSessionManager.getInstance().getSaleEventCampaign();
        // Eligibility is worked out on an I/O thread and handled on the main thread; errors only
        // print a stack trace and the chain stops.
        Single.fromCallable(() -> isSaleCampaignEligible(saleEventCampaign, fragmentActivity, user))
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(b -> onSaleChecked(saleEventCampaign, fragmentActivity, user, b),
                        Throwable::printStackTrace);
    }

    private static Boolean isSaleCampaignEligible(SaleEventCampaign saleEventCampaign,
                                                  FragmentActivity fragmentActivity, User user) {
        // Needs a campaign that exists and is enabled, an active session, and no cooldown saved
        // for this user.
        return saleEventCampaign != null
                && saleEventCampaign.isEnabled()
                && TwineSessionManager.getInstance().isActive()
                && !TwineSessionManager.getInstance().isCooldownActive(fragmentActivity, user.getId());
    }

    private void onSaleChecked(SaleEventCampaign saleEventCampaign, FragmentActivity fragmentActivity,
                               User user, boolean isEligible) {
        // Upgrade opens the purchase screen, close saves a cooldown, and any dismissal moves on to
        // the tutorial; with no campaign the tutorial check runs at once.
        if (isEligible) {
            SaleEventCampaignDialog dialog = SaleEventCampaignDialog.newInstance(saleEventCampaign.getTitle(),
                    saleEventCampaign.getContent(), saleEventCampaign.getEndTime());
            dialog.setOnUpgradeClickListener(view -> openSalePurchase(fragmentActivity, dialog, view));
            dialog.setOnCloseClickListener(view -> onSaleActivate(fragmentActivity, user, dialog, view));
            dialog.setOnDismissListener(this::checkTutorial);
            DialogQueueManager.getInstance().addDialog(dialog);
        } else {
            checkTutorial();
        }
    }

    private void openSalePurchase(FragmentActivity fragmentActivity, SaleEventCampaignDialog dialog, View view) {
        startActivity(PowerAccountActivity.createIntent(fragmentActivity, "sale_event_popup"));
        dialog.dismissAllowingStateLoss();
    }

    private static void onSaleActivate(FragmentActivity fragmentActivity, User user,
                                       SaleEventCampaignDialog dialog, View view) {
        // Saving the cooldown keeps isSaleCampaignEligible false for this user while it lasts.
        TwineSessionManager.getInstance().saveRewardCooldown(fragmentActivity, user.getId());
        dialog.dismissAllowingStateLoss();
    }

    private void checkTutorial() {
        withActivity(this::showTutorial);
    }

    private void showTutorial(FragmentActivity fragmentActivity) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        // Skipped once tried in this instance, with no signed-in account, or while the user is
        // hidden from search.
        if (tutorialShown || user == null || user.isFeedSearchHidden()) {
            return;
        }
        tutorialShown = true;
        Single.fromCallable(() -> consumeTutorialFlag(fragmentActivity))
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(b -> showTutorialDialog(fragmentActivity, b),
                        Throwable::printStackTrace);
    }

    /**
     * Reads and clears the stored flag in one step, so the tutorial appears at most once across
     * launches.
     */
    private static Boolean consumeTutorialFlag(FragmentActivity fragmentActivity) {
        boolean needToShow = UserSharedPrefs.getInstance().isNeedToShowMeetTutorial(fragmentActivity);
        if (needToShow) {
            UserSharedPrefs.getInstance().setNeedToShowMeetTutorial(fragmentActivity, false);
        }
        return needToShow;
    }

    private static void showTutorialDialog(FragmentActivity fragmentActivity, Boolean show) {
        if (show) {
            new MeetCardTutorialDialog().show(fragmentActivity.getSupportFragmentManager(), null);
        }
    }

    /**
     * First step of the dialog chain; with no signed-in account no later dialog is shown.
     */
    private void checkWarnings() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user == null) {
            return;
        }
        withActivity(fragmentActivity -> checkWarningInfo(user, fragmentActivity));
    }

    /**
     * Each entry in the channel list is a count threshold for one warning level. Example:
     * thresholds [3, 5, 10], one warning shown before and 6 reports: index 2 fails since no count
     * reaches 10, index 1 passes since 1 < 2 and 6 >= 5, so level 2 is shown and is not the last.
     */
    private void checkWarningInfo(User user, FragmentActivity fragmentActivity) {
        WarningInfo warningInfo = user.getWarningInfo();
        ArrayList<Integer> integers = user.getChannelSettingsList();
        if (warningInfo != null && !CollectionUtils.isEmpty(integers)) {
            int showedTimes = AppSharedPrefs.getInstance()
                    .getWarningPopupShowedTimes(fragmentActivity, user.getId());
            // Walk from the highest threshold down and show the first warning not yet shown.
            for (int index = integers.size() - 1; index >= 0; index--) {
                // showedTimes < index + 1 means fewer warnings than this level have been shown.
                if (showedTimes < index + 1
                        && (warningInfo.getReportedCount() >= integers.get(index)
                        || warningInfo.getBlockedCount() >= integers.get(index)
                        || warningInfo.getWarnedCount() >= integers.get(index))) {
                    boolean isLastWarning = index == integers.size() - 1;
                    WarningInfoDialog dialog = WarningInfoDialog.newInstance(index + 1, isLastWarning);
                    dialog.setOnDismissListener(this::showLoginBonus);
                    dialog.setCancelable(false);
                    // The warning is queued ahead of other dialogs and cannot be cancelled;
                    // dismissing it continues to the login bonus.
                    DialogQueueManager.getInstance().addPriorityDialog(dialog);
                    return;
                }
            }
        }
        // With no warning due, the chain moves straight to the login bonus.
        showLoginBonus();
    }

    /**
     * Rebuilds the stack from the database while keeping the undo card. Page and special card
     * flags are not reset, so special cards already shown are not inserted again.
     */
    private void refreshCards() {
        if (binding != null) {
            BaseResolver resolver = binding.swipeView.getRestoreResolverOnUndo();
            binding.swipeView.removeAllViews();
            binding.swipeView.setRestoreResolverOnUndo(resolver);
            // Clearing loading lets a page be requested even if one was in flight.
            loading = false;
            cardIndex = 0;
            nativeAdIndex = 0;
            loadSwipeCardsFromDb();
        }
    }

    private void setSwipeEnabled(boolean isSwipeEnabled) {
        binding.swipeView.n(isSwipeEnabled);
    }

    private static void showAdAfterSwipes(FragmentActivity fragmentActivity) {
        if (fragmentActivity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) fragmentActivity).showSwipeAd();
        }
    }

    private void openMessage(FeedUser feedUser) {
        withActivity(fragmentActivity -> openInboxConversation(feedUser, fragmentActivity));
    }

    private static void openInboxConversation(FeedUser feedUser, FragmentActivity fragmentActivity) {
        if (UserDataManager.INSTANCE.getCurrentUser() == null || feedUser == null) {
            return;
        }
        InboxConversationActivity.startChat((BaseTwineActivity) fragmentActivity,
                feedUser.getId(), feedUser.getInboxUserId(),
                feedUser.getDisplayName(), feedUser.getPrimaryMediaUrl(),
                feedUser.getGender(), feedUser.isVerified(),
                true, "meet");
    }

    /**
     * Package-visible entry for sending a say-hi with the given source once an activity is
     * available.
     */
    final void sayHi(FeedUser feedUser, String source, ImageView ivFav, ImageView ivSayHi) {
        withActivity(fragmentActivity -> performSayHi(ivSayHi, feedUser, source, ivFav, fragmentActivity));
    }

    private void onSwipeCounted() {
        // Example: the tenth shown card and every later one ask for a swipe ad.
        swipeCount++;
        if (swipeCount >= 10) {
            withActivity(MeetCardsFragment::showAdAfterSwipes);
        }
    }

    private static void onMediaRequiredClick(FragmentActivity fragmentActivity, View view) {
        if (fragmentActivity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) fragmentActivity).openMediaUpload();
        }
    }

    private void showRequiredMedia() {
        // Opens the required media sheet; its upload button opens the activity's media upload.
        withActivity(MeetCardsFragment::showRequiredMediaSheet);
    }

    private static void showRequiredMediaSheet(FragmentActivity fragmentActivity) {
        RequiredMediaBottomSheetFragment sheetFragment =
                new RequiredMediaBottomSheetFragment();
        sheetFragment.setOnUploadClickListener(view -> onMediaRequiredClick(fragmentActivity, view));
        FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(sheetFragment, RequiredMediaBottomSheetFragment.class.getName());
        // commitAllowingStateLoss lets the sheet be added even after the activity saved its state,
        // where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    private void markUserSeen(FeedUser feedUser) {
        // Clears the unviewed flag and saves the user to the session cache; null is ignored.
        if (feedUser != null) {
            feedUser.setUnviewFeed(false);
            TwineSessionManager.getInstance().saveFeedUserToCache(feedUser, false);
        }
    }

    /**
     * Shared by every card in the stack, so each card reports back to this fragment.
     */
    private final MeetCardCallback callback = new MeetCardCallback() {
        @Override
        public void onCardShown(FeedUser feedUser) {
            // Stored even when null; interstitial and swipe counting run only for real users.
            currentUser = feedUser;
            if (feedUser != null) {
                maybeShowInterstitial();
                onSwipeCounted();
            }
        }

        @Override
        public void onCardSwiped(FeedUser feedUser) {
            // The profile sheet gets this fragment as its listener, so its report and block
            // requests arrive here.
            withActivity(fragmentActivity -> showUserDialog(feedUser, fragmentActivity));
        }

        private void showUserDialog(FeedUser feedUser, FragmentActivity fragmentActivity) {
            TwineDialogHelper.showFeedProfile(fragmentActivity, feedUser, MeetCardsFragment.this);
        }

        @Override
        public void onAdAnimationEnd() {
            binding.swipeView.o();
        }

        @Override
        public void onAdDisplayed() {
            binding.swipeView.m();
        }
    };

    private void rewindCard(FragmentActivity fragmentActivity) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            // With an expired power account the purchase screen opens with the rewind source and
            // nothing is undone.
            if (user.isPowerAccountExpired()) {
                startActivity(PowerAccountActivity.createIntent(fragmentActivity, "meet_card_rewind"));
            } else {
                BaseResolver resolver = binding.swipeView.getRestoreResolverOnUndo();
                if (resolver instanceof MeetCardFeedUser) {
                    FeedUser feedUser = ((MeetCardFeedUser) resolver).getFeedUser();
                    // Liked and hidden flags are cleared before the activity rewinds the user; the
                    // swipe view call below runs even when the undo card is not a user card.
                    feedUser.setInteractionLiked(false);
                    feedUser.setInteractionHidden(false);
                    ((BaseTwineActivity) fragmentActivity).rewindUser(feedUser, "ALL_SCREEN");
                }
                binding.swipeView.y();
            }
        }
    }

    private void performSayHi(ImageView ivSayHi, FeedUser feedUser, String source, ImageView ivFav, FragmentActivity fragmentActivity) {
        if (!(fragmentActivity instanceof BaseTwineActivity)) {
            return;
        }
        // Schedules the multi say-hi dialog check 400 ms ahead, then greys the hi button and marks
        // the user seen before sending.
        handler.postDelayed(clearDialogsRunnable, 400L);
        if (ivSayHi != null) {
            ivSayHi.setImageResource(R.drawable.mc_hi_disabled_btn);
        }
        binding.swipeView.n(true);
        markUserSeen(feedUser);
        TrackingScreenNames.sourceScreen = "meet";
        ((BaseTwineActivity) fragmentActivity).sayHi(feedUser, source, "ALL_SCREEN");
        // The heart icon changes only when the daily limit check passes for this user.
        if (UserDataManager.INSTANCE.isBelowDailyLimit(feedUser.getId())) {
            ivFav.setImageResource(R.drawable.mc_fav_btn);
        }
    }

    private static void dismissDialogOnce(FragmentActivity fragmentActivity) {
        // Shows the multi say-hi dialog while its stored flag is set and then clears the flag, so
        // it appears once.
        if (UserSharedPrefs.getInstance().isDisplayMultiSayHiDialog(fragmentActivity)) {
            TwineDialogHelper.showMultiSayHiDialog();
            UserSharedPrefs.getInstance().setDisplayMultiSayHiDialog(fragmentActivity, false);
        }
    }

    private void dismissDialogs() {
        withActivity(MeetCardsFragment::dismissDialogOnce);
    }

    private void resetCardsDeferred() {
        withActivity(fragmentActivity -> resetCards(fragmentActivity));
    }

    private void resetCards(FragmentActivity fragmentActivity) {
        binding.swipeView.y();
    }

    private void scheduleReset() {
        // Runs the reset 600 ms later on the handler, used after a swiped-in like that could not
        // be sent.
        handler.postDelayed(MeetCardsFragment.this::resetCardsDeferred, 600L);
    }

    /**
     * Unblocks the card's user by id and inbox id through the activity, from the say-hi confirm
     * dialog; nothing here repeats the say-hi.
     */
    private static void unblockUser(FragmentActivity fragmentActivity, FeedUser feedUser, View view) {
        ((BaseTwineActivity) fragmentActivity).unblockUser(feedUser.getId(), feedUser.getInboxUserId());
    }

    /**
     * Same unblock, from the like confirm dialog; nothing here repeats the like.
     */
    private static void unblockUserFromDialog(FragmentActivity fragmentActivity, FeedUser feedUser, View view) {
        ((BaseTwineActivity) fragmentActivity).unblockUser(feedUser.getId(), feedUser.getInboxUserId());
    }
}
