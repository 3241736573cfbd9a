/*
 * Holds the app's process-wide session state in one lazily created singleton: cached user lists
 * (matched, who-online, viewed-me, fans, people-I-liked, pending), the unread notification
 * counter, the random discount reward, session flags and the billing manager. Network and database
 * work runs through RxJava chains bound to the process lifecycle. Their results flow back into the
 * cached lists, LiveData holders, shared preferences and EventBus events that screens observe. A
 * change to a user's like or hide state is copied into every cached list that holds that user, and
 * each list fires its own change event. It also builds Branch share links, syncs action-token
 * settings, reads the advertising id, and scans photos and videos with an on-device detector
 * before requesting upload slots.
 */
package com.mingle.twine.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.innovate.KoreaSocial.R;
import com.mingle.global.model.response.ActionTokenSettingResponse;
import com.mingle.global.room.GlobalDataBaseHelper;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.global.utils.FileUtil;
import com.mingle.global.utils.Log;
import com.mingle.inbox.model.eventbus.net.InboxBaseEvent;
import com.mingle.inbox.model.eventbus.net.InboxCreateUserEvent;
import com.mingle.inbox.model.response.CreateUserResponse;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.billing.BillingManager;
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.CreditRule;
import com.mingle.twine.models.DiscountReward;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.Notification;
import com.mingle.twine.models.OnBoarding;
import com.mingle.twine.models.PhotoSetting;
import com.mingle.twine.models.RandomRewardStatus;
import com.mingle.twine.models.SaleEventCampaign;
import com.mingle.twine.models.TwineSession;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;
import com.mingle.twine.models.VerifyPhotoSize;
import com.mingle.twine.models.eventbus.ConsumeAfterPurchaseEvent;
import com.mingle.twine.models.eventbus.DiscountRandomRewardUpdateEvent;
import com.mingle.twine.models.eventbus.MyFanStatusChangedEvent;
import com.mingle.twine.models.eventbus.MyFansUpdatedEvent;
import com.mingle.twine.models.eventbus.PeopleILikedStatusChangedEvent;
import com.mingle.twine.models.eventbus.ResetAfterAddMediaEvent;
import com.mingle.twine.models.eventbus.ViewedMeStatusChangedEvent;
import com.mingle.twine.models.eventbus.WhoOnlineStatusChangedEvent;
import com.mingle.twine.models.requests.UploadMedia;
import com.mingle.twine.models.response.FeedUserResponse;
import com.mingle.twine.models.response.GetInboxUserIdResponse;
import com.mingle.twine.models.response.amazons3.S3PhotoResponse;
import com.mingle.twine.models.response.amazons3.S3VideoResponse;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.LongAdder;

import kotlin.Pair;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Built only through the Lazy holder. Because the instance field below calls getInstance while
 * this class initialises, the first touch of the class builds the singleton. Its animation field
 * then needs TwineApplication.getInstance() to already return the running application.
 */
public class TwineSessionManager {

    /**
     * Backs the matched-users LiveData and is refilled in place, so the unmodifiable views handed
     * to observers read its current contents.
     */
    private final List mMatchedUsers = new ArrayList<>();
    /**
     * Receives an unmodifiable view of mMatchedUsers, an empty list when a fetch returns no users,
     * or null when a fetch fails with showError set.
     */
    private final MutableLiveData mMatchedUsersLiveData = new MutableLiveData<>();
    /**
     * Replaced wholesale by setWhoOnlineUsers, so it may be the caller's own list; entries hidden
     * by the current user are stripped before it is stored.
     */
    private List mWhoOnlineUsers = new ArrayList<>();
    /**
     * Reassigned by setViewedMeUsers with whatever list the caller passes; clearViewedMeUsers
     * recreates it when that was null.
     */
    private ArrayList mViewedMeUsers = new ArrayList<>();
    /**
     * Reassigned by setFanUsers and by onFansLoaded; most readers guard it with
     * CollectionUtils.isEmpty.
     */
    private ArrayList mFanUsers = new ArrayList<>();
    /**
     * Reassigned by setPeopleILikedUsers with the caller's list; clearPeopleILikedUsers skips a
     * null list.
     */
    private ArrayList mPeopleILikedUsers = new ArrayList<>();
    /**
     * Final and only changed in place; setPendingUsers copies into it, and getPendingUsers hands
     * out the live list itself.
     */
    private final List mPendingUsers = new ArrayList<>();
    /**
     * Null until initBillingManager runs and again after releaseBillingManager; every billing call
     * here checks it for null first.
     */
    private BillingManager mBillingManager;
    /**
     * Main-looper handler made on the first inbox-id retry and dropped by cancelPendingCallbacks,
     * which also discards any retry still queued.
     */
    private Handler mHandler;
    /**
     * Starts true; only setActive changes it.
     */
    private boolean mActive = true;
    /**
     * All four flags start false, and the three mark methods here only ever set a flag to true.
     */
    private final TwineSession mTwineSession = new TwineSession(false, false, false, false);
    /**
     * Source of the unread count; each change is mirrored into mNotificationCountLiveData and the
     * user's shared preferences.
     */
    private final AtomicLong mNotificationCounter = new AtomicLong();
    private final MutableLiveData mNotificationCountLiveData = new MutableLiveData<>();
    /**
     * Null until loadDiscountReward finds a stored status or a reward on the current user;
     * clearAllUserLists sets it back to null.
     */
    private RandomRewardStatus mRandomRewardStatus;
    /**
     * Loaded once when the singleton is built and shared by every caller of getScaleOutAnimation.
     */
    private final Animation mScaleOutAnimation = AnimationUtils.loadAnimation(TwineApplication.getInstance().getApplicationContext(), R.anim.scale_out);
    /**
     * Set by callers through setOnBoarding and read back through getOnBoarding.
     */
    private OnBoarding mOnBoarding;
    private final LongAdder mInboxCounter = new LongAdder();
    private boolean mFeedFilterUpdated;

    /**
     * The instance under the name Kotlin callers read it by.
     */
    public static final TwineSessionManager instance = getInstance();

    /**
     * Lazy is initialised on this first call, and the JVM runs that class initialisation once,
     * even with concurrent callers.
     */
    public static TwineSessionManager getInstance() {
        return Lazy.instance;
    }

    /**
     * Replaces any manager already held; the old one is not disconnected here.
     */
    public void initBillingManager(final Application application, final BillingManager.BillingUpdatesListener billingUpdatesListener) {
        mBillingManager = new BillingManager(application, billingUpdatesListener);
    }

    /**
     * Clears the listener before dropping the reference, so the old manager no longer calls back
     * here. The service connection itself is ended by stopBillingConnection.
     */
    public void releaseBillingManager() {
        if (mBillingManager != null) {
            mBillingManager.setBillingUpdatesListener(null);
            mBillingManager = null;
        }
    }

    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    /**
     * Ends the connection and frees resources only while the service is connected; the manager
     * reference stays set afterwards.
     */
    public void stopBillingConnection() {
        if (mBillingManager != null && mBillingManager.isServiceConnected()) {
            mBillingManager.endConnection();
            mBillingManager.releaseResources();
        }
    }

    /**
     * Does nothing when nobody is signed in. The null second argument goes to getMyFans as it
     * stands, a response is handled by onFansLoaded, and errors are only logged through Timber.
     */
    public void fetchFanUsers() {
        final User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser != null) {
            AppRepository.getInstance().getMyFans(currentUser.getId(), null)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                    .subscribe(this::onFansLoaded, Timber::d);
        }
    }

    public void fetchMatchedUsers(final boolean showError) {
        // The subscription is scoped to the process-wide lifecycle, not to any screen. A result
        // replaces the matched list, while an error reaches the LiveData only when showError is
        // true.
        AppRepository.getInstance().getMatchedUsers()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::updateMatchedUsers, error -> this.onUsersLoadError(showError, error));
    }

    /**
     * Needs a connected billing service and a token. Consumable purchases are consumed and every
     * other purchase is acknowledged instead; the early return keeps a consumed purchase from also
     * being acknowledged.
     */
    public void consumePurchase(final ConsumeAfterPurchaseEvent consumeEvent) {
        if (mBillingManager != null && mBillingManager.isServiceConnected() && consumeEvent != null) {
            final String purchaseToken = consumeEvent.token;
            if (purchaseToken != null) {
                if (consumeEvent.isConsumable) {
                    mBillingManager.consumeAsync(purchaseToken);
                    return;
                }

                mBillingManager.acknowledgePurchase(purchaseToken);
            }
        }
    }

    /**
     * A temporary object is not written as it is. The stored row for its id is read on an io
     * thread, then on the main thread it takes the temp object's interaction flags and is inserted
     * again. Otherwise the object is stamped with the current time and inserted directly.
     */
    public void updateFeedUser(final FeedUser feedUser) {
        if (feedUser != null) {
            if (feedUser.isTempObject()) {
                // If Room has no row for the id and the callable returns null, RxJava 2 turns that
                // into an error for Log::logError, so nothing is written.
                Single.fromCallable(() -> loadFeedUserFromRoom(feedUser))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(user -> updateFeedUserCache(user, feedUser), Log::logError);
            } else {
                feedUser.setCacheTime(System.currentTimeMillis());
                RoomDataBaseHelper.insertFeedUser(feedUser);
            }
        }
    }

    /**
     * Same flow as updateFeedUser, except that a non-temporary object goes through
     * RoomDataBaseHelper.updateFeedUser; the temporary path still ends in updateFeedUserCache,
     * which inserts.
     */
    public void updateFeedUserLive(final FeedUser feedUser) {
        if (feedUser != null) {
            if (feedUser.isTempObject()) {
                Single.fromCallable(() -> loadFeedUserFromRoom(feedUser))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(user -> updateFeedUserCache(user, feedUser), Log::logError);
            } else {
                feedUser.setCacheTime(System.currentTimeMillis());
                RoomDataBaseHelper.updateFeedUser(feedUser);
            }
        }
    }

    /**
     * Runs updateUserInLists on the computation scheduler, so the cached lists change off the main
     * thread and observers learn of it through EventBus events and postValue.
     */
    public void updateFeedUserAsync(final FeedUser feedUser) {
        Completable.fromAction(() -> updateUserInLists(feedUser))
                .subscribeOn(Schedulers.computation())
                .subscribe();
    }

    /**
     * Marks each given id as liked in every cached list on the computation scheduler;
     * markUsersAsLiked reads the ids as Integers.
     */
    public void markUsersAsLikedAsync(final List userIds) {
        Completable.fromAction(() -> markUsersAsLiked(userIds))
                .subscribeOn(Schedulers.computation())
                .subscribe();
    }

    /**
     * This check and the two below are false when no user is signed in or the user has no app
     * setting, so a missing profile reads as the feature being off.
     */
    public boolean isMessagingEnabled() {
        final User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        return currentUser != null && currentUser.getAppSetting() != null && currentUser.getAppSetting().isMessagingEnabled();
    }

    public boolean hasAdFreeAccess() {
        final User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        return currentUser != null && currentUser.getAppSetting() != null && currentUser.getAppSetting().isAdFreeEnabled();
    }

    public boolean hasUnlimitedLikes() {
        final User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        return currentUser != null && currentUser.getAppSetting() != null && currentUser.getAppSetting().isUnlimitedLikesEnabled();
    }

    /**
     * When no sale event is active and messaging is on, every unread row in the database counts.
     * Otherwise the unread notifications are loaded and filtered by countUnreadNotifications,
     * which drops who_viewed_me items while messaging is off. Example: messaging off and five
     * unread, two of them who_viewed_me, gives 3. Both paths write the count to preferences, then
     * to the counter and the LiveData.
     */
    public void refreshNotificationCount(final Context context) {
        if (!isSaleEventActive() && isMessagingEnabled()) {
            Single.fromCallable(() -> loadNotificationCountFromDb(context))
                    .compose(SchedulerUtils.applySchedulers())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                    .subscribe(this::applyNotificationCount, Log::logError);
        } else {
            Single.fromCallable(RoomDataBaseHelper::getUnreadNotifications)
                    .flatMap(notifications -> countNotifications(context, notifications))
                    .compose(SchedulerUtils.applySchedulers())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                    .subscribe(this::setNotificationCount, Log::logError);
        }

        // Runs at once, before either query finishes, so observers first see the count stored by
        // the last refresh; the query result posted afterwards replaces it.
        mNotificationCountLiveData.postValue(UserSharedPrefs.getInstance().getNotificationCount(context));
    }

    /**
     * True while the next-show time that saveRewardCooldown stored for this id lies after the
     * current moment in milliseconds.
     */
    public boolean isCooldownActive(final Context context, final int bedSoldierId) {
        return AppSharedPrefs.getInstance().getSaleEventCampaignNextShowTime(context, bedSoldierId) > Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Picks the VIP or normal credit rule by the user's status and needs credits of at least that
     * rule's limit. With a limit of 5, a user holding 5 credits passes and one holding 4 does not.
     * A missing user, setting, rule set or chosen rule gives false.
     */
    public boolean hasEnoughCredits() {
        boolean hasEnoughCredits = false;
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && user.getAppSetting() != null && user.getAppSetting().getCreditRules() != null) {
            CreditRule creditRule = null;
            if (user.isVip()) {
                creditRule = user.getAppSetting().getCreditRules().getVipRule();
            } else {
                creditRule = user.getAppSetting().getCreditRules().getNormalRule();
            }
            if (creditRule != null && user.getCredits() >= creditRule.getLimit()) {
                hasEnoughCredits = true;
            }
        }
        return hasEnoughCredits;
    }

    /**
     * Makes the same VIP or normal rule choice as hasEnoughCredits and returns that rule's
     * reward-ad maximum, or 0 when any link in the chain is missing.
     */
    public int getMaxCredits() {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && user.getAppSetting() != null && user.getAppSetting().getCreditRules() != null) {
            CreditRule creditRule = null;
            if (user.isVip()) {
                creditRule = user.getAppSetting().getCreditRules().getVipRule();
            } else {
                creditRule = user.getAppSetting().getCreditRules().getNormalRule();
            }
            if (creditRule != null && creditRule.getRewardAd() != null) {
                return creditRule.getRewardAd().getMaxCredits();
            }
        }
        return 0;
    }

    /**
     * These markers only set flags to true; the TwineSession object itself is handed out by
     * getTwineSession.
     */
    public void markSessionFirst() {
        mTwineSession.setFlagOne(true);
    }

    public void markSessionSecond() {
        mTwineSession.setFlagTwo(true);
    }

    public void markSessionThird() {
        mTwineSession.setFlagThree(true);
    }

    public boolean isSessionFlagOne() {
        return mTwineSession.isFlagOne();
    }

    public boolean isSessionFlagTwo() {
        return mTwineSession.isFlagTwo();
    }

    public boolean isSessionFlagThree() {
        return mTwineSession.isFlagThree();
    }

    /**
     * Returns the live backing list, so a caller's changes alter the session state directly.
     */
    public List getPendingUsers() {
        return mPendingUsers;
    }

    /**
     * Sets both unlock-visible flags on every user in the viewed-me and fan lists, whichever list
     * each user came from.
     */
    public void markUsersSeen() {
        if (!CollectionUtils.isEmpty(mViewedMeUsers)) {
            for (final FeedUser feedUser : (ArrayList<FeedUser>) mViewedMeUsers) {
                feedUser.setUnlockFanVisible(true);
                feedUser.setUnlockViewedMeVisible(true);
            }
        }

        if (!CollectionUtils.isEmpty(mFanUsers)) {
            for (final FeedUser feedUser : (ArrayList<FeedUser>) mFanUsers) {
                feedUser.setUnlockFanVisible(true);
                feedUser.setUnlockViewedMeVisible(true);
            }
        }
    }

    /**
     * Recreates the list when a setter left it null, so later addViewedMeUsers calls have a list
     * to add to.
     */
    public void clearViewedMeUsers() {
        if (mViewedMeUsers == null) {
            mViewedMeUsers = new ArrayList<>();
        }
        mViewedMeUsers.clear();
    }

    public void clearPeopleILikedUsers() {
        if (mPeopleILikedUsers != null) {
            mPeopleILikedUsers.clear();
        }
    }

    /**
     * Clears viewed-me, fans, pending and matched in place and forgets the random reward status.
     * The who-online and people-I-liked lists are kept. The matched LiveData gets no new value,
     * though a view it already holds now reads as empty.
     */
    public void clearAllUserLists() {
        if (mViewedMeUsers != null) {
            mViewedMeUsers.clear();
        }
        if (mFanUsers != null) {
            mFanUsers.clear();
        }
        mPendingUsers.clear();
        mMatchedUsers.clear();
        mRandomRewardStatus = null;
    }

    /**
     * Wipes every table through RoomDataBaseHelper.clearAll; the in-memory lists are untouched.
     */
    public void clearRoomDatabase() {
        RoomDataBaseHelper.clearAll();
    }

    public void resetNotificationCount(final Context context) {
        mNotificationCounter.set(0);
        // setValue rather than postValue, so this must run on the main thread; the increment and
        // decrement paths use postValue instead.
        mNotificationCountLiveData.setValue(0L);
        UserSharedPrefs.getInstance().setNotificationCount(context, 0);
    }

    /**
     * incrementAndGet keeps concurrent calls from losing updates, and postValue lets this run from
     * any thread. Example: from 2, the count becomes 3 in the counter, the LiveData and
     * preferences.
     */
    public void incrementNotificationCount(final Context context) {
        final long count = mNotificationCounter.incrementAndGet();
        mNotificationCountLiveData.postValue(count);
        UserSharedPrefs.getInstance().setNotificationCount(context, count);
    }

    /**
     * Mirror of the increment: from 3, the count becomes 2 in all three places.
     */
    public void decrementNotificationCount(final Context context) {
        final long count = mNotificationCounter.decrementAndGet();
        mNotificationCountLiveData.postValue(count);
        UserSharedPrefs.getInstance().setNotificationCount(context, count);
    }

    public TwineSession getTwineSession() {
        return mTwineSession;
    }

    /**
     * Falls back to a 1280 by 1280 limit with a 500 by 500 verification size when there is no user
     * or no setting; buildPhotoUploadMedia resizes photos to these maximums.
     */
    public PhotoSetting getPhotoSetting() {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        return user != null && user.getPhotoSetting() != null ? user.getPhotoSetting() : new PhotoSetting(1280, 1280, new VerifyPhotoSize(500, 500));
    }

    public boolean isLegacyMode() {
        return false;
    }

    public void setOnBoarding(final OnBoarding onBoarding) {
        mOnBoarding = onBoarding;
    }

    /**
     * A stored JSON status in preferences is parsed back and wins. With none stored, a status is
     * built from the user's discount reward with both flags false and saved as JSON, so the next
     * session reads it from preferences. If the user has no reward, the field keeps its previous
     * value.
     */
    public void loadDiscountReward(final Context context) {
        final String status = UserSharedPrefs.getInstance().getRandomRewardStatus(context);
        if (TextUtils.isEmpty(status)) {
            DiscountReward reward = null;
            final User user = UserDataManager.INSTANCE.getCurrentUser();
            if (user != null) {
                reward = user.getDiscountReward();
            }
            if (reward != null) {
                mRandomRewardStatus = new RandomRewardStatus(reward, false, false);
                final String json = new Gson().toJson(mRandomRewardStatus);
                UserSharedPrefs.getInstance().setRandomRewardStatus(context, json);
            }
        } else {
            mRandomRewardStatus = new Gson().fromJson(status, RandomRewardStatus.class);
        }
    }

    public boolean isActive() {
        return mActive;
    }

    public void setActive(final boolean active) {
        mActive = active;
    }

    /**
     * The link carries the user's id, or 0 without a user, as both the inviteeID parameter and the
     * alias. applyInviteLinkOrFallback handles the result and retries once without the alias when
     * generation fails.
     */
    public void shareInviteLink(final User user) {
        final Context context = TwineApplication.getInstance();
        final String userId = user != null ? String.valueOf(user.getId()) : "0";
        final BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("jsh/invitefriends")
                .setTitle(context.getString(R.string.tw_app_name))
                .setContentDescription(context.getString(R.string.tw_invite_your_friends_share_on_branch_io))
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setContentMetadata(new ContentMetadata().addCustomMetadata("channel_metadata", "com.innovate.KoreaSocial"));

        final LinkProperties linkProperties = new LinkProperties()
                .setChannel("facebook")
                .setFeature("sharing")
                .addControlParameter("inviteeID", userId)
                .setAlias(userId);

        branchUniversalObject.generateShortUrl(context, linkProperties,
                (s, branchError) -> applyInviteLinkOrFallback(user, s, branchError));
    }

    /**
     * Builds the same link as shareInviteLink minus the alias. On success the URL is stored on the
     * user; a failure here ends the attempt with no further retry.
     */
    public void shareInviteLinkWithFallback(final User user) {
        final Context context = TwineApplication.getInstance();
        final String userId = user != null ? String.valueOf(user.getId()) : "0";
        final BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("jsh/invitefriends")
                .setTitle(context.getString(R.string.tw_app_name))
                .setContentDescription(context.getString(R.string.tw_invite_your_friends_share_on_branch_io))
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setContentMetadata(new ContentMetadata().addCustomMetadata("channel_metadata", "com.innovate.KoreaSocial"));

        final LinkProperties linkProperties = new LinkProperties()
                .setChannel("facebook")
                .setFeature("sharing")
                .addControlParameter("inviteeID", userId);

        branchUniversalObject.generateShortUrl(context, linkProperties,
                (s, branchError) -> setUserBranchLink(user, s, branchError));
    }

    /**
     * Each subscription builds a fresh forgot-password link request. The Completable completes
     * when Branch calls back, whether the link was made or not, and never signals an error.
     */
    public Completable getForgotPasswordCompletable() {
        return Completable.create(emitter -> {
            final TwineApplication twineApplication = TwineApplication.getInstance();
            final BranchUniversalObject universalObject = new BranchUniversalObject()
                    .setCanonicalIdentifier("jsh/forgotpassword")
                    .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                    .setContentMetadata(new ContentMetadata().addCustomMetadata("channel_metadata", "com.innovate.KoreaSocial"));

            final LinkProperties linkProperties = new LinkProperties()
                    .setFeature("forgot_password")
                    .addControlParameter("app_name", "koreacupid")
                    .setAlias("forgot_password");

            universalObject.generateShortUrl(twineApplication, linkProperties,
                    (s, branchError) -> onBranchLinkComplete(emitter, s, branchError));
        });
    }

    /**
     * When subscribed, reads the cached setting (or an empty default), sends it to the server and
     * keeps the server's answer only when it carries settings.
     */
    public Single syncActionTokenSetting() {
        return Single.fromCallable(() -> loadCachedActionTokenSetting())
                .flatMap(settingResponse -> uploadActionTokenSetting(settingResponse));
    }

    /**
     * Reads the advertising id on a background scheduler and stores it; Play Services or IO
     * failures are passed to Log::d.
     */
    public void fetchAdvertisingId() {
        Maybe.fromCallable(TwineSessionManager::fetchAdvertisingIdInfo)
                .compose(SchedulerUtils.applyMaybeSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(TwineSessionManager::saveAdvertisingId, Log::d);
    }

    /**
     * Runs the on-device detector on one image with a 0.85 threshold, keyed by the email. Results
     * go to uploadPhotosAfterScan, and failures dismiss the loading dialog.
     */
    public void scanAndUploadPhoto(final AppCompatActivity activity, final String email, final String path) {
        MlKitDetector.INSTANCE.detectImages(activity, Collections.singletonList(new Pair<>(email, path)), 0.85F)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(wrappers -> uploadPhotosAfterScan(activity, wrappers), scanError -> onScanError(activity, scanError));
    }

    /**
     * Detection and the start of the upload run from detectVideoNudity on an io thread; that
     * call's completion or failure hides the scan dialog.
     */
    public void scanAndUploadVideo(final Activity activity, final String email, final String path) {
        final Context context = activity.getApplicationContext();
        Completable.fromAction(() -> detectVideoNudity(activity, path, context, email))
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(() -> hideScanProgress(activity), scanError -> onScanError(activity, scanError));
    }

    /**
     * Appends without checking for duplicates, unlike addPeopleILikedUsers, then posts
     * MyFansUpdatedEvent so fan screens reload.
     */
    public void addFanUsers(final ArrayList fanUsers) {
        mFanUsers.addAll(fanUsers);
        EventBus.getDefault().post(new MyFansUpdatedEvent());
    }

    /**
     * Example: called at 15:00 on a given day, this stores 00:00:01 of the next day, so
     * isCooldownActive stays true until then.
     */
    public void saveRewardCooldown(final Context context, final int bedSoldierId) {
        final Calendar tomorrow = getTomorrowStart();
        AppSharedPrefs.getInstance().setSaleEventCampaignNextShowTime(context, bedSoldierId, tomorrow.getTimeInMillis());
    }

    /**
     * Stores the current time through setAppInstalledAt on the schedulers SchedulerUtils picks.
     */
    public void saveLastCheckTimeAsync(final Context context) {
        Completable.fromAction(() -> saveLastCheckTime(context))
                .compose(SchedulerUtils.applySchedulers())
                .subscribe();
    }

    // Looks up the inbox user id, retrying until the third attempt before reporting failure.
    public void createInboxUser(final int index) {
        // Attempts use indexes 0, 1 and 2; the call made with index 3 posts a failed
        // InboxCreateUserEvent instead. A user who already has an inbox id gets a success event at
        // once, and with no signed-in user nothing happens.
        if (index < 3) {
            final User user = UserDataManager.INSTANCE.getCurrentUser();
            if (user != null && user.getInboxUserId() == 0) {
                // Empty responses and errors both go to scheduleCreateUserRetry, which waits 500
                // ms and calls back with the index raised by one.
                AppRepository.getInstance().getInboxUserId(user.getId())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(response -> onInboxUserIdLoaded(index, response), error -> onInboxUserIdError(index, error));
            } else if (user != null && user.getInboxUserId() != 0) {
                sendCreateUserEvent(user.getInboxUserId());
            }
        } else {
            InboxBaseEvent event = new InboxCreateUserEvent();
            event.setStatus("failed");
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Stores the given list itself and posts MyFansUpdatedEvent.
     */
    public void setFanUsers(ArrayList mFanUsers) {
        this.mFanUsers = mFanUsers;
        EventBus.getDefault().post(new MyFansUpdatedEvent());
    }

    /**
     * Removes hidden users from the caller's list in place, then keeps that same list; with no
     * signed-in user nothing is filtered. Example: hidden ids [7] and incoming ids [3, 7, 9] leave
     * [3, 9].
     */
    public void setWhoOnlineUsers(final List whoOnlineUsers) {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            final Iterator iterator = whoOnlineUsers.iterator();
            while (iterator.hasNext()) {
                final FeedUser feedUser = (FeedUser) iterator.next();
                if (ArrayUtil.contains(user.getHiddenUserIds(), feedUser.getId())) {
                    iterator.remove();
                }
            }
        }
        mWhoOnlineUsers = whoOnlineUsers;
    }

    /**
     * Filters the caller's list like setWhoOnlineUsers, but appends only while a user is signed
     * in; without one the call adds nothing.
     */
    public void addWhoOnlineUsers(final List whoOnlineUsers) {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null) {
            final Iterator iterator = whoOnlineUsers.iterator();
            while (iterator.hasNext()) {
                final FeedUser feedUser = (FeedUser) iterator.next();
                if (ArrayUtil.contains(user.getHiddenUserIds(), feedUser.getId())) {
                    iterator.remove();
                }
            }
            mWhoOnlineUsers.addAll(whoOnlineUsers);
        }
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setViewedMeUsers(ArrayList mViewedMeUsers) {
        this.mViewedMeUsers = mViewedMeUsers;
    }

    public void addViewedMeUsers(ArrayList array) {
        if (array != null) {
            mViewedMeUsers.addAll(array);
        }
    }

    public void setPeopleILikedUsers(ArrayList mPeopleILikedUsers) {
        this.mPeopleILikedUsers = mPeopleILikedUsers;
    }

    /**
     * Adds only users the list does not already contain; contains decides duplicates through
     * FeedUser's equals.
     */
    public void addPeopleILikedUsers(final ArrayList favoriteUsers) {
        for (final FeedUser feedUser : (ArrayList<FeedUser>) favoriteUsers) {
            if (!mPeopleILikedUsers.contains(feedUser)) {
                mPeopleILikedUsers.add(feedUser);
            }
        }
    }

    /**
     * Drops every queued inbox-id retry along with the handler; a later retry creates a new
     * handler.
     */
    public void cancelPendingCallbacks() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public LiveData getNotificationCountLiveData() {
        return mNotificationCountLiveData;
    }

    /**
     * Observers receive unmodifiable views, so they cannot change the list through the LiveData.
     */
    public LiveData<List<FeedUser>> getMatchedUsersLiveData() {
        return mMatchedUsersLiveData;
    }

    /**
     * False when no user is signed in or the user has no campaign.
     */
    public boolean isSaleEventActive() {
        final SaleEventCampaign saleEventCampaign = getSaleEventCampaign();
        return saleEventCampaign != null ? saleEventCampaign.isActive() : false;
    }

    public SaleEventCampaign getSaleEventCampaign() {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        return user != null ? user.getSaleEventCampaign() : null;
    }

    public ArrayList getViewedMeUsers() {
        return mViewedMeUsers;
    }

    public ArrayList getPeopleILikedUsers() {
        return mPeopleILikedUsers;
    }

    public RandomRewardStatus getRandomRewardStatus() {
        return mRandomRewardStatus;
    }

    /**
     * Sets the deleted flag once. The first call persists the status and posts
     * DiscountRandomRewardUpdateEvent; later calls, and calls with no status, do nothing.
     */
    public void markDiscountRewardShown() {
        if (mRandomRewardStatus != null && !mRandomRewardStatus.isDeleted()) {
            mRandomRewardStatus.setDeleted(true);

            final String json = new Gson().toJson(mRandomRewardStatus);
            UserSharedPrefs.getInstance().setRandomRewardStatus(TwineApplication.getInstance(), json);

            EventBus.getDefault().post(new DiscountRandomRewardUpdateEvent());
        }
    }

    /**
     * Follows the same pattern with the read flag: calls after the first change nothing and post
     * no event.
     */
    public void markDiscountRewardRedeemed() {
        if (mRandomRewardStatus != null && !mRandomRewardStatus.isRead()) {
            mRandomRewardStatus.setRead(true);

            final String json = new Gson().toJson(mRandomRewardStatus);
            UserSharedPrefs.getInstance().setRandomRewardStatus(TwineApplication.getInstance(), json);

            EventBus.getDefault().post(new DiscountRandomRewardUpdateEvent());
        }
    }

    public List getWhoOnlineUsers() {
        return mWhoOnlineUsers;
    }

    public OnBoarding getOnBoarding() {
        return mOnBoarding;
    }

    public ArrayList getFanUsers() {
        return mFanUsers;
    }

    /**
     * Adds a day and sets hour, minute and second to 0, 0 and 1, leaving milliseconds at their
     * current value. Example: 18:42:10 on the 9th becomes 00:00:01 on the 10th, with month and
     * year rolling over as needed.
     */
    public Calendar getTomorrowStart() {
        final Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 1);
        return tomorrow;
    }

    /**
     * Adding a month and then setting the day to 0 lands on the last day of the current month,
     * because the calendar treats day 0 as the day before the 1st. Example: 15 March becomes 15
     * April, then 31 March at 00:00:01.
     */
    public Calendar getNextMonthStart() {
        final Calendar nextMonth = Calendar.getInstance();
        nextMonth.add(Calendar.MONTH, 1);
        nextMonth.set(Calendar.DATE, 0);
        nextMonth.set(Calendar.HOUR_OF_DAY, 0);
        nextMonth.set(Calendar.MINUTE, 0);
        nextMonth.set(Calendar.SECOND, 1);
        return nextMonth;
    }

    public Animation getScaleOutAnimation() {
        return mScaleOutAnimation;
    }

    /**
     * Null or empty input is ignored, so the earlier pending users stay; otherwise the contents
     * are replaced in place.
     */
    public void setPendingUsers(List mPendingUsers) {
        if (!CollectionUtils.isEmpty(mPendingUsers)) {
            this.mPendingUsers.clear();
            this.mPendingUsers.addAll(mPendingUsers);
        }
    }

    /**
     * Removes only the first user with this id and reports whether one was found; the three
     * methods below follow the same pattern for their own lists.
     */
    public boolean removeWhoOnlineUser(final int userId) {
        boolean removed = false;
        if (!CollectionUtils.isEmpty(mWhoOnlineUsers)) {
            final Iterator iterator = mWhoOnlineUsers.iterator();
            while (iterator.hasNext()) {
                final FeedUser feedUser = (FeedUser) iterator.next();
                if (feedUser.getId() == userId) {
                    iterator.remove();
                    removed = true;
                    break;
                }
            }
        }
        return removed;
    }

    public boolean removeViewedMeUser(final int userId) {
        boolean removed = false;
        if (!CollectionUtils.isEmpty(mViewedMeUsers)) {
            final Iterator<FeedUser> iterator = mViewedMeUsers.iterator();
            while (iterator.hasNext()) {
                final FeedUser feedUser = iterator.next();
                if (feedUser.getId() == userId) {
                    iterator.remove();
                    removed = true;
                    break;
                }
            }
        }
        return removed;
    }

    public boolean removeFanUser(final int userId) {
        boolean removed = false;
        if (!CollectionUtils.isEmpty(mFanUsers)) {
            final Iterator iterator = mFanUsers.iterator();
            while (iterator.hasNext()) {
                final FeedUser feedUser = (FeedUser) iterator.next();
                if (feedUser.getId() == userId) {
                    iterator.remove();
                    removed = true;
                    break;
                }
            }
        }
        return removed;
    }

    public boolean removePeopleILikedUser(final int userId) {
        boolean removed = false;
        if (!CollectionUtils.isEmpty(mPeopleILikedUsers)) {
            final Iterator iterator = mPeopleILikedUsers.iterator();
            while (iterator.hasNext()) {
                final FeedUser feedUser = (FeedUser) iterator.next();
                if (feedUser.getId() == userId) {
                    iterator.remove();
                    removed = true;
                    break;
                }
            }
        }
        return removed;
    }

    /**
     * Unlike the removals above, this one republishes the matched list with setValue, so it must
     * run on the main thread. Nothing is published when the id is absent.
     */
    public void removeMatchedUser(final int userId) {
        if (!CollectionUtils.isEmpty(mMatchedUsers)) {
            final Iterator iterator = mMatchedUsers.iterator();
            while (iterator.hasNext()) {
                final FeedUser feedUser = (FeedUser) iterator.next();
                if (feedUser.getId() == userId) {
                    iterator.remove();
                    mMatchedUsersLiveData.setValue(Collections.unmodifiableList(mMatchedUsers));
                    break;
                }
            }
        }
    }

    /**
     * Takes the stored copy as the first argument and gives it the interaction, flag, watch, match
     * and remind state of the in-memory object. It then inserts that copy with a fresh cache time,
     * keeping the copy's other fields.
     */
    private void updateFeedUserCache(final FeedUser feedUserOnline, final FeedUser feedUser) {
        if (feedUserOnline != null && feedUser != null) {
            feedUserOnline.setInteractionHidden(feedUser.isInteractionHidden());
            feedUserOnline.setInteractionLiked(feedUser.isInteractionLiked());
            feedUserOnline.setFlagged(feedUser.isFlagged());
            feedUserOnline.setWatched(feedUser.isWatched());
            feedUserOnline.setMatched(feedUser.isMatched());
            feedUserOnline.setReminded(feedUser.isReminded());
            feedUserOnline.setCacheTime(System.currentTimeMillis());
            RoomDataBaseHelper.insertFeedUser(feedUserOnline);
        }
    }

    /**
     * Performs the same copy as updateFeedUserCache, but it is public and writes through an update
     * rather than an insert.
     */
    public void copyFeedUserFields(final FeedUser feedUserOnline, final FeedUser feedUser) {
        if (feedUserOnline != null && feedUser != null) {
            feedUserOnline.setInteractionHidden(feedUser.isInteractionHidden());
            feedUserOnline.setInteractionLiked(feedUser.isInteractionLiked());
            feedUserOnline.setFlagged(feedUser.isFlagged());
            feedUserOnline.setWatched(feedUser.isWatched());
            feedUserOnline.setMatched(feedUser.isMatched());
            feedUserOnline.setReminded(feedUser.isReminded());
            feedUserOnline.setCacheTime(System.currentTimeMillis());
            RoomDataBaseHelper.updateFeedUser(feedUserOnline);
        }
    }

    /**
     * With isLive set, goes through updateFeedUser, which stamps the cache time; otherwise the
     * object is inserted as it is, without a new cache time.
     */
    public void saveFeedUserToCache(final FeedUser feedUser, final boolean isLive) {
        if (feedUser != null) {
            if (isLive) {
                updateFeedUser(feedUser);
            } else {
                RoomDataBaseHelper.insertFeedUser(feedUser);
            }
        }
    }

    /**
     * In each list, only the first user with the same id gets the liked and hidden state, and each
     * list posts its own event type carrying the incoming object. Example: a user present in fans
     * and who-online produces MyFanStatusChangedEvent and WhoOnlineStatusChangedEvent. The matched
     * list uses postValue because this runs on a computation thread.
     */
    private void updateUserInLists(final FeedUser feedUser) {
        if (!CollectionUtils.isEmpty(mViewedMeUsers)) {
            final Iterator iterator = mViewedMeUsers.iterator();
            while (iterator.hasNext()) {
                final FeedUser user = (FeedUser) iterator.next();
                if (user.getId() == feedUser.getId()) {
                    user.setInteractionLiked(feedUser.isInteractionLiked());
                    user.setInteractionHidden(feedUser.isInteractionHidden());
                    EventBus.getDefault().post(new ViewedMeStatusChangedEvent(feedUser));
                    break;
                }
            }
        }

        if (!CollectionUtils.isEmpty(mFanUsers)) {
            final Iterator iterator = mFanUsers.iterator();
            while (iterator.hasNext()) {
                final FeedUser user = (FeedUser) iterator.next();
                if (user.getId() == feedUser.getId()) {
                    user.setInteractionLiked(feedUser.isInteractionLiked());
                    user.setInteractionHidden(feedUser.isInteractionHidden());
                    EventBus.getDefault().post(new MyFanStatusChangedEvent(feedUser));
                    break;
                }
            }
        }

        if (!CollectionUtils.isEmpty(mWhoOnlineUsers)) {
            final Iterator iterator = mWhoOnlineUsers.iterator();
            while (iterator.hasNext()) {
                final FeedUser user = (FeedUser) iterator.next();
                if (user.getId() == feedUser.getId()) {
                    user.setInteractionLiked(feedUser.isInteractionLiked());
                    user.setInteractionHidden(feedUser.isInteractionHidden());
                    EventBus.getDefault().post(new WhoOnlineStatusChangedEvent(feedUser));
                    break;
                }
            }
        }

        if (!CollectionUtils.isEmpty(mPeopleILikedUsers)) {
            final Iterator iterator = mPeopleILikedUsers.iterator();
            while (iterator.hasNext()) {
                final FeedUser user = (FeedUser) iterator.next();
                if (user.getId() == feedUser.getId()) {
                    user.setInteractionLiked(feedUser.isInteractionLiked());
                    user.setInteractionHidden(feedUser.isInteractionHidden());
                    EventBus.getDefault().post(new PeopleILikedStatusChangedEvent(feedUser));
                    break;
                }
            }
        }

        if (!CollectionUtils.isEmpty(mMatchedUsers)) {
            final Iterator iterator = mMatchedUsers.iterator();
            while (iterator.hasNext()) {
                final FeedUser user = (FeedUser) iterator.next();
                if (user.getId() == feedUser.getId()) {
                    user.setInteractionLiked(feedUser.isInteractionLiked());
                    user.setInteractionHidden(feedUser.isInteractionHidden());
                    mMatchedUsersLiveData.postValue(Collections.unmodifiableList(mMatchedUsers));
                    break;
                }
            }
        }
    }

    /**
     * For each id, the first match in every list is set to liked. Example: ids [4, 8], with 4 in
     * viewed-me and matched and 8 nowhere, sets two entries and posts the matched list once. No
     * events are posted for the other lists.
     */
    private void markUsersAsLiked(final List userIds) {
        for (final Integer userId : (List<Integer>) userIds) {
            if (!CollectionUtils.isEmpty(mViewedMeUsers)) {
                final Iterator iterator = mViewedMeUsers.iterator();
                while (iterator.hasNext()) {
                    final FeedUser feedUser = (FeedUser) iterator.next();
                    if (feedUser.getId() == userId) {
                        feedUser.setInteractionLiked(true);
                        break;
                    }
                }
            }

            if (!CollectionUtils.isEmpty(mFanUsers)) {
                final Iterator iterator = mFanUsers.iterator();
                while (iterator.hasNext()) {
                    final FeedUser feedUser = (FeedUser) iterator.next();
                    if (feedUser.getId() == userId) {
                        feedUser.setInteractionLiked(true);
                        break;
                    }
                }
            }

            if (!CollectionUtils.isEmpty(mWhoOnlineUsers)) {
                final Iterator iterator = mWhoOnlineUsers.iterator();
                while (iterator.hasNext()) {
                    final FeedUser feedUser = (FeedUser) iterator.next();
                    if (feedUser.getId() == userId) {
                        feedUser.setInteractionLiked(true);
                        break;
                    }
                }
            }

            if (!CollectionUtils.isEmpty(mPeopleILikedUsers)) {
                final Iterator iterator = mPeopleILikedUsers.iterator();
                while (iterator.hasNext()) {
                    final FeedUser feedUser = (FeedUser) iterator.next();
                    if (feedUser.getId() == userId) {
                        feedUser.setInteractionLiked(true);
                        break;
                    }
                }
            }

            if (!CollectionUtils.isEmpty(mMatchedUsers)) {
                for (final FeedUser matchUser : (List<FeedUser>) mMatchedUsers) {
                    if (matchUser.getId() == userId) {
                        matchUser.setInteractionLiked(true);
                        mMatchedUsersLiveData.postValue(Collections.unmodifiableList(mMatchedUsers));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Stores the current time as the app-installed value in AppSharedPrefs.
     */
    private static void saveLastCheckTime(final Context context) {
        AppSharedPrefs.getInstance().setAppInstalledAt(context, System.currentTimeMillis());
    }

    /**
     * Listeners read the id from the response's user id, with the status set to success.
     */
    private void sendCreateUserEvent(final int inboxId) {
        final InboxCreateUserEvent event = new InboxCreateUserEvent();
        final CreateUserResponse response = new CreateUserResponse();
        response.setUserId(inboxId);
        event.setResponse(response);
        event.setStatus("success");
        EventBus.getDefault().post(event);
    }


    /**
     * Counts every unread row regardless of type and writes that count to preferences before
     * returning it.
     */
    private static Long loadNotificationCountFromDb(final Context context) {
        final long count = RoomDataBaseHelper.countUnreadNotifications();
        UserSharedPrefs.getInstance().setNotificationCount(context, count);
        return count;
    }


    /**
     * Replaces the counter value so later increments build on the query result.
     */
    private void applyNotificationCount(final Long count) {
        mNotificationCounter.getAndSet(count);
        mNotificationCountLiveData.postValue(count);
    }

    /**
     * Stores the URL only when there is no error, the URL is non-empty and a user was given;
     * anything else is dropped.
     */
    private static void setUserBranchLink(final User user, final String url, final BranchError error) {
        if (error == null && !TextUtils.isEmpty(url) && user != null) {
            user.setBranchLink(url);
        }
    }

    /**
     * A failure of the aliased link falls back once to shareInviteLinkWithFallback; with a null
     * user that retry also uses id 0.
     */
    private void applyInviteLinkOrFallback(final User user, final String url, final BranchError error) {
        if (error == null && !TextUtils.isEmpty(url) && user != null) {
            user.setBranchLink(url);
        } else {
            shareInviteLinkWithFallback(user);
        }
    }

    /**
     * Completes whatever the outcome of link generation.
     */
    private static void onBranchLinkComplete(final CompletableEmitter emitter, final String url, final BranchError error) {
        emitter.onComplete();
    }

    /**
     * Room looks users up by the id as a string.
     */
    private static FeedUser loadFeedUserFromRoom(final FeedUser feedUser) {
        return RoomDataBaseHelper.getFeedUser(String.valueOf(feedUser.getId()));
    }

    /**
     * Tracking is stored as enabled when the user has not limited ad tracking.
     */
    private static void saveAdvertisingId(final AdvertisingIdClient.Info idInfo) {
        UserSharedPrefs.getInstance().setGoogleAdsId(TwineApplication.getInstance(), idInfo.getId());
        UserSharedPrefs.getInstance().setAdsTrackingEnabled(TwineApplication.getInstance(), !idInfo.isLimitAdTrackingEnabled());
    }

    /**
     * Blocking Play Services call; fetchAdvertisingId runs it off the main thread through
     * applyMaybeSchedulers.
     */
    private static AdvertisingIdClient.Info fetchAdvertisingIdInfo() throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException {
        return AdvertisingIdClient.getAdvertisingIdInfo(TwineApplication.getInstance());
    }

    /**
     * Only a BaseTwineActivity has a dialog to hide, and the call moves to the UI thread because
     * completion arrives on an io thread.
     */
    private static void hideScanProgress(final Activity activity) {
        if (activity instanceof BaseTwineActivity) {
            activity.runOnUiThread(((BaseTwineActivity) activity)::hideLoadingDialog);
        }
    }

    /**
     * Dismisses the dialog as hideScanProgress does, then prints the stack trace; no message is
     * shown to the user.
     */
    private static void onScanError(final Activity activity, final Throwable throwable) {
        if (activity instanceof BaseTwineActivity) {
            activity.runOnUiThread(((BaseTwineActivity) activity)::hideLoadingDialog);
        }
        throwable.printStackTrace();
    }

    /**
     * Calls showLoadingDialog(false) on the UI thread before detection, then hands the file to the
     * detector with a 0.85 threshold. An IOException thrown here fails the Completable and reaches
     * onScanError.
     */
    private static void detectVideoNudity(final Activity activity, final String path, final Context context, final String email) throws IOException {
        if (activity instanceof BaseTwineActivity) {
            activity.runOnUiThread(() -> hideUploadProgress(activity));
        }
        MlKitDetector.INSTANCE.detectVideo(path, 0.85f, (hasNudity, score, label) -> onVideoNudityResult(context, activity, path, email, hasNudity, score, label));
    }

    /**
     * Returns null for the Kotlin Unit callback type. A positive result shows the nudity warning
     * and uploads nothing; otherwise the upload chain starts from the UI thread.
     */
    private static Unit onVideoNudityResult(final Context context, final Activity activity, final String path, final String email, final Boolean hasNudity, final Float score, final String label) {
        if (hasNudity) {
            TwineDialogHelper.showMessageDialog(activity, context.getString(R.string.tw_warning), context.getString(R.string.tw_warning_video_nudity), null);
        } else {
            activity.runOnUiThread(() -> uploadVideoFile(path, context, email, activity));
        }
        return null;
    }

    /**
     * Builds the upload request on computation, asks the server for an upload slot on io and then
     * records the video; failures are shown on the activity.
     */
    private static void uploadVideoFile(final String path, final Context context, final String email, final Activity activity) {
        Observable.fromCallable(() -> buildVideoUploadMedia(path, context, email))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .flatMap(TwineSessionManager::uploadVideo)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> onVideoUploaded(path, response), uploadError -> onVideoUploadError(activity, uploadError));
    }

    /**
     * Casts without checking; detectVideoNudity checks the type before posting this.
     */
    private static void hideUploadProgress(final Activity activity) {
        ((BaseTwineActivity) activity).showLoadingDialog(false);
    }

    /**
     * The email becomes the media name, and type and size are read from the file at path.
     */
    private static UploadMedia buildVideoUploadMedia(final String path, final Context context, final String email) {
        final File videoFile = new File(path);
        UploadMedia media = new UploadMedia(context);
        media.setName(email);
        media.setContentType(FileUtil.getMimeType(videoFile));
        media.setFileSize(videoFile.length());
        return media;
    }

    private static ObservableSource<S3VideoResponse> uploadVideo(final UploadMedia uploadMedia) {
        return AppRepository.getInstance().requestVideoUpload(uploadMedia);
    }

    /**
     * Needs a signed-in user and a video in the response. The video joins the user's list, created
     * if missing, as unapproved with its local path. The application then starts the transfer with
     * the pre-signed post, and ResetAfterAddMediaEvent tells screens to refresh.
     */
    private static void onVideoUploaded(final String path, final S3VideoResponse s3VideoResponse) {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && s3VideoResponse != null && s3VideoResponse.getVideo() != null) {
            final UserVideo video = s3VideoResponse.getVideo();
            ArrayList<UserVideo> userVideos = user.getVideos();
            if (userVideos == null) {
                userVideos = new ArrayList<>();
                user.setVideos(userVideos);
            }
            video.setStatus("unapproved");
            video.setLocalPath(path);
            userVideos.add(video);

            TwineApplication.getInstance().uploadVideo(video, path, s3VideoResponse.getPreSignedPost());
            EventBus.getDefault().post(new ResetAfterAddMediaEvent());
        }
    }

    private static void onVideoUploadError(final Activity activity, final Throwable throwable) {
        TwineUtils.showError(activity, throwable);
    }

    /**
     * Each clean image starts its own upload on the UI thread; a flagged image is skipped, and any
     * flagged image leads to one warning dialog after the loop. Example: three images with one
     * flagged give two uploads and one dialog.
     */
    private static void uploadPhotosAfterScan(final AppCompatActivity activity, final List wrappers) {
        boolean nsfw = false;
        for (final MLImageWrapper wrapper : (List<MLImageWrapper>) wrappers) {
            if (wrapper.isNudity()) {
                nsfw = true;
            } else {
                activity.runOnUiThread(() -> uploadSelectedPhoto(activity, wrapper));
            }
        }

        if (nsfw) {
            TwineDialogHelper.showMessageDialog(activity, activity.getString(R.string.tw_warning), activity.getString(R.string.tw_warning_photo_nudity), null);
        }
    }

    /**
     * The AtomicReference carries the path chosen while building the request, which may be a
     * resized copy, from the computation thread to the success callback.
     */
    private static void uploadSelectedPhoto(final AppCompatActivity activity, final MLImageWrapper wrapper) {
        final Context context = activity.getApplicationContext();
        final AtomicReference<String> s3PhotoUrl = new AtomicReference<>();

        Observable.fromCallable(() -> buildPhotoUploadMedia(wrapper, context, s3PhotoUrl))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .flatMap(TwineSessionManager::uploadPhoto)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(s3PhotoResponse -> onPhotoUploaded(s3PhotoUrl, s3PhotoResponse), uploadError -> onPhotoUploadError(activity, uploadError));
    }

    private static void onPhotoUploadError(final AppCompatActivity activity, Throwable throwable) {
        TwineUtils.showError(activity, throwable);
    }

    /**
     * Needs a signed-in user, plus a pre-signed post and a photo in the response. The photo is
     * added as unapproved with the path held in the reference, then the application upload starts
     * and ResetAfterAddMediaEvent is posted.
     */
    private static void onPhotoUploaded(final AtomicReference<String> localFilePath, final S3PhotoResponse s3PhotoResponse) {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && s3PhotoResponse.getPreSignedPost() != null && s3PhotoResponse.getPhoto() != null) {
            final UserPhoto photo = s3PhotoResponse.getPhoto();
            ArrayList<UserPhoto> photos = user.getPhotos();
            if (photos == null) {
                photos = new ArrayList<>();
                user.setPhotos(photos);
            }

            photo.setStatus("unapproved");
            photo.setLocalPath(localFilePath.get());
            photos.add(photo);

            TwineApplication.getInstance().uploadPhoto(photo, localFilePath.get(), s3PhotoResponse.getPreSignedPost());
            EventBus.getDefault().post(new ResetAfterAddMediaEvent());
        }
    }

    private static ObservableSource<S3PhotoResponse> uploadPhoto(final UploadMedia uploadMedia) {
        return AppRepository.getInstance().requestPhotoUpload(uploadMedia);
    }

    /**
     * Resizes the image to the photo setting's maximum width and height, falling back to the
     * original URI when the resize returns an empty path. The pair's first value becomes the name,
     * and face data comes from the detector's face list. hasText is set only for non-empty
     * recognised text.
     */
    private static UploadMedia buildPhotoUploadMedia(final MLImageWrapper wrapper, final Context context, final AtomicReference<String> s3PhotoUrl) {
        final String uri = wrapper.getImage().getSecond();
        final String path = TwineFileUtil.resizeImage(context, uri, getInstance().getPhotoSetting().getMaxWidth(), getInstance().getPhotoSetting().getMaxHeight());
        s3PhotoUrl.set(!TextUtils.isEmpty(path) ? path : uri);

        final String location = s3PhotoUrl.get();
        final File photoFile = new File(location);
        UploadMedia media = new UploadMedia(context);
        media.setName(wrapper.getImage().getFirst());
        media.setContentType(FileUtil.getMimeType(photoFile));
        media.setFileSize(photoFile.length());
        media.setHasFace(!TwineUtils.isCollectionEmpty(wrapper.getFaces()));
        media.setFaceCount(wrapper.getFaces().size());

        if (wrapper.getTextResult() != null && !TextUtils.isEmpty(wrapper.getTextResult().getText())) {
            media.setHasText(true);
        } else {
            media.setHasText(false);
        }
        return media;
    }

    /**
     * Wraps the filtering in a Single so it can follow the database read inside flatMap.
     */
    private static SingleSource<Long> countNotifications(final Context context, final List notifications) {
        return Single.fromCallable(() -> countUnreadNotifications(notifications, context));
    }

    /**
     * Same effect as applyNotificationCount; the filtered path of refreshNotificationCount uses
     * this one.
     */
    private void setNotificationCount(final Long count) {
        mNotificationCounter.getAndSet(count);
        mNotificationCountLiveData.postValue(count);
    }

    /**
     * With nothing cached, returns an object with an empty setting list, false and an empty
     * string, so the upload still has a body.
     */
    private static ActionTokenSettingResponse loadCachedActionTokenSetting() {
        final ActionTokenSettingResponse actionTokenSettingChecker = GlobalDataBaseHelper.getActionTokenSetting(TwineApplication.getInstance().getApplicationContext());
        if (actionTokenSettingChecker == null) {
            return new ActionTokenSettingResponse(new ArrayList<>(), false, "");
        }
        return actionTokenSettingChecker;
    }

    /**
     * Maps the server answer through saveActionTokenSetting and gives the whole chain
     * SchedulerUtils' schedulers.
     */
    private static SingleSource uploadActionTokenSetting(final ActionTokenSettingResponse settingResponse) {
        return AppRepository.getInstance().updateActionTokenSetting(settingResponse)
                .map(response -> saveActionTokenSetting(settingResponse, response))
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * An answer with no settings leaves storage alone and yields the cached value. Otherwise both
     * are saved together, then the network action-token interceptor and the inbox service reload
     * so later requests use the new setting. Each reload is skipped when its owner is missing.
     */
    private static ActionTokenSettingResponse saveActionTokenSetting(final ActionTokenSettingResponse cached, final ActionTokenSettingResponse uploaded) {
        if (TwineUtils.isCollectionEmpty(uploaded.getSettings())) {
            return cached;
        }
        GlobalDataBaseHelper.saveActionTokenSetting(TwineApplication.getInstance().getApplicationContext(), uploaded, cached);
        if (TwineApplication.getInstance().getRetrofitHelper() != null) {
            if (TwineApplication.getInstance().getRetrofitHelper().getActionTokenInterceptor() != null) {
                TwineApplication.getInstance().getRetrofitHelper().getActionTokenInterceptor().reload();
            }
        }
        if (TwineApplication.getInstance().getInboxService() != null) {
            TwineApplication.getInstance().getInboxService().reloadActionTokenSetting();
        }
        return uploaded;
    }

    /**
     * An empty or missing fan list in the response keeps the current fans and posts no event.
     */
    private void onFansLoaded(final FeedUserResponse response) {
        if (!TwineUtils.isCollectionEmpty(response.getFeedUsers())) {
            mFanUsers = response.getFeedUsers();
            EventBus.getDefault().post(new MyFansUpdatedEvent());
        }
    }

    /**
     * Clears first so earlier matches never mix with the new ones, and an empty result publishes
     * an empty list. setValue requires this callback to run on the main thread.
     */
    private void updateMatchedUsers(final ArrayList matchedUsers) {
        mMatchedUsers.clear();
        if (!TwineUtils.isCollectionEmpty(matchedUsers)) {
            mMatchedUsers.addAll(matchedUsers);
            mMatchedUsersLiveData.setValue(Collections.unmodifiableList(mMatchedUsers));
        } else {
            mMatchedUsersLiveData.setValue(Collections.emptyList());
        }
    }

    /**
     * Keeps every notification while messaging is on; otherwise drops those whose type is
     * who_viewed_me in any letter case. The kept count is written to preferences and returned.
     */
    private static Long countUnreadNotifications(final List notifications, final Context context) {
        final List<Notification> filteredNotifications = new ArrayList<>();
        for (final Notification notification : (List<Notification>) notifications) {
            if (getInstance().isMessagingEnabled() || !"who_viewed_me".equalsIgnoreCase(notification.getData().getType())) {
                filteredNotifications.add(notification);
            }
        }
        final long count = filteredNotifications.size();
        UserSharedPrefs.getInstance().setNotificationCount(context, count);
        return count;
    }

    /**
     * Publishes null only when showError is true; otherwise observers keep the last value.
     */
    private void onUsersLoadError(final boolean showError, final Throwable throwable) {
        if (showError) {
            mMatchedUsersLiveData.setValue(null);
        }
    }

    /**
     * A missing response or an id of 0 leads to the next attempt being scheduled.
     */
    private void onInboxUserIdLoaded(final int index, final GetInboxUserIdResponse response) {
        if (response == null || response.getInboxUserId() == 0) {
            scheduleCreateUserRetry(index);
        } else {
            sendCreateUserEvent(response.getInboxUserId());
        }
    }

    private void onInboxUserIdError(final int index, final Throwable throwable) {
        scheduleCreateUserRetry(index);
    }

    /**
     * Waits 500 ms on the main looper, so three failing attempts add about 1.5 s of delay before
     * the failed event.
     */
    private void scheduleCreateUserRetry(final int index) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(() -> retryCreateUser(index), 500);
    }

    private void retryCreateUser(final int index) {
        createInboxUser(index + 1);
    }

    /**
     * Only forwards to UserDataManager; the cached lists are not cleared.
     */
    public void setUser(final User user) {
        UserDataManager.INSTANCE.setCurrentUser(user);
    }

    /**
     * Loads what this manager keeps per session from what the last one stored: the random reward
     * status and the unread notification count.
     */
    public void startSession(final Context context) {
        loadDiscountReward(context);
        refreshNotificationCount(context);
    }

    /**
     * A user who has no inbox account yet gets one looked up, so chat can start.
     */
    public void checkPendingActions(final Context context) {
        final User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && user.getInboxUserId() == 0) {
            createInboxUser(0);
        }
    }

    /**
     * Runs the sync on the schedulers applySingleSchedulers picks; a successful result is ignored
     * and errors are logged.
     */
    public void syncSettings(final Context context) {
        final Single<ActionTokenSettingResponse> sync = syncActionTokenSetting();
        sync.compose(SchedulerUtils.applySingleSchedulers()).subscribe(setting -> { }, Log::logError);
    }

    /**
     * Returned unsubscribed, so the caller decides when the cached setting is read and uploaded.
     */
    public Single<ActionTokenSettingResponse> getActionTokenSettingSingle() {
        return syncActionTokenSetting();
    }

    /**
     * Counts inbox events of the session; reset when a session starts.
     */
    public LongAdder getInboxCounter() {
        return mInboxCounter;
    }

    public void setFeedFilterUpdated(final boolean feedFilterUpdated) {
        mFeedFilterUpdated = feedFilterUpdated;
    }

    /**
     * Same as scanAndUploadPhoto.
     */
    public void scanPhoto(final AppCompatActivity activity, final String email, final String path) {
        scanAndUploadPhoto(activity, email, path);
    }

    /**
     * Same as scanAndUploadVideo.
     */
    public void scanVideo(final Activity activity, final String email, final String path) {
        scanAndUploadVideo(activity, email, path);
    }

    /**
     * Holder class whose static field is set when getInstance first touches it, giving one
     * instance per process.
     */
    private static class Lazy {

        private static final TwineSessionManager instance = new TwineSessionManager();
    }
}
