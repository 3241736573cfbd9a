/*
 * Runs the chat screen: it works out which inbox conversation to show from intent extras (a
 * conversation id, or a partner's ids and profile fields), hosts InboxConversationFragment in
 * layoutContent, and keeps the toolbar header and the flag and encounter-guide menu items in step
 * with it. The static entry points openConversation and startChat find or fetch the conversation,
 * may show an interstitial or a free-chat dialog, and then launch this screen. They share a static
 * busy flag: it is raised on entry and cleared one second after setBusy(false). While the inbox
 * service is null, they retry once a second. Inside the activity, conversation, inboxUser and
 * feedUser are the shared state: init fills them once the inbox service LiveData delivers a
 * service, and the EventBus subscriber methods replace them when a matching conversation event
 * arrives. Background lookups run as RxJava Singles that are disposed on ON_DESTROY.
 */
package com.mingle.twine.activities.inbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.appodeal.ads.Appodeal;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.global.utils.GlideUtil;
import com.mingle.inbox.interfaces.InboxGetConversationCallback;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.model.eventbus.net.InboxDeleteConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxUpdateEncounterLikeEvent;
import com.mingle.inbox.model.eventbus.net.InboxUpdateProfileForConversationEvent;
import com.mingle.inbox.model.eventbus.net.NewConversationEvent;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.coin.GetCoinsActivity;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.activities.mymedia.GalleryActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.ActivityInboxConversationBinding;
import com.mingle.twine.fragments.dialog.FeedUserStatusDialogFragment;
import com.mingle.twine.fragments.dialog.FreeChatConfirmDialog;
import com.mingle.twine.fragments.dialog.report.ReportUserDialogFragment;
import com.mingle.twine.fragments.feedusers.FeedProfileBottomSheetFragment;
import com.mingle.twine.fragments.inbox.InboxConversationFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.BlurTransformation;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.AppodealHelper;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.utils.ads.callbacks.AppodealRewardedVideoCallbacks;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Passed as the ProfileBottomSheetInteractionListener to TwineDialogHelper.showProfileOptions in
 * showProfileBottomSheet, so choices made in that sheet call back into this activity.
 */
public class InboxConversationActivity extends BaseTwineActivity
        implements FeedProfileBottomSheetFragment.ProfileBottomSheetInteractionListener {

    /**
     * Main-looper handler that holds the one-second retry of openConversation or startChat while
     * the inbox service is null. It is static and its queue is emptied before it is replaced, so
     * at most one retry posted through it is waiting at any time.
     */
    private static Handler pendingHandler;
    /**
     * Created lazily by setBusy and then reused; it only ever posts clearBusy.
     */
    private static Handler resetHandler;

    /**
     * Guard shared by openConversation and startChat. While it is true, both return at once
     * without doing anything, so a second tap during a lookup is dropped rather than queued.
     */
    private static boolean busy;
    private ActivityInboxConversationBinding binding;
    private MenuItem flagMenuItem;
    private MenuItem encounterGuideMenuItem;
    /**
     * Null until onConversationResolved finds a conversation with a non-zero id, and stays null
     * for a chat that doesn't exist yet; matching EventBus events may replace it.
     */
    private InboxConversation conversation;
    /**
     * The chat partner as returned by inboxService.getUser(conversation). The getTarget helpers
     * only trust it when its user id is non-zero.
     */
    private InboxUser inboxUser;
    /**
     * Either built from intent extras when the partner is not known from the conversation, or the
     * profile returned by the lookup in loadTargetUser and stored by showUserStatus.
     */
    private FeedUser feedUser;
    private InboxConversationFragment conversationFragment;
    /**
     * True while loadTargetUser's request is running, so repeated calls from init and
     * profile-update events don't start a second lookup; both result paths set it back to false.
     */
    private boolean userCheckPending;

    /**
     * Asks for confirmation before blocking; only the positive button blocks, through
     * onBlockUserClicked.
     */
    private void confirmBlockUser(String name, int targetUserId, int targetInboxUserId) {
        View.OnClickListener onPositiveClick = view -> onBlockUserClicked(targetUserId, targetInboxUserId, view);
        // TextUtils.isEmpty is true for both null and "", so either case uses the message without
        // a name argument.
        if (!TextUtils.isEmpty(name)) {
            TwineDialogHelper.showConfirmDialog(this, "",
                getString(R.string.tw_inbox_confirm_block_user, name),
                    onPositiveClick, null);
        } else {
            TwineDialogHelper.showConfirmDialog(this, "", getString(R.string.tw_inbox_confirm_block_user),
                    onPositiveClick, null);
        }
    }

    /**
     * Opens this screen for a known conversation id. fetchConversation reads the service on the
     * computation scheduler, onConversationFetched then decides on the main thread whether to open
     * at once or load the conversation first, and showConversationError handles failures.
     */
    public static void openConversation(final BaseTwineActivity activity, int conversationId) {
        if (busy) {
            return;
        }
        // The service can still be null while the app is setting it up; that case goes to the
        // retry branch below.
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            // Raised before subscribing. Every result path clears it again: onConversationFetched,
            // showConversationError, or the dispose hook below.
            setBusy(true);
            Single
                    .fromCallable(() -> fetchConversation(inboxService, conversationId))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose(() -> setBusy(false))
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(conversation -> onConversationFetched(activity, conversationId, inboxService, conversation),
                            e -> showConversationError(activity, conversationId, e));
        } else {
            // The older retry is dropped before a new one is queued, so repeated calls during the
            // wait leave only the newest retry.
            if (pendingHandler != null) {
                pendingHandler.removeCallbacksAndMessages(null);
            }
            pendingHandler = new Handler(Looper.getMainLooper());
            // retryOpenConversation calls openConversation again, so this repeats every 1000 ms
            // while the service is still null.
            pendingHandler.postDelayed(() -> retryOpenConversation(activity, conversationId), 1000);
        }
    }

    /**
     * Opens a chat with a partner given by user ids and profile fields. A blocked partner gets an
     * unblock prompt. A usable cached conversation is opened by id after an interstitial.
     * Otherwise the conversation is fetched, and a 404 leads to one of several outcomes depending
     * on canMessageUser, isDirectChatByAd, approved media and the power-account-only channel.
     */
    public static void startChat(final BaseTwineActivity activity, int targetUserId, int targetInboxUserId
            , String targetName, String targetAvatarUrl, String targetGender, boolean isTargetVerified, boolean isDirectChatByAd, String chatSource) {
        if (busy) {
            return;
        }
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            setBusy(true);
            // With no current user the flag is released at the final else and nothing else
            // happens.
            User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                // Checked before any lookup, so a blocked partner never reaches the network.
                if (ArrayUtil.contains(currentUser.getBlockedUserIds(), targetUserId)) {
                    // The flow ends here, so the flag is released before the prompt is shown.
                    setBusy(false);
                    TwineDialogHelper.showActionDialog(activity, "",
                            activity.getString(R.string.tw_unblock_required), view -> showUnblockRequired(activity, targetUserId, targetInboxUserId, view), null);
                    return;
                }

                // Looked up by the partner's inbox user id, not by a conversation id.
                InboxConversation conversation = inboxService.getConversationById(targetInboxUserId);
                // Same test as in onConversationFetched: a missing conversation, an empty one (id
                // 0) or one with pending encounter users forces a fetch.
                if (conversation == null || conversation.getId() == 0 || conversation.hasPendingEncounterUsers()) {
                    inboxService.fetchConversationAsync(targetInboxUserId, new InboxGetConversationCallback() {
                        @Override
                        public void onSuccess(InboxConversation conversation) {
                            // Released before the interstitial here, whereas the
                            // cached-conversation path releases it only in onAdProceed.
                            setBusy(false);
                            // The map is keyed by inbox user id as a string. If both users had the
                            // same inbox id, the second put would overwrite the first and leave
                            // one entry.
                            HashMap<String, InboxUser> inboxUserMap = new HashMap<>();

                            InboxUser currentInboxUser = new InboxUser();
                            currentInboxUser.setUserId(currentUser.getId());
                            currentInboxUser.setInboxUserId(currentUser.getInboxUserId());
                            currentInboxUser.setName(currentUser.getName());
                            currentInboxUser.setAvatarUrl(currentUser.getPrimaryMediaUrl());
                            currentInboxUser.setVerified(currentUser.isVerified());

                            InboxUser targetInboxUser = new InboxUser();
                            targetInboxUser.setUserId(targetUserId);
                            targetInboxUser.setInboxUserId(targetInboxUserId);
                            targetInboxUser.setName(targetName);
                            targetInboxUser.setAvatarUrl(targetAvatarUrl);
                            targetInboxUser.setVerified(isTargetVerified);

                            inboxUserMap.put(String.valueOf(currentInboxUser.getInboxUserId()), currentInboxUser);
                            inboxUserMap.put(String.valueOf(targetInboxUser.getInboxUserId()), targetInboxUser);

                            // Replaces the fetched conversation's user map with these two entries,
                            // built from the local profile and from the caller's arguments.
                            conversation.setUsers(inboxUserMap);

                            activity.showInterstitialThen(new AppodealInterstitialCallbacks() {
                                @Override
                                public void onAdProceed() {
                                    // Opens with the id of the conversation the service returned.
                                    activity.startActivity(createConversationIntent(activity, conversation.getId()));
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            setBusy(false);

                            // Only an HTTP response with code 404 is treated as "no conversation
                            // yet". Any other failure, including errors that are not
                            // HttpException, falls through to the error toast.
                            if (e instanceof HttpException) {
                                HttpException exception = (HttpException) e;
                                Response retrofitResponse = exception.response();
                                if (retrofitResponse != null && retrofitResponse.code() == 404) {
                                    // If messaging is allowed, a direct-ad request from a user
                                    // with approved media opens a new chat through
                                    // startChatWithUser with isDirectFromAd false, which shows an
                                    // interstitial first. Every other case calls finishChatFlow.
                                    if (UserDataManager.INSTANCE.canMessageUser(targetUserId)) {
                                        if (isDirectChatByAd && currentUser.hasApprovedMedia()) {
                                            startChatWithUser(activity, targetUserId, targetInboxUserId, targetName, targetAvatarUrl, targetGender, isTargetVerified, false);
                                            return;
                                        } else {
                                            activity.finishChatFlow();
                                        }
                                    } else {
                                        // Messaging is not allowed. On the power-account-only
                                        // channel a direct-ad request from a user with approved
                                        // media gets the watch-ad or buy dialog, and other
                                        // requests get finishChatFlow. Outside that channel, the
                                        // message-only dialog below is shown.
                                        if (currentUser.isPowerAccountOnlyChannel()) {
                                            if (isDirectChatByAd && currentUser.hasApprovedMedia()) {
                                                // Loaded ahead of time so a rewarded video or
                                                // interstitial may be ready when the watch-ad button
                                                // is tapped.
                                                AppodealHelper.preloadAds(activity);
                                                // The tracking source derived from chatSource is
                                                // handed on to PowerAccountActivity.
                                                String source = TrackingUtil.getPowerAccountSource(chatSource);
                                                String title = activity.getString(R.string.send_message_question);
                                                String message = activity.getString(R.string.tw_send_message_without_matched_question);
                                                boolean freeChatAdEnabled = currentUser.isFreeChatAdEnabled();
                                                FreeChatConfirmDialog freeChatConfirmDialog = new FreeChatConfirmDialog(title,
                                                        message, true, freeChatAdEnabled);
                                                freeChatConfirmDialog.setOnWatchAdClickListener(
                                                        view -> startChatWithDirectAd(freeChatConfirmDialog));
                                                freeChatConfirmDialog.setOnPowerAccountClickListener(
                                                        view -> openPowerAccount(activity, source, freeChatConfirmDialog, view));
                                                // Added with commitAllowingStateLoss, so the commit
                                                // still goes through if the activity has already
                                                // saved its state.
                                                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                                                ft.add(freeChatConfirmDialog, FreeChatConfirmDialog.class.getSimpleName());
                                                ft.commitAllowingStateLoss();
                                            } else {
                                                activity.finishChatFlow();
                                            }
                                        } else {
                                            // The partner's name is put into the resource text
                                            // with String.format using Locale.US, and the result
                                            // is parsed as HTML.
                                            Spanned webContent = TwineUtils.fromHtml(String.format(Locale.US,
                                                    activity.getString(R.string.tw_free_chat_disable_message_content),
                                                    targetName));
                                            FreeChatConfirmDialog freeChatConfirmDialog = new FreeChatConfirmDialog(null,
                                                    webContent, false, false);
                                            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                                            ft.add(freeChatConfirmDialog, FreeChatConfirmDialog.class.getSimpleName());
                                            ft.commitAllowingStateLoss();
                                        }
                                    }
                                } else {
                                    // runOnUiThread shows the toast on the main thread, whichever
                                    // thread delivers onError.
                                    activity.runOnUiThread(() -> showLoadError(activity, e));
                                }
                            }
                        }

                        // Plays an ad to unlock a chat. A rewarded video is preferred, an
                        // interstitial is the fallback, and if neither is loaded only a toast
                        // appears. When the service reports no conversations, only the
                        // out-of-free-chats toast is shown and no ad plays.
                        private void startChatWithDirectAd(FreeChatConfirmDialog freeChatConfirmDialog) {
                            if (!TwineApplication.getInstance().getInboxService().hasConversations()) {
                                Toast.makeText(activity, activity.getString(R.string.tw_free_chat_ads_out_of), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (AppodealHelper.isRewardedVideoLoaded()) {
                                // The placement name "direct_chat" is passed with the video.
                                AppodealHelper.showRewardedVideoWithPlacement(activity, new AppodealRewardedVideoCallbacks() {
                                    @Override
                                    public void onAdNotReady() {
                                        Toast.makeText(activity,
                                                activity.getText(R.string.tw_reward_video_is_initializing),
                                                Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onAdDismissed() {
                                        // The dialog is dismissed whenever the ad is dismissed,
                                        // whether or not the chat then opens.
                                        freeChatConfirmDialog.dismissAllowingStateLoss();
                                    }

                                    @Override
                                    public void onRewardedVideoClosed(boolean isFinished) {
                                        // A video closed before it finished opens nothing.
                                        if (!isFinished) {
                                            return;
                                        }
                                        // isDirectFromAd is true, so startChatWithUser launches at
                                        // once without another interstitial.
                                        startChatWithUser(activity, targetUserId, targetInboxUserId, targetName, targetAvatarUrl, targetGender, isTargetVerified, true);

                                    }
                                }, "direct_chat");
                            } else if (AppodealHelper.isInterstitialLoaded()) {
                                AppodealHelper.showInterstitial(activity, new AppodealInterstitialCallbacks() {
                                    @Override
                                    public void onAdNotReady() {
                                        Toast.makeText(activity,
                                                activity.getText(R.string.tw_reward_video_is_initializing),
                                                Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onAdDismissed() {
                                        freeChatConfirmDialog.dismissAllowingStateLoss();
                                    }

                                    @Override
                                    public void onInterstitialClosed() {
                                        // Installs a new default callbacks object as the global
                                        // interstitial callbacks before opening the chat.
                                        Appodeal.setInterstitialCallbacks(new AppodealInterstitialCallbacks());
                                        startChatWithUser(activity, targetUserId, targetInboxUserId, targetName, targetAvatarUrl,
                                                targetGender,
                                                isTargetVerified, true);
                                    }
                                });
                            } else {
                                Toast.makeText(activity,
                                        activity.getText(R.string.tw_reward_video_is_initializing),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Opens the purchase screen with the tracking source, then closes the
                        // dialog.
                        private void openPowerAccount(BaseTwineActivity activity, String chatSource, FreeChatConfirmDialog freeChatConfirmDialog, View view) {
                            activity.startActivity(PowerAccountActivity.createIntent(activity, chatSource));
                            freeChatConfirmDialog.dismissAllowingStateLoss();
                        }

                        // Shows the generic error text followed by the exception message.
                        private void showLoadError(final BaseTwineActivity activity, Throwable e) {
                            Toast.makeText(activity,
                                    activity.getString(R.string.tw_error_unknown) + ". Error: " + e.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // The conversation is usable, so nothing is fetched. The flag stays raised
                    // until the ad lets the flow proceed.
                    activity.showInterstitialThen(new AppodealInterstitialCallbacks() {
                        @Override
                        public void onAdProceed() {
                            setBusy(false);
                            activity.startActivity(createConversationIntent(activity, conversation.getId()));
                        }
                    });
                }
            } else {
                setBusy(false);
            }
        } else {
            if (pendingHandler != null) {
                pendingHandler.removeCallbacksAndMessages(null);
            }
            pendingHandler = new Handler(Looper.getMainLooper());
            // Same retry scheme as openConversation, with every argument carried so the retried
            // call is identical.
            pendingHandler.postDelayed(() -> retryStartChat(activity, targetUserId, targetInboxUserId, targetName, targetAvatarUrl,
                    targetGender,
                    isTargetVerified, isDirectChatByAd, chatSource), 1000);
        }
    }

    /**
     * Redraws the toolbar header. The avatar is loaded only for a non-empty URL; otherwise the
     * current image stays. The name is masked while encounter users are pending. Each call
     * installs a new click listener with a 300 ms debounce.
     */
    private void updateHeader(String avatarUrl, String name, boolean isVerified, boolean hasPendingEncounterUsers) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            GlideUtil.withGlide(this, glide -> loadAvatar(avatarUrl, hasPendingEncounterUsers, glide));
        }
        String userName = hasPendingEncounterUsers ? TwineUtils.maskString(name) : name;
        binding.tvName.setText(userName);
        binding.ivVerified.setVisibility(isVerified ? View.VISIBLE : View.GONE);
        binding.layoutProfile.setOnClickListener(new SingleDebounceClickListener(300) {
            @Override
            public void onSingleClick(View v) {
                // Read at click time rather than when the header was built, so the latest
                // inboxUser, feedUser and conversation decide whether the profile opens.
                int targetUserId = getTargetUserId();
                boolean hasEncounterUser = conversation != null && conversation.hasPendingEncounterUsers();
                // The profile opens only when a target user id is known (-1 means none) and the
                // conversation has no pending encounter users.
                if (targetUserId != -1 && !hasEncounterUser) {
                    showInterstitialThen(new AppodealInterstitialCallbacks() {
                        @Override
                        public void onAdProceed() {
                            FeedProfileActivity.launch(InboxConversationActivity.this, targetUserId, "conversation_profile");
                        }
                    });
                }
            }
        });
    }

    /**
     * Reloads the partner from the service for the current conversation and redraws the header
     * when a partner is found. Menu visibility is refreshed whenever both the service and the
     * conversation exist, even if no partner was found.
     */
    private void loadInboxUser() {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null && conversation != null) {
            inboxUser = inboxService.getUser(conversation);
            if (inboxUser != null) {
                updateHeader(inboxUser.getAvatarUrl(), getTargetName(), inboxUser.isVerified(),
                        conversation.hasPendingEncounterUsers());
            }
            updateMenuVisibility();
        }
    }

    /**
     * Looks up the partner's account status once. It is skipped when a feedUser is already set,
     * when a lookup is already running, or when there is no service. The result goes to
     * showUserStatus and a failure to onUserLoadError.
     */
    private void loadTargetUser() {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (feedUser == null && !userCheckPending && inboxService != null) {
            inboxUser = inboxService.getUser(conversation);
            // With no partner, userCheckPending stays false, so a later call can try again.
            if (inboxUser != null) {
                userCheckPending = true;
                // The request carries a single-element list holding the partner's user id as a
                // string.
                AppRepository.getInstance().getInteractionInfoForUsers(
                        Collections.singletonList(String.valueOf(inboxUser.getUserId())), true)
                        .compose(SchedulerUtils.background())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this,
                                Lifecycle.Event.ON_DESTROY)))
                        .subscribe(feedUsers -> showUserStatus(inboxService, feedUsers),
                                this::onUserLoadError);
            }
        }
    }

    /**
     * Prefers inboxUser when its user id is non-zero, then feedUser when its id is non-zero, and
     * otherwise returns -1. For example, an inboxUser with user id 0 falls back to the feedUser
     * built from intent extras.
     */
    private int getTargetInboxUserId() {
        if (inboxUser != null && inboxUser.getUserId() != 0) {
            return inboxUser.getInboxUserId();
        } else if (feedUser != null && feedUser.getId() != 0) {
            return feedUser.getInboxUserId();
        } else {
            return -1;
        }
    }

    /**
     * Same order of preference as getTargetInboxUserId. Callers treat -1 as "no known target".
     */
    private int getTargetUserId() {
        if (inboxUser != null && inboxUser.getUserId() != 0) {
            return inboxUser.getUserId();
        } else if (feedUser != null && feedUser.getId() != 0) {
            return feedUser.getId();
        } else {
            return -1;
        }
    }

    /**
     * Same order of preference as the id getters, with "" when neither source is usable. The
     * result is masked while encounter users are pending, so callers that show or pass the name
     * never reveal it early.
     */
    private String getTargetName() {
        String name;
        boolean hasPendingEncounterUsers = conversation != null && conversation.hasPendingEncounterUsers();
        if (inboxUser != null && inboxUser.getUserId() != 0) {
            name = inboxUser.getName();
        } else if (feedUser != null && feedUser.getId() != 0) {
            name = feedUser.getName();
        } else {
            name = "";
        }
        return hasPendingEncounterUsers ? TwineUtils.maskString(name) : name;
    }

    /**
     * The up arrow is enabled and the toolbar title is turned off; updateHeader puts the name into
     * binding.tvName instead.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * The clicked view is unused; the ids are passed on to blockUser.
     */
    private void onBlockUserClicked(int targetUserId, int targetInboxUserId, View v) {
        blockUser(targetUserId, targetInboxUserId);
    }

    /**
     * The busy flag is raised by openConversation before this runs. A missing
     * conversation comes back as an empty object with id 0 because a Single may not emit null.
     */
    private static InboxConversation fetchConversation(InboxService inboxService, int conversationId) {
        InboxConversation conversation = inboxService.getConversation(conversationId);
        return conversation == null ? new InboxConversation() : conversation;
    }

    /**
     * Decides how to open the conversation read by fetchConversation. An empty or
     * encounter-pending conversation is loaded from the service first, and the busy flag stays
     * raised until that load fails or its interstitial proceeds. A usable one opens right after an
     * interstitial.
     */
    private static void onConversationFetched(final BaseTwineActivity activity, final int conversationId,
            InboxService inboxService, InboxConversation conversation) {
        if (conversation == null || conversation.getId() == 0 || conversation.hasPendingEncounterUsers()) {
            inboxService.loadConversationAsync(conversationId, new InboxGetConversationCallback() {
                @Override
                public void onSuccess(InboxConversation conversation) {
                    activity.showInterstitialThen(new AppodealInterstitialCallbacks() {
                        @Override
                        public void onAdProceed() {
                            setBusy(false);
                            // Opens with the id of the conversation that the load returned.
                            activity.startActivity(createConversationIntent(activity, conversation.getId()));
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    setBusy(false);
                    // The dialog shows the requested id so a failed lookup can be told apart.
                    TwineDialogHelper.showMessageDialog(activity, activity.getString(R.string.tw_error),
                            "Conversation not found: " + conversationId, null);
                }
            });
        } else {
            activity.showInterstitialThen(new AppodealInterstitialCallbacks() {
                @Override
                public void onAdProceed() {
                    setBusy(false);
                    // Opens with the id the caller asked for.
                    activity.startActivity(createConversationIntent(activity, conversationId));
                }
            });
        }
    }

    /**
     * Error path of the Single in openConversation; it releases the flag and shows the same dialog
     * as a failed load.
     */
    private static void showConversationError(final BaseTwineActivity activity, int conversationId,
            Throwable e) {
        e.printStackTrace();
        setBusy(false);
        TwineDialogHelper.showMessageDialog(activity, activity.getString(R.string.tw_error),
                "Conversation not found: " + conversationId, null);
    }

    /**
     * Runs from pendingHandler; the busy and service checks in openConversation run again.
     */
    private static void retryOpenConversation(final BaseTwineActivity activity, int conversationId) {
        InboxConversationActivity.openConversation(activity, conversationId);
    }

    /**
     * Positive action of the unblock-required prompt; the clicked view is unused and both ids go
     * to unblockUser.
     */
    private static void showUnblockRequired(final BaseTwineActivity activity, int targetUserId, int targetInboxUserId, View v) {
        activity.unblockUser(targetUserId, targetInboxUserId);
    }

    /**
     * Runs from pendingHandler and re-enters startChat with the original arguments.
     */
    private static void retryStartChat(final BaseTwineActivity activity, int targetUserId, int targetInboxUserId,
            String targetName, String targetAvatarUrl, String targetGender,
            boolean isTargetVerified, boolean isDirectChatByAd, String chatSource) {
        InboxConversationActivity.startChat(activity, targetUserId, targetInboxUserId, targetName, targetAvatarUrl,
                targetGender, isTargetVerified, isDirectChatByAd, chatSource);
    }

    /**
     * Uses the default avatar both while loading and on error, and turns off Glide's crossfade.
     * The image is blurred with BlurTransformation while encounter users are pending and
     * center-cropped otherwise.
     */
    private void loadAvatar(String photo, boolean hasPendingEncounterUsers, RequestManager glide) {
        glide.load(photo)
                .placeholder(R.drawable.tw_user_default_avatar)
                .error(R.drawable.tw_user_default_avatar)
                .dontAnimate()
                .transform(hasPendingEncounterUsers ? new BlurTransformation(TwineApplication.getInstance(), 100) :
                        new CenterCrop())
                .into(binding.ivAvatar);
    }

    /**
     * Waits for the inbox service LiveData and uses its first non-null value once. Intent extras
     * are read with -1 as the default, the conversation is resolved off the main thread, and the
     * result goes to onConversationResolved. It runs from both onCreateContent and onNewIntent,
     * and each call registers its own observer.
     */
    private void init() {
        TwineApplication.getInstance().getInboxServiceLiveData()
                .observe(this, new Observer<InboxService>() {
                    @Override
                    public void onChanged(InboxService inboxService) {
                        // A null value is ignored and the observer stays registered until a
                        // service arrives.
                        if (inboxService == null) {
                            return;
                        }
                        // Removed right away so that later changes to the service don't repeat the
                        // resolution for this intent.
                        TwineApplication.getInstance().getInboxServiceLiveData()
                                .removeObserver(this);
                        Intent intent = getIntent();
                        int inboxConversationId = -1;
                        int targetUserId = -1;
                        int targetInboxUserId = -1;
                        if (intent != null) {
                            inboxConversationId = intent.getIntExtra("conversation_id", -1);
                            targetUserId = intent.getIntExtra("target_user_id", -1);
                            targetInboxUserId = intent.getIntExtra("target_inbox_user_id", -1);
                        }
                        int finalInboxConversationId = inboxConversationId;
                        int finalTargetInboxUserId = targetInboxUserId;
                        int finalTargetUserId = targetUserId;
                        // A Single cannot emit null, which is why resolveConversation returns an
                        // empty object instead.
                        Single.fromCallable(() -> resolveConversation(finalInboxConversationId, inboxService,
                                finalTargetInboxUserId))
                                .compose(SchedulerUtils.background())
                                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(InboxConversationActivity.this, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(conversation -> onConversationResolved(inboxService,
                                        finalTargetInboxUserId, finalTargetUserId, intent, conversation));
                    }

                    // A conversation id in the extras takes precedence. Otherwise the lookup uses
                    // the partner's inbox id. With both at -1, or with no match, the result is an
                    // empty InboxConversation.
                    private InboxConversation resolveConversation(int inboxConversationId, InboxService inboxService,
                            int targetInboxUserId) {
                        InboxConversation inboxConversation = null;
                        if (inboxConversationId != -1) {
                            inboxConversation = inboxService.getConversation(inboxConversationId);
                        } else if (targetInboxUserId != -1) {
                            inboxConversation = inboxService.getConversationById(targetInboxUserId);
                        }
                        return inboxConversation == null ? new InboxConversation() :
                                inboxConversation;
                    }

                    // Handles three outcomes. A conversation with a known partner is opened by id,
                    // and the partner's status is checked. A conversation whose partner has user
                    // id 0 is opened with the target taken from the extras. No conversation, but
                    // both target ids present, opens a new chat with the target. In any other case
                    // no fragment is shown and the loading layout stays visible.
                    private void onConversationResolved(InboxService inboxService, int targetInboxUserId, int targetUserId,
                            Intent intent, InboxConversation inboxConversation) {
                        // An empty conversation (id 0) means none exists yet
                        if (inboxConversation == null || inboxConversation.getId() == 0) {
                            inboxConversation = null;
                        }
                        conversation = inboxConversation;
                        if (conversation != null) {
                            inboxUser = inboxService.getUser(conversation);
                            if (inboxUser != null) {
                                // Redraws the header and the menus from the partner just read.
                                loadInboxUser();
                                // feedUser may still be null here; showUserStatus later gives the
                                // looked-up user to the fragment through setFeedUser.
                                conversationFragment = InboxConversationFragment.newInstance(
                                        conversation.getId(), feedUser);
                                // A user id of 0 means the conversation doesn't know the partner's
                                // account, so the extras are used instead.
                                if (inboxUser.getUserId() != 0) {
                                    loadTargetUser();
                                } else if (targetInboxUserId != -1 && targetUserId != -1) {
                                    String targetName = intent.getStringExtra("target_name");
                                    String targetAvatarUrl = intent.getStringExtra("target_photo");
                                    String targetGender = intent.getStringExtra("target_gender");
                                    boolean targetIsVerified = intent.getBooleanExtra("target_verified", false);
                                    boolean isDirectChatByAd = intent.getBooleanExtra("is_direct_chat_by_ad", false);
                                    updateHeader(targetAvatarUrl, targetName, targetIsVerified,
                                            conversation.hasPendingEncounterUsers());

                                    // Because inboxUser's user id is 0, the getTarget helpers fall
                                    // back to this feedUser built from the extras.
                                    feedUser = new FeedUser();
                                    feedUser.setId(targetUserId);
                                    feedUser.setInboxUserId(targetInboxUserId);
                                    feedUser.setName(targetName);
                                    UserPhoto photo = new UserPhoto();
                                    photo.setUrl(targetAvatarUrl);
                                    feedUser.setPrimaryPhoto(photo);
                                    feedUser.setGender(targetGender);
                                    feedUser.setVerified(targetIsVerified);

                                    // Replaces the fragment created above with one bound to the
                                    // target.
                                    conversationFragment = InboxConversationFragment.newInstanceWithTarget(targetInboxUserId,
                                            targetName, feedUser, isDirectChatByAd);
                                }
                                // Reached only when getUser returned a partner; with no partner,
                                // nothing is shown.
                                showConversationFragment();
                            }
                        } else if (targetInboxUserId != -1 && targetUserId != -1) {
                            String targetName = intent.getStringExtra("target_name");
                            String targetAvatarUrl = intent.getStringExtra("target_photo");
                            String targetGender = intent.getStringExtra("target_gender");
                            boolean targetIsVerified = intent.getBooleanExtra("target_verified", false);
                            boolean isDirectChatByAd = intent.getBooleanExtra("is_direct_chat_by_ad", false);
                            // No conversation means no encounter, so the avatar is not blurred and
                            // the name is not masked.
                            updateHeader(targetAvatarUrl, targetName, targetIsVerified, false);

                            feedUser = new FeedUser();
                            feedUser.setId(targetUserId);
                            feedUser.setInboxUserId(targetInboxUserId);
                            feedUser.setName(targetName);
                            UserPhoto photo = new UserPhoto();
                            photo.setUrl(targetAvatarUrl);
                            feedUser.setPrimaryPhoto(photo);
                            feedUser.setGender(targetGender);
                            feedUser.setVerified(targetIsVerified);

                            // loadInboxUser does not run without a conversation, so menus are
                            // refreshed here. The flag item becomes visible because feedUser is
                            // now set.
                            updateMenuVisibility();

                            conversationFragment = InboxConversationFragment.newInstanceWithTarget(targetInboxUserId,
                                    targetName, feedUser, isDirectChatByAd);
                            showConversationFragment();
                        }
                    }
                });
    }

    /**
     * Closes the screen from the account-status dialog; when a user is present, the conversation
     * is first renamed to that user's display name.
     */
    private void onUserStatusDismissed(FeedUser feedUser, InboxService inboxService, View v) {
        if (feedUser != null) {
            inboxService.renameConversationAsync(conversation, feedUser.getDisplayName());
        }
        finish();
    }

    /**
     * Handles the status lookup. An empty list only clears the pending flag, so feedUser stays
     * null and a later call may look up again. Otherwise the first entry is used. A null, deleted,
     * suspended, disabled or banned user gets a dialog that can't be cancelled, and its button
     * closes the screen.
     */
    private void showUserStatus(InboxService inboxService, ArrayList<FeedUser> feedUsers) {
        if (!feedUsers.isEmpty()) {
            FeedUser user = feedUsers.get(0);
            if (user == null || user.isDeleted() || user.isSuspended() || user.isDisabled() || user.isBanned()) {
                String message;
                // Message order: a null or deleted user gets the invalid-profile text, suspended
                // or disabled gets the suspended text, and the remaining case (banned) gets the
                // banned text.
                if (user == null || user.isDeleted()) {
                    message = getString(R.string.tw_profile_invalid);
                } else if (user.isSuspended() || user.isDisabled()) {
                    message = getString(R.string.banned_profile_suspended);
                } else {
                    message = getString(R.string.banned_profile);
                }
                FeedUserStatusDialogFragment fragment = FeedUserStatusDialogFragment.newInstance(message,
                        getString(R.string.tw_back), true);
                fragment.setCancelable(false);
                fragment.setOnButtonClickListener(v -> onUserStatusDismissed(user, inboxService, v));
                fragment.show(getSupportFragmentManager(), FeedUserStatusDialogFragment.class.getName());
            }
            // Stored and handed to the fragment even when it is null or flagged; a null leaves
            // feedUser empty, so loadTargetUser may run again.
            this.feedUser = user;
            if (conversationFragment != null) {
                conversationFragment.setFeedUser(user);
            }
        }
        userCheckPending = false;
    }

    /**
     * The error is dropped; only the flag is cleared so a later call can retry.
     */
    private void onUserLoadError(Throwable ignored) {
        userCheckPending = false;
    }

    /**
     * The clicked view is unused; shows a fixed guide message.
     */
    private void showEncounterGuide(View v) {
        TwineDialogHelper.showMessageDialog(this, "", getString(R.string.encounter_guide_2),
                null);
    }

    /**
     * Runs off the main thread from onFlagUserClicked. It returns a FeedUser carrying only the id
     * when a target is known and isUserNotInList(userId) is true, and null otherwise. Under
     * RxJava, a null from fromCallable reaches the error consumer, which only prints the stack
     * trace, so no sheet opens.
     */
    private FeedUser buildTargetUser() {
        int userId = getTargetUserId();
        if (userId != -1 && UserDataManager.INSTANCE.isUserNotInList(userId)) {
            FeedUser user = new FeedUser();
            user.setId(userId);
            return user;
        } else {
            return null;
        }
    }

    /**
     * Opens the profile options sheet, with this activity as the listener for its choices.
     */
    private void showProfileBottomSheet(FeedUser targetUser) {
        if (targetUser != null) {
            TwineDialogHelper.showProfileOptions(this, targetUser, InboxConversationActivity.this);
        }
    }

    /**
     * Click handler of the flag item's action view. The check runs off the main thread and the
     * sheet opens with its result.
     */
    private void onFlagUserClicked(View v) {
        Single.fromCallable(this::buildTargetUser)
                .compose(SchedulerUtils.background())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(InboxConversationActivity.this,
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::showProfileBottomSheet, Throwable::printStackTrace);
    }

    /**
     * Runs off the main thread. It returns an empty InboxConversation when the service is null or
     * holds no conversation with the event's id, because the Single cannot carry null.
     */
    private static InboxConversation loadConversationForEvent(NewConversationEvent event) {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        InboxConversation conversation = inboxService != null ?
                inboxService.getConversation(event.getConversationId()) : null;
        return conversation == null ? new InboxConversation() : conversation;
    }

    /**
     * Takes the conversation from a NewConversationEvent only when it belongs to this screen.
     * Example: a screen opened by startChatWithUser for inbox user 42 has no conversation_id extra
     * (-1). When the first message creates conversation 7 with partner 42, the partner id matches,
     * so conversation 7 is adopted and the header reloads.
     */
    private void onNewConversation(InboxConversation conversation) {
        Intent intent = getIntent();
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        // Empty results (id 0) and the case with no intent or no service are ignored.
        if (conversation == null || conversation.getId() == 0 || intent == null || inboxService == null) {
            return;
        }

        int inConversationId = intent.getIntExtra("conversation_id", -1);
        int targetInboxUserId = intent.getIntExtra("target_inbox_user_id", -1);
        InboxUser inboxUser = inboxService.getUser(conversation);
        if (conversation.getId() == inConversationId || (inboxUser != null && inboxUser.getInboxUserId() == targetInboxUserId)) {
            this.conversation = conversation;
            loadInboxUser();
        }
    }

    /**
     * Posted by setBusy(false) through resetHandler.
     */
    private static void clearBusy() {
        busy = false;
    }

    /**
     * Carries only conversation_id, so init resolves the conversation by id.
     */
    static Intent createConversationIntent(Context context, int conversationId) {
        Intent i = new Intent(context, InboxConversationActivity.class);
        i.putExtra("conversation_id", conversationId);
        return i;
    }

    /**
     * Carries no conversation_id, so init reads -1 for it and looks the conversation up by
     * target_inbox_user_id instead.
     */
    private static Intent createUserIntent(Context context, int targetUserId, int targetInboxUserId, String targetName, String targetAvatarUrl,
            String targetGender, boolean isTargetVerified, boolean isDirectChatByAd) {
        Intent i = new Intent(context, InboxConversationActivity.class);
        i.putExtra("target_user_id", targetUserId);
        i.putExtra("target_inbox_user_id", targetInboxUserId);
        i.putExtra("target_name", targetName);
        i.putExtra("target_photo", targetAvatarUrl);
        i.putExtra("target_gender", targetGender);
        i.putExtra("target_verified", isTargetVerified);
        i.putExtra("is_direct_chat_by_ad", isDirectChatByAd);
        return i;
    }

    /**
     * Null before resolution finishes and for a chat that doesn't exist yet.
     */
    public InboxConversation getConversation() {
        return conversation;
    }

    /**
     * Opens the profile of the chat partner, after an interstitial.
     */
    public void openInboxUserProfile(InboxUser inboxUser) {
        showInterstitialAd(new AppodealInterstitialCallbacks() {
            @Override
            public void onAdFinished() {
                // The profile opens once the interstitial reports it has finished.
                FeedProfileActivity.launch(InboxConversationActivity.this, inboxUser.getUserId(), "conversation_profile");
            }
        });
    }

    public void openCoinStore(String source) {
        // Opens the coin store with the caller's tracking source.
        startActivity(GetCoinsActivity.newIntent(this, source));
    }

    /**
     * Opens the gallery; the photo or video picked comes back to the fragment's input bar.
     */
    public void openMediaPicker(InboxConversationFragment fragment, int requestCode, boolean enableAutoDelete) {
        // The gallery is launched through the fragment, and the request code passed in is not
        // used.
        fragment.launchActivityForResult(GalleryActivity.newIntent(this, true, true, enableAutoDelete));
    }

    /**
     * Does nothing when no target is known. An already blocked target gets an alert; otherwise the
     * report dialog opens with both ids and the name from getTargetName, which is masked during a
     * pending encounter.
     */
    @Override
    public void onReportRequested() {
        int userId = getTargetUserId();
        if (userId != -1) {
            if (UserDataManager.INSTANCE.isUserBlocked(userId)) {
                TwineDialogHelper.showAlert(this,
                        getString(R.string.tw_already_flagged_user), null);
            } else {
                String targetUserName = getTargetName();
                ReportUserDialogFragment.showDialog(this, userId, getTargetInboxUserId(), targetUserName);
            }
        }
    }

    // Clearing the busy flag is delayed by a second so repeated taps don't open the chat twice
    static void setBusy(boolean busy) {
        // true takes effect immediately. false posts its own clearBusy one second later on the
        // main-looper handler, which is created once and reused.
        if (busy) {
            InboxConversationActivity.busy = true;
        } else {
            if (resetHandler == null) {
                resetHandler = new Handler(Looper.getMainLooper());
            }
            resetHandler.postDelayed(InboxConversationActivity::clearBusy, 1000);
        }
    }

    /**
     * Hides the loading layout even when there is no fragment. Replacing the fragment in
     * layoutContent swaps out any earlier one, for example after onNewIntent.
     * commitAllowingStateLoss lets the commit run from async callbacks after the state has been
     * saved.
     */
    private void showConversationFragment() {
        binding.layoutLoading.setVisibility(View.GONE);
        if (conversationFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutContent, conversationFragment, InboxConversationFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The fragment's own back handling comes first, then closing the sticker panel; either one
     * returning true consumes the press. Any Throwable on this path is printed and swallowed, and
     * then the press has no effect.
     */
    @Override
    public void onBackPressed() {
        try {
            if (conversationFragment != null && conversationFragment.getStickerInputBar() != null) {
                if (conversationFragment.handleBackPressed() || conversationFragment.getStickerInputBar().closeStickerPanel()) {
                    return;
                }
            }
            super.onBackPressed();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens this screen with target extras and no conversation id. From an ad it launches at once
     * and stores true as is_direct_chat_by_ad; otherwise it waits for an interstitial and stores
     * false.
     */
    static void startChatWithUser(BaseTwineActivity activity, int targetUserId, int targetInboxUserId, String targetName, String targetAvatarUrl,
            String targetGender, boolean isTargetVerified, boolean isDirectFromAd) {
        if (isDirectFromAd) {
            activity.startActivity(createUserIntent(activity, targetUserId, targetInboxUserId, targetName, targetAvatarUrl, targetGender,
                    isTargetVerified, true));
        } else {
            activity.showInterstitialThen(new AppodealInterstitialCallbacks() {
                @Override
                public void onAdProceed() {
                    activity.startActivity(createUserIntent(activity, targetUserId, targetInboxUserId, targetName, targetAvatarUrl, targetGender,
                            isTargetVerified, false));
                }
            });
        }
    }

    /**
     * The flag item shows once either a conversation or a feed user is known; the encounter guide
     * shows only for an encounter conversation. Null checks cover calls made before the menu
     * exists.
     */
    private void updateMenuVisibility() {
        if (flagMenuItem != null) {
            flagMenuItem.setVisible(conversation != null || feedUser != null);
        }

        if (encounterGuideMenuItem != null) {
            encounterGuideMenuItem.setVisible(conversation != null && conversation.isEncounter());
        }
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The binding is set first because setupToolbar and init both use it.
        binding = DataBindingUtil
                .setContentView(this, R.layout.activity_inbox_conversation);
        setupToolbar();
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clicks are handled on the items' action views; an item without an action view gets no
        // listener here.
        getMenuInflater().inflate(
                R.menu.tw_activity_inbox_conversation_menu, menu);
        flagMenuItem = menu.findItem(R.id.action_flag_user);
        View view = flagMenuItem.getActionView();
        if (view != null) {
            view.setOnClickListener(this::onFlagUserClicked);
        }
        encounterGuideMenuItem = menu.findItem(R.id.action_encounter_guide);
        view = encounterGuideMenuItem.getActionView();
        if (view != null) {
            view.setOnClickListener(this::showEncounterGuide);
        }
        // Data may have loaded before the menu was created, so visibility is applied at once.
        updateMenuVisibility();
        return true;
    }

    /**
     * Closes the screen only for a successful delete of this conversation; the status is compared
     * without regard to case.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxDeleteConversationEvent event) {
        if (event.getStatus().equalsIgnoreCase("success")) {
            if (this.conversation != null && this.conversation.getId() == event.getConversationId()) {
                finish();
            }
        }
    }

    /**
     * Closes the sticker panel, then replaces the stored intent so that init and the event
     * handlers compare against the new extras. setupToolbar and init then run again and can swap
     * in a new fragment.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (conversationFragment != null && conversationFragment.getStickerInputBar() != null) {
            conversationFragment.getStickerInputBar().closeStickerPanel();
        }
        setIntent(intent);
        setupToolbar();
        init();
    }

    /**
     * inboxUser is used whenever it is non-null; feedUser only when there is no inboxUser. With
     * neither, nothing happens.
     */
    @Override
    public void onBlockRequested() {
        if (inboxUser != null) {
            confirmBlockUser(getTargetName(), inboxUser.getUserId(), inboxUser.getInboxUserId());
        } else if (feedUser != null) {
            confirmBlockUser(getTargetName(), feedUser.getId(), feedUser.getInboxUserId());
        }
    }

    /**
     * Closes the screen when the removed user is the current feedUser; it does nothing while
     * feedUser is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveFeedUserEvent event) {
        if (feedUser != null && event.getUserId() == feedUser.getId()) {
            finish();
        }
    }

    /**
     * The status must equal "success" exactly, case included. The event is adopted when its
     * conversation id matches the conversation_id extra or its inbox user id matches
     * target_inbox_user_id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxGetConversationEvent event) {
        Intent intent = getIntent();
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (intent != null && inboxService != null && "success".equals(event.getStatus())) {
            InboxConversation conversation = event.getConversation();
            if (conversation != null) {
                int inConversationId = intent.getIntExtra("conversation_id", -1);
                int targetInboxUserId = intent.getIntExtra("target_inbox_user_id", -1);
                if (conversation.getId() == inConversationId || event.getInboxUserId() == targetInboxUserId) {
                    this.conversation = conversation;
                    loadInboxUser();
                }
            }
        }
    }

    /**
     * Only a match on conversation_id counts here. loadTargetUser also runs, but returns early if
     * a feedUser is already set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUpdateProfileForConversationEvent event) {
        Intent intent = getIntent();
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (intent != null && inboxService != null && "success".equalsIgnoreCase(event.getStatus())) {
            InboxConversation conversation = event.getConversation();
            if (conversation != null) {
                int inConversationId = intent.getIntExtra("conversation_id", -1);
                if (conversation.getId() == inConversationId) {
                    this.conversation = conversation;
                    loadInboxUser();
                    loadTargetUser();
                }
            }
        }
    }

    /**
     * The lookup runs off the main thread and onNewConversation filters the result.
     */
    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewConversationEvent event) {
        Single.fromCallable(() -> loadConversationForEvent(event))
                .compose(SchedulerUtils.background())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onNewConversation);
    }

    /**
     * Checks the current conversation object. The header is redrawn only when it already reports
     * no pending encounter users, so the avatar switches from blurred to center-cropped and the
     * name is shown unmasked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUpdateEncounterLikeEvent event) {
        if (conversation != null && conversation.getId() == event.getConversationId() &&
                !conversation.hasPendingEncounterUsers()) {
            if (inboxUser != null) {
                updateHeader(inboxUser.getAvatarUrl(), getTargetName(), inboxUser.isVerified(),
                        conversation.hasPendingEncounterUsers());
            }
        }
    }
}
