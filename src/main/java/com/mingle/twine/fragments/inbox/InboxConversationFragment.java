/*
 * Runs one inbox chat screen. It resolves a conversation either from a conversation id or, before
 * any conversation exists, from a target inbox user id. It binds the conversation's messages to a
 * RecyclerView adapter and sends text, audio, photo, video, giphy, wave and icebreaker messages
 * through InboxService. Shared fields carry the state every callback reads: conversation,
 * canSendMessage (the server's send-permission verdict), user, feedUser and the sticker input bar.
 * Main-thread EventBus handlers react to send, upload, fetch, delete and seen results. They funnel
 * into scheduleRefresh plus a recurring group of update methods that recompute banners,
 * icebreakers and the auto-delete toggle.
 */
package com.mingle.twine.fragments.inbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.appbar.AppBarLayout;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.global.utils.KeyboardUtil;
import com.mingle.global.utils.Log;
import com.mingle.global.utils.PathUtils;
import com.mingle.inbox.interfaces.InboxGetConversationCallback;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxGiphyContent;
import com.mingle.inbox.model.InboxMediaInfo;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.InboxPhotoInfo;
import com.mingle.inbox.model.InboxSeenTime;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.model.eventbus.net.InboxCanSendMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxDeleteMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetLatestMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxGetMoreMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxSendMessageEvent;
import com.mingle.inbox.model.eventbus.net.InboxUpdateEncounterLikeEvent;
import com.mingle.inbox.model.eventbus.net.InboxUploadAudioEvent;
import com.mingle.inbox.model.eventbus.net.InboxUploadPhotosEvent;
import com.mingle.inbox.model.eventbus.net.InboxUploadVideoEvent;
import com.mingle.inbox.model.eventbus.net.NewConversationEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxConversationSeenEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageCreatedEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxMessageDeletedEvent;
import com.mingle.inbox.model.eventbus.pusher.InboxRewindEncounterLikeEvent;
import com.mingle.inbox.model.response.CanSendMessageResponse;
import com.mingle.inbox.services.InboxService;
import com.mingle.inbox.utils.InboxUtils;
import com.mingle.sticker.delegate.InputBarActionHandler;
import com.mingle.sticker.fragments.sticker.StickerHolderFragment;
import com.mingle.sticker.models.GiphyData;
import com.mingle.sticker.models.InputBarData;
import com.mingle.sticker.widget.StickerInputBar;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.FragmentInboxConversationBinding;
import com.mingle.twine.databinding.LayoutInboxRemindedBinding;
import com.mingle.twine.databinding.LayoutInboxSourceBinding;
import com.mingle.twine.extensions.ViewExtensionsKt;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.fragments.ai.IcebreakerGeneratorFragment;
import com.mingle.twine.fragments.dialog.InboxFlashMessagePreviewDialogFragment;
import com.mingle.twine.gallery.entity.Item;
import com.mingle.twine.gallery.ui.MediaPreviewActivity;
import com.mingle.twine.gallery.ui.PhotoFragment;
import com.mingle.twine.gallery.ui.adapter.AlbumMediaAdapter;
import com.mingle.twine.models.AudioMessageModel;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.IceBreakMessage;
import com.mingle.twine.models.PlayerStateModel;
import com.mingle.twine.models.User;
import com.mingle.twine.models.UserPhoto;
import com.mingle.twine.models.UserVideo;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.models.eventbus.UnblockUserEvent;
import com.mingle.twine.models.eventbus.VerificationPhotoEvent;
import com.mingle.twine.models.response.BaseError;
import com.mingle.twine.net.credentials.TwineCredentials;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.GlideApp;
import com.mingle.twine.utils.MlKitDetector;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineTutorialHelper;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.player.AudioPlayer;
import com.mingle.twine.utils.player.SingleAudioPlayer;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.mingle.twine.utils.tracking.TrackingScreenNames;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.mingle.twine.views.adapters.BottomEndlessRecyclerViewScrollListener;
import com.mingle.twine.views.adapters.IceBreakerAdapter;
import com.mingle.twine.views.adapters.InboxMessagesRecycleViewAdapter;
import com.mingle.twine.views.adapters.viewholder.MessageViewHolderListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Arguments travel in the Bundle through the two factory methods. feedUser is set directly on the
 * instance instead, so onCreate never reads it back from the arguments. The view must be created
 * before most handlers run, because they read binding without a null check.
 */
public class InboxConversationFragment extends BaseFragment implements MessageViewHolderListener, StickerHolderFragment.OnInputBarReadyListener, IceBreakerAdapter.OnIceBreakerSelectListener, PhotoFragment.OnMediaClickListener {
    /**
     * Request code handed to the activity's media picker in openMediaPicker; results from the
     * launcher-based flows arrive through onActivityResultReceived instead.
     */
    private static final int PHOTO_VIDEO_REQUEST_CODE = 2;
    /**
     * Size ceilings in megabytes, compared against File.length() divided by 1024 * 1024, so 25
     * here means 26,214,400 bytes; the int casts in the toast helpers print them as 5 and 25.
     */
    private static final double MAX_PHOTO_SIZE_MB = 5;
    private static final double MAX_VIDEO_SIZE_MB = 25;
    /**
     * Argument keys written by the factories and read back in onCreate, where missing keys default
     * to 0, null or false.
     */
    private static final String CONVERSATION_ID = "conversation_id";
    private static final String TARGET_INBOX_USER_ID = "target_inbox_user_id";
    private static final String TARGET_NAME = "target_name";
    private static final String IS_DIRECT_CHAT_BY_AD = "is_direct_chat_by_ad";
    /**
     * Partner profile used for gender-based wording, matched state and header media; it may be
     * null, which makes updateSendStateUi and several banners do nothing.
     */
    FeedUser feedUser;

    /**
     * Fallback display name from the arguments, used by getPartnerName only when the inbox service
     * cannot resolve the target user's name.
     */
    private String targetName;
    FragmentInboxConversationBinding binding;
    /**
     * Resends a failed message object as-is through retryMessage, without appending a second copy.
     */
    private final InboxMessagesRecycleViewAdapter.OnItemRetryClickListener itemRetryClickListener = this::retryMessage;

    /**
     * The launcher is registered in a field initializer because the Activity Result API must be
     * registered before the fragment is created. Every result passes to onActivityResultReceived,
     * which forwards only RESULT_OK to the input bar.
     */
    private final ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResultReceived);

    /**
     * Used when no conversation exists yet. conversationId stays 0, so observeUserData never
     * fetches, and sendMessage takes the sendFirstMessage path addressed to targetInboxUserId.
     */
    public static InboxConversationFragment newInstanceWithTarget(int targetInboxUserId, String targetName, FeedUser feedUser, boolean isDirectChatByAd) {
        InboxConversationFragment chatFragment = new InboxConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TARGET_INBOX_USER_ID, targetInboxUserId);
        bundle.putString(TARGET_NAME, targetName);
        bundle.putBoolean(IS_DIRECT_CHAT_BY_AD, isDirectChatByAd);
        chatFragment.setArguments(bundle);
        chatFragment.setFeedUser(feedUser);
        return chatFragment;
    }

    /**
     * Used for an existing conversation; targetInboxUserId stays 0 and the conversation is fetched
     * once the inbox service becomes available.
     */
    public static InboxConversationFragment newInstance(int inboxConversationId, FeedUser feedUser) {
        InboxConversationFragment chatFragment = new InboxConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CONVERSATION_ID, inboxConversationId);
        chatFragment.setArguments(bundle);
        chatFragment.setFeedUser(feedUser);
        return chatFragment;
    }

    /**
     * Recipient for sendFirstMessage while conversation is still null; 0 when opened through
     * newInstance.
     */
    int targetInboxUserId;

    /**
     * Stays 0 until known. It is set from the arguments, from a successful first-message send, or
     * from a loaded conversation, and a NewConversationEvent is matched against it.
     */
    int conversationId;
    /**
     * Stays null until a fetch or a new-conversation load completes; nearly every update method
     * checks it before use.
     */
    InboxConversation conversation;
    /**
     * inboxUser is the current user's identity inside this conversation and is attached as the
     * author of outgoing messages. conversationUser is the other party, checked against the user
     * list in checkUserBlocked.
     */
    InboxUser inboxUser;
    InboxUser conversationUser;

    InboxMessagesRecycleViewAdapter messagesAdapter;
    User user;
    /**
     * Stays null until an InboxCanSendMessageEvent arrives or a send fails with an error code.
     * While it is null, isMessageSendAllowed returns false and updateSendStateUi does nothing, so
     * the input bar keeps the disabled state it was given in setupStickerInputBar.
     */
    private CanSendMessageWrapper canSendMessage;
    private boolean isDirectChatByAd = false;
    /**
     * Created in setupClickListeners. The layout-change and icebreaker listeners also feed it
     * synthetic zero-distance scrolls, so the load-more check reruns without user scrolling.
     */
    private BottomEndlessRecyclerViewScrollListener endlessScrollListener;
    /**
     * These flags gate updateLoadingIndicator. isLoading mirrors the latest fetch event, and
     * noMoreMessages becomes true once a "get more" page comes back empty.
     */
    private boolean noMoreMessages = false;
    private boolean isLoading = false;

    /**
     * Created in createContentView and released in onDestroyView; it is shared with the adapter so
     * only one audio message plays at a time.
     */
    private AudioPlayer audioPlayer;
    /**
     * Set once in setupStickerInputBar after the child StickerHolderFragment reports ready; until
     * then every use is null-checked.
     */
    StickerInputBar stickerInputBar;
    /**
     * Blocks a second toggleIcebreakerPanel call while the slide animation runs; the end listener
     * on the message list animation clears it.
     */
    private boolean isAnimating = false;

    private PhotoFragment photoFragment;
    /**
     * Holds the most recent preview dialog. When it is visible, row refreshes are skipped and
     * incoming messages show the "new message" pill instead of auto-scrolling.
     */
    private InboxFlashMessagePreviewDialogFragment flashMessagePreviewFragment;

    private IceBreakerAdapter iceBreakerAdapter;
    /**
     * Chosen once in onCreate from hasUnlimitedLikes. When true, icebreakers appear as the single
     * generateIcebreakerLayout button. When false, they appear as the inline list with touchView
     * and the sliding iceBreakerContentLayout.
     */
    private boolean isNewLayout = false;
    /**
     * Created with the no-argument Handler constructor, so it posts to the Looper of the thread
     * that built the fragment. It carries refreshRunnable, the 300 ms click re-enable and the
     * one-second flash refresh.
     */
    private final Handler handler3 = new Handler();

    /**
     * Holds the value getLastSeenTimestamp returned at the last scheduleRefresh or seen event.
     * That value is a last-seen message id, not a clock time, and it is 0 when unknown or for free
     * accounts.
     */
    private long lastSeenTime = 0;

    /**
     * Interprets the server's send-permission response by its error-code strings. With a null
     * response, every query method returns false, so sending counts as not allowed.
     */
    private static class CanSendMessageWrapper {
        private final CanSendMessageResponse response;

        CanSendMessageWrapper(@Nullable CanSendMessageResponse response) {
            this.response = response;
        }

        /**
         * Builds a verdict from a send-failure code. Only the three remind and verify codes set
         * canSend to false and are recorded. For example, "require_verified_partner" gives canSend
         * false with errors containing just that code. Any other code yields an empty error list,
         * with canSend left as the new response object defaults it.
         */
        static CanSendMessageWrapper fromError(String error) {
            CanSendMessageResponse response = new CanSendMessageResponse();
            ArrayList<String> errors = new ArrayList<>();
            if ("already_sent_reminded_request".equalsIgnoreCase(error) || "need_to_reply_reminded_request".equalsIgnoreCase(error) || "require_verified_partner".equalsIgnoreCase(error)) {
                response.setCanSend(false);
                errors.add(error);
            }
            response.setErrors(errors);
            return new CanSendMessageWrapper(response);
        }

        /**
         * These four checks look for one exact error code each in the response's error list; a
         * null response or a null list answers false.
         */
        private boolean isAccountNotFound() {
            return response != null && response.getErrors() != null && response.getErrors().contains("account_is_not_found");
        }

        private boolean needsReply() {
            return response != null && response.getErrors() != null && response.getErrors().contains("need_to_reply_reminded_request");
        }

        private boolean requiresVerifiedPartner() {
            return response != null && response.getErrors() != null && response.getErrors().contains("require_verified_partner");
        }

        private boolean isAlreadySentRemind() {
            return response != null && response.getErrors() != null && response.getErrors().contains("already_sent_reminded_request");
        }

        /**
         * Reads only the server's canSend flag. Callers combine it with the account type in
         * isMessageSendAllowed.
         */
        private boolean isAllowed() {
            return response != null && response.isCanSend();
        }

        /**
         * Removes both remind codes in place from the shared error list, then sets canSend to
         * whether nothing remains. For example, errors [need_to_reply_reminded_request,
         * require_verified_partner] becomes [require_verified_partner] with canSend false.
         */
        private void clearRemindedRequests() {
            if (response != null) {
                ArrayList errors = response.getErrors();
                if (errors != null) {
                    errors.remove("already_sent_reminded_request");
                    errors.remove("need_to_reply_reminded_request");
                }
                // A null list counts as empty here, so a response without errors becomes sendable.
                response.setCanSend(TwineUtils.isCollectionEmpty(errors));
            }
        }

        /**
         * Removes only the verification code, then recomputes canSend from whatever codes remain,
         * as clearRemindedRequests does.
         */
        private void clearVerifiedRequirement() {
            if (response != null) {
                ArrayList errors = response.getErrors();
                if (errors != null) {
                    errors.remove("require_verified_partner");
                }
                response.setCanSend(TwineUtils.isCollectionEmpty(errors));
            }
        }

        /**
         * Clears the remind codes only for a paid account; a null or free user leaves the verdict
         * untouched.
         */
        private void clearRemindsForUser(User user) {
            if (user == null || user.isFreeAccount()) {
                return;
            }
            ArrayList verifications = response.getErrors();
            if (verifications != null) {
                verifications.remove("already_sent_reminded_request");
                verifications.remove("need_to_reply_reminded_request");
            }
            response.setCanSend(TwineUtils.isCollectionEmpty(verifications));
        }
    }

    /**
     * A keyboard or resize layout change can reveal the top of the list without any scroll.
     * Replaying a zero scroll lets the endless listener decide whether older messages should load.
     */
    private final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (endlessScrollListener != null && binding != null) {
                endlessScrollListener.onScrolled(binding.messagesRecycler, 0, 0);
            }
        }
    };

    /**
     * canScrollVertically(1) is false at the very bottom, so reaching the bottom hides the "new
     * message" pill. The FAB is then re-evaluated.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!recyclerView.canScrollVertically(1)) {
                binding.newMessageText.setVisibility(View.INVISIBLE);
            }
            updateScrollToBottomButton();
        }
    };

    /**
     * Avatar taps go to onUserProfileClicked, which ignores them until a conversation exists and
     * while encounter users are pending.
     */
    private final InboxMessagesRecycleViewAdapter.OnItemClickListener itemClickListener = new InboxMessagesRecycleViewAdapter.OnItemClickListener() {
        @Override
        public void onUserAvatarClick(InboxUser clickedUser) {
            onUserProfileClicked(clickedUser);
        }
    };

    /**
     * Handles both long presses and flash message taps for the adapter.
     */
    private final InboxMessagesRecycleViewAdapter.OnItemLongClickListener itemLongClickListener = new InboxMessagesRecycleViewAdapter.OnItemLongClickListener() {
        private void refreshItemAfterPreview(int position) {
            refreshItemIfIdle(position);
        }

        // Only a preview opened with needsRefresh marks the message viewed. The row is refreshed a
        // second later through refreshItemIfIdle, which skips the refresh while a preview is still
        // visible or a layout pass is running.
        private void onFlashPreviewClosed(boolean needsRefresh, InboxMessage message, int position) {
            if (needsRefresh) {
                markMessageSeen(message);
                handler3.postDelayed(() -> refreshItemAfterPreview(position), 1000L);
            }
        }

        // Chooses the dialog by permission: copy and delete gives a two-item list, copy alone a
        // one-item list, and delete alone goes straight to confirmation. With neither permission,
        // or a missing row, nothing is shown.
        private void showMessageOptions(int position, boolean canCopy, boolean canDelete, FragmentActivity activity) {
            InboxMessage msg = messagesAdapter.getItemAt(position);
            if (msg != null) {
                if (canCopy && canDelete) {
                    String[] options = new String[2];
                    options[0] = getString(R.string.tw_copy);
                    options[1] = getString(R.string.tw_delete);

                    showMessageOptionsDialog(activity, msg, options);
                } else if (canCopy) {
                    String[] options = new String[1];
                    options[0] = getString(R.string.tw_copy);

                    showMessageOptionsDialog(activity, msg, options);
                } else if (canDelete) {
                    confirmDeleteMessage(activity, msg);
                }
            }
        }

        @Override
        public void onItemLongClick(View view, int position, boolean canCopy, boolean canDelete) {
            withActivity(activity -> showMessageOptions(position, canCopy, canDelete, activity));
        }

        @Override
        public void onFlashMessageClick(View view, int position, boolean needsRefresh) {
            // Picks the preview kind from the first content found, in this order: giphy, text,
            // photo, audio, video, sticker URL. For media, a local file recorded on an unsent
            // message is preferred when it still exists on disk.
            InboxService inboxService = TwineApplication.getInstance().getInboxService();
            final InboxMessage item = messagesAdapter != null ? messagesAdapter.getItemAt(position) : null;
            if (inboxService != null && item != null) {
                if (item.getGiphyContent() != null && !TextUtils.isEmpty(item.getGiphyContent().getOriginalUrl())) {
                    flashMessagePreviewFragment = InboxFlashMessagePreviewDialogFragment.newPhotoInstance(item.getGiphyContent().getOriginalUrl());
                } else if (!TextUtils.isEmpty(item.getContent()) && !item.getContent().contains("Sticker")) {
                    flashMessagePreviewFragment = InboxFlashMessagePreviewDialogFragment.newTextInstance(item.getContent());
                } else if (item.getAttachedPhoto() != null && (!TextUtils.isEmpty(item.getPhotoPath()) || !TextUtils.isEmpty(item.getAttachedPhoto().getUrl()))
                        && !"sticker".equals(item.getMessageType())) {
                    String smallPhotoUrl = item.getAttachedPhoto().getUrl();
                    String photoPath = smallPhotoUrl;
                    if (item.isLocal() && item.getPhotoPath() != null && !TextUtils.isEmpty(item.getPhotoPath())) {
                        File imageFile = new File(item.getPhotoPath());

                        if (imageFile.exists()) {
                            photoPath = "file://" + item.getPhotoPath();
                        }
                    }
                    flashMessagePreviewFragment = InboxFlashMessagePreviewDialogFragment.newPhotoInstance(photoPath);
                } else if (item.getAttachedAudio() != null && (!TextUtils.isEmpty(item.getAudioPath()) || !TextUtils.isEmpty(item.getAttachedAudio().getUrl()))) {
                    String audioPath = item.getAttachedAudio().getUrl();

                    if (item.isLocal() && !TextUtils.isEmpty(item.getAudioPath())) {
                        File imageFile = new File(item.getAudioPath());

                        if (imageFile.exists()) {
                            audioPath = item.getAudioPath();
                        }
                    }
                    flashMessagePreviewFragment = InboxFlashMessagePreviewDialogFragment.newAudioInstance(audioPath, position);
                } else if (item.getAttachedVideo() != null && (!TextUtils.isEmpty(item.getVideoPath()) || !TextUtils.isEmpty(item.getAttachedVideo().getVideoUrl()))) {
                    // A local video file serves as both the thumbnail source and the playback
                    // source, replacing both remote URLs.
                    String thumbnailPath = item.getAttachedVideo().getThumbnailUrl();
                    String videoPath = item.getAttachedVideo().getVideoUrl();

                    if (item.isLocal() && !TextUtils.isEmpty(item.getVideoPath())) {
                        File videoFile = new File(item.getVideoPath());

                        if (videoFile.exists()) {
                            thumbnailPath = item.getVideoPath();
                            videoPath = item.getVideoPath();
                        }
                    }
                    flashMessagePreviewFragment = InboxFlashMessagePreviewDialogFragment.newVideoInstance(item.getConversationId(), item.getId(), thumbnailPath, videoPath);
                } else if (!TextUtils.isEmpty(item.getStickerUrl())) {
                    flashMessagePreviewFragment = InboxFlashMessagePreviewDialogFragment.newPhotoInstance(item.getStickerUrl());
                }

                // The close listener captures this message and position, so the delayed refresh
                // targets the row that was opened.
                if (flashMessagePreviewFragment != null) {
                    flashMessagePreviewFragment.setOnPreviewClosedListener(() -> onFlashPreviewClosed(needsRefresh, item, position));
                    flashMessagePreviewFragment.show(getParentFragmentManager(), InboxFlashMessagePreviewDialogFragment.class.getSimpleName());
                }
            }
        }
    };

    /**
     * Showing the verify banner also hides the icebreaker extras, so the two never overlap above
     * the input bar.
     */
    private void setVerifyPhotoBannerVisible(boolean visible) {
        if (visible) {
            binding.verifyNoticeCard.setVisibility(View.VISIBLE);
            binding.verifyNoticeText.setText(getString(R.string.tw_verify_photo_chat_title));
            // hideInputExtras hides the generator button in the new layout, or the inline list and
            // its touch overlay in the old one.
            hideInputExtras();
        } else {
            binding.verifyNoticeCard.setVisibility(View.GONE);
        }
    }

    /**
     * Called through refreshMessageList each time a conversation is loaded or re-checked. It
     * creates a new adapter over the current conversation and re-derives every banner, header and
     * input state from the current fields.
     */
    private void setupMessagesAdapter(FragmentActivity activity) {
        // Registers this conversation as active with the inbox service before the adapter is
        // built.
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            inboxService.setActiveConversation(conversation);
        }
        setupAudioPlayer();
        // The adapter shares audioPlayer, the current user and the conversation. setupAudioPlayer
        // runs first so player callbacks can map message ids to rows of this adapter.
        messagesAdapter = new InboxMessagesRecycleViewAdapter(audioPlayer, activity, user, conversation, itemClickListener, itemLongClickListener, this, itemRetryClickListener);
        binding.messagesRecycler.setAdapter(messagesAdapter);
        binding.messagesRecycler.addOnScrollListener(scrollListener);
        setupScrollPadding();
        // Posts the first adapter refresh; the padding setup above may defer itself until the app
        // bar has been measured.
        scheduleRefresh();

        // Starts a background member refresh when any participant's cached data is stale.
        loadUsersIfStale();

        // The partner name may be masked by getPartnerName for pending encounters; an empty name
        // leaves the power account text unchanged.
        String targetName = getPartnerName();
        if (!TextUtils.isEmpty(targetName)) {
            String powerAccount = String.format(Locale.US, getString(R.string.tw_plus_power_account_conversation), targetName);
            if (isAdded()) {
                SpannableStringBuilder ssb;
                ssb = TwineUtils.applySpans(powerAccount, null, targetName);
                binding.powerAccountText.setText(ssb, TextView.BufferType.SPANNABLE);
            }
        }

        // The calls below recompute header, send permission, icebreakers, remind card and
        // auto-delete from the fields now set. Each method guards its own null cases.
        scrollToBottom();
        updateConversationHeader(true);
        updateSendStateUi();
        loadIcebreakersIfNeeded();
        updateRemindedVisibility();
        updateAutoDeleteState();
    }

    /**
     * Each callback finds the row by message id, writes progress and position into that message's
     * attached audio info, and notifies the row with the message as payload. A position of -1
     * means the message is not in the list and is skipped.
     */
    private void setupAudioPlayer() {
        audioPlayer.setPlayerCallback(new AudioPlayer.PlayerCallback() {
            @Override
            public void onAudioChanged(AudioMessageModel previous, AudioMessageModel current) {
                // When playback switches messages, the previous row is reset to zero progress, so
                // at most one row shows a moving position.
                if (previous != null) {
                    int position = messagesAdapter.getPositionByMessageId(previous.getMessageId());
                    if (position != -1) {
                        InboxMessage message = messagesAdapter.getItemAt(position);
                        if (message != null) {
                            InboxMediaInfo info = message.getAttachedAudio();
                            info.setProgress(0.0F);
                            info.setCurrentPosition(0);
                            messagesAdapter.notifyItemChanged(position, message);
                        }
                    }
                }
                // The new message's row takes the starting progress and position reported by the
                // player.
                int position = messagesAdapter.getPositionByMessageId(current.getMessageId());
                if (position != -1) {
                    InboxMessage message = messagesAdapter.getItemAt(position);
                    if (message != null) {
                        InboxMediaInfo info = message.getAttachedAudio();
                        info.setProgress(current.getProgress());
                        info.setCurrentPosition(current.getCurrentPosition());
                        messagesAdapter.notifyItemChanged(position, message);
                    }
                }
            }

            // When playback finishes, the row is reset to zero so it shows as unplayed again.
            @Override
            public void onAudioCompleted(AudioMessageModel model) {
                int position = messagesAdapter.getPositionByMessageId(model.getMessageId());
                if (position != -1) {
                    InboxMessage message = messagesAdapter.getItemAt(position);
                    if (message != null) {
                        InboxMediaInfo info = message.getAttachedAudio();
                        info.setProgress(0.0F);
                        info.setCurrentPosition(0);
                        messagesAdapter.notifyItemChanged(position, message);
                    }
                }
            }

            // Progress comes from the model's audio message, while the position comes from the
            // player state itself.
            @Override
            public void onProgressChanged(PlayerStateModel model) {
                int position = messagesAdapter.getPositionByMessageId(model.getAudioMessage().getMessageId());
                if (position != -1) {
                    InboxMessage message = messagesAdapter.getItemAt(position);
                    if (message != null) {
                        InboxMediaInfo info = message.getAttachedAudio();
                        info.setProgress(model.getAudioMessage().getProgress());
                        info.setCurrentPosition(model.getCurrentPosition());
                        messagesAdapter.notifyItemChanged(position, message);
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * One stale or avatar-less member is enough to fetch the whole user list once. The return
     * after subscribing keeps a single call from starting more than one request.
     */
    private void loadUsersIfStale() {
        if (conversation == null) return;
        for (int i = 0; i < conversation.getUsers().size(); i++) {
            InboxUser conversationMember = conversation.getUsers().get(i);
            // refresh member info that is older than 30 minutes or has no avatar
            if (System.currentTimeMillis() - conversationMember.getLastUpdatedAt() > 1800000L || TextUtils.isEmpty(conversationMember.getAvatarUrl())) {
                // The fetch runs on the schedulers that SchedulerUtils.applySingleSchedulers
                // supplies, and AutoDispose cancels it when this fragment is destroyed.
                Single.fromCallable(this::loadConversationUsers)
                        .compose(SchedulerUtils.applySingleSchedulers())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(this::syncMessages, Log::logThrowable);
                return;
            }
        }
    }

    /**
     * Returns an empty list instead of null when the service is missing, because a Single cannot
     * emit null.
     */
    private ArrayList loadConversationUsers() {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            return inboxService.getConversationUsers(conversation.getId());
        }
        return new ArrayList(0);
    }

    /**
     * An empty result leaves the cached users untouched; otherwise they are handed to the
     * application for this conversation id.
     */
    private void syncMessages(ArrayList list) {
        if (!TwineUtils.isCollectionEmpty(list)) {
            TwineApplication.getInstance().refreshInboxUsers(conversation.getId(), list, false);
        }
    }

    private void observeUserChanges() {
        withActivity(this::observeUserData);
    }

    /**
     * The LiveData emits whenever the inbox service instance changes. A fetch starts only when no
     * conversation is loaded and the id is positive, so target-only launches wait for their first
     * send. The result arrives through conversationCallback.
     */
    private void observeUserData(FragmentActivity activity) {
        TwineApplication application = TwineApplication.getInstance();
        application.getInboxServiceLiveData().observe(this, inboxService -> {
            // The loading indicator shown here is hidden by conversationCallback on both success
            // and failure.
            if (inboxService != null && conversation == null && conversationId > 0) {
                ((BaseTwineActivity) activity).showLoading(false);
                inboxService.fetchConversation(conversationId, conversationCallback);
            }
        });
    }

    /**
     * Cancelled or failed results are dropped, so the input bar never sees them.
     */
    private void onActivityResultReceived(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (stickerInputBar != null) {
                stickerInputBar.onActivityResult(result.getResultCode(), result.getData());
            }
        }
    }

    private void initPhotoFragment() {
        withActivity(this::addPhotoFragment);
    }

    /**
     * Reuses an instance already in the activity's fragment manager under the class-name tag. A
     * new one is added hidden into R.id.photo_fragment, so opening the panel later is only a show
     * transaction.
     */
    private void addPhotoFragment(@NonNull FragmentActivity activity) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        photoFragment = (PhotoFragment) fragmentManager.findFragmentByTag(PhotoFragment.class.getName());
        if (photoFragment == null) {
            photoFragment = PhotoFragment.newInstance(true, true, true, false);
        }
        if (!photoFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.photo_fragment, photoFragment, PhotoFragment.class.getName()).hide(photoFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Opening returns true. Closing returns whether the panel was visible before hiding, so
     * closePhotoPanel tells the input bar whether the close actually did something.
     */
    private boolean togglePhotoFragment(@NonNull final FragmentActivity activity, boolean isOpen) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        photoFragment = (PhotoFragment) fragmentManager.findFragmentByTag(PhotoFragment.class.getName());
        if (photoFragment == null) {
            photoFragment = PhotoFragment.newInstance(true, true, true, false);
        }
        photoFragment.setOnMediaClickListener(this);
        if (isOpen) {
            if (!photoFragment.isAdded()) {
                fragmentManager.beginTransaction().add(R.id.photo_fragment, photoFragment, PhotoFragment.class.getName()).show(photoFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().show(photoFragment).commitAllowingStateLoss();
            }
            return true;
        } else {
            // Visibility is read before the hide transaction, since the transaction would change
            // it.
            final boolean isVisible = photoFragment.isVisible();
            if (photoFragment.isAdded()) {
                fragmentManager.beginTransaction().hide(photoFragment).commitAllowingStateLoss();
            }
            return isVisible;
        }
    }

    /**
     * All listed views share one click listener that debounces taps; the endless and layout
     * listeners drive loading older messages.
     */
    private void setupClickListeners() {
        binding.unblockButton.setOnClickListener(clickListener);
        binding.newMessageText.setOnClickListener(clickListener);
        binding.powerAccountCard.setOnClickListener(clickListener);
        binding.sayHiLayout.setOnClickListener(clickListener);
        binding.scrollBottomFab.setOnClickListener(clickListener);
        binding.verifyNoticeCard.setOnClickListener(clickListener);

        binding.generateIcebreakerLayout.setOnClickListener(clickListener);

        // Reaching the top of the list calls updateLoadingIndicator, which both shows the spinner
        // and requests the next page.
        endlessScrollListener = new BottomEndlessRecyclerViewScrollListener((LinearLayoutManager) binding.messagesRecycler.getLayoutManager()) {
            @Override
            public void onLoadMore(int firstVisibleItemPosition, int totalItemsCount) {
                updateLoadingIndicator();
            }
        };
        binding.messagesRecycler.addOnScrollListener(endlessScrollListener);
        binding.messagesRecycler.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * A first message reports back with isNewConversation. On success, only the id is stored, and
     * the conversation loads later when NewConversationEvent arrives. On failure, the loading
     * state is cleared and the error code may replace the send verdict.
     */
    private void handleSendMessageResult(InboxSendMessageEvent event, FragmentActivity activity) {
        if (event.isNewConversation()) {
            if ("success".equalsIgnoreCase(event.getStatus())) {
                conversationId = event.getConversationId();
            } else {
                ((BaseTwineActivity) activity).hideLoading();
                Throwable throwable = event.getError();
                if (throwable != null) {
                    TwineDialogHelper.showErrorDialog(activity, throwable.getMessage(), null);
                }
                if (!TextUtils.isEmpty(event.getErrorCode())) {
                    // Converting the code lets the remind and verify banners and the input state
                    // reflect why the first message was refused.
                    canSendMessage = CanSendMessageWrapper.fromError(event.getErrorCode());
                }
                updateSendStateUi();
                updateRemindedVisibility();
            }
        } else if (conversation != null && event.getConversationId() == conversation.getId()) {
            // Updates for other conversations are ignored. For this one, the list is refreshed and
            // scrolled so the sent message's new status shows.
            scheduleRefresh();
            scrollToBottom();
            scheduleRefresh();
            if ("failed".equalsIgnoreCase(event.getStatus())) {
                ((BaseTwineActivity) activity).hideLoading();
                Throwable throwable = event.getError();
                if (throwable != null) {
                    // Prefers the server's parsed error text and falls back to the throwable's own
                    // message when parsing yields nothing.
                    String errorMessage = TwineApplication.getInstance().getRetrofitHelper().parseErrorMessage(throwable, getString(R.string.tw_error_unknown));
                    if (!TextUtils.isEmpty(errorMessage)) {
                        TwineDialogHelper.showErrorDialog(getContext(), errorMessage, null);
                    } else if (!TextUtils.isEmpty(throwable.getMessage())) {
                        TwineDialogHelper.showErrorDialog(activity, throwable.getMessage(), null);
                    }
                }
                if (!TextUtils.isEmpty(event.getErrorCode())) {
                    canSendMessage = CanSendMessageWrapper.fromError(event.getErrorCode());
                }
                updateSendStateUi();
                updateRemindedVisibility();
            }
        }
    }

    /**
     * Produces one of three outcomes. A response becomes the new verdict. An HTTP error typed
     * "account_is_not_found" becomes a synthetic non-sendable verdict. Any other failure shows a
     * toast and finishes the activity. When a verdict stands, the list is rebuilt or the
     * conversation is fetched.
     */
    private void handleCanSendResponse(int eventConversationId, CanSendMessageResponse canSendMessageResponse, Throwable throwable) {
        if (canSendMessageResponse != null) {
            canSendMessage = new CanSendMessageWrapper(canSendMessageResponse);
        } else if (throwable != null) {
            // Non-HTTP failures skip the account check and go straight to the finishing toast
            // through showErrorAndFinish.
            if (throwable instanceof HttpException) {
                BaseError baseError = TwineApplication.getInstance().getRetrofitHelper().parseError(throwable);
                if (baseError == null || !"account_is_not_found".equals(baseError.getErrorType())) {
                    withActivity(activity -> showFatalErrorAndFinish(throwable, activity));
                    return;
                }
                // The synthetic verdict keeps the screen open with sending blocked, since
                // isMessageSendAllowed rejects "account_is_not_found".
                CanSendMessageResponse canSendMessageResponse1 = new CanSendMessageResponse();
                canSendMessageResponse1.setCanSend(false);
                ArrayList verificationErrors = new ArrayList<>(Collections.singletonList("account_is_not_found"));
                canSendMessageResponse1.setErrors(verificationErrors);
                canSendMessage = new CanSendMessageWrapper(canSendMessageResponse1);

            } else {
                withActivity(activity -> showErrorAndFinish(throwable, activity));
                return;
            }
        }

        // With a conversation already loaded, the adapter and block state are rebuilt under the
        // new verdict.
        if (conversation != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).hideLoading();
            }
            refreshMessageList();
            refreshBlockedState();
        } else {
            // Without a conversation, the event's own id is used for the fetch, because the local
            // conversationId may still be 0.
            InboxService inboxService = TwineApplication.getInstance().getInboxService();
            if (inboxService != null) {
                inboxService.fetchConversation(eventConversationId, conversationCallback);
            }
        }
    }

    /**
     * Both helpers show the throwable's message as a short toast and then finish the hosting
     * activity.
     */
    private static void showFatalErrorAndFinish(Throwable throwable, FragmentActivity activity) {
        Toast.makeText(activity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    private static void showErrorAndFinish(Throwable throwable, FragmentActivity activity) {
        Toast.makeText(activity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * Reacts only to the event for this screen. A loaded conversation just refreshes. A pending
     * one matching conversationId loads from the service cache on success, and the activity is
     * finished on any other status.
     */
    private void handleNewConversation(NewConversationEvent event, FragmentActivity activity) {
        ((BaseTwineActivity) activity).hideLoading();
        if (conversation != null) {
            if (conversation.getId() == event.getConversationId()) {
                scheduleRefresh();
            }
        } else if (event.getConversationId() == conversationId) {
            InboxService inboxService = TwineApplication.getInstance().getInboxService();
            // The cached conversation is read off the main thread and applied in
            // onConversationLoaded; AutoDispose cancels it when the fragment is destroyed.
            if (inboxService != null && "success".equalsIgnoreCase(event.getStatus())) {
                Single.fromCallable(() -> loadOrCreateConversation(inboxService))
                .compose(SchedulerUtils.applySingleSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(conv -> onConversationLoaded(inboxService, conv), Log::logThrowable);
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Returns an empty InboxConversation rather than null, because Single.fromCallable cannot emit
     * null; onConversationLoaded then rejects it by its zero id.
     */
    private InboxConversation loadOrCreateConversation(InboxService inboxService) {
        InboxConversation conv = inboxService.getCachedConversation(conversationId);
        return conv == null ? new InboxConversation() : conv;
    }

    /**
     * Ignores a missing or zero-id conversation. Encounter tracking fires only on the first load,
     * while conversation is still null.
     */
    private void onConversationLoaded(InboxService inboxService, InboxConversation conv) {
        if (conv == null || conv.getId() == 0) {
            return;
        }
        // This check runs before conversation is assigned below, so a reload does not track the
        // encounter a second time.
        if (conversation == null && conv.isEncounterConversation()) {
            TrackingUtil.trackEncounterConversation(getTrackingConversationType());
        }
        conversation = conv;
        conversationId = conversation.getId();
        inboxUser = inboxService.getCurrentInboxUser(conversation);
        conversationUser = inboxService.getTargetInboxUser(conversation);
        refreshMessageList();
        refreshBlockedState();
        binding.messagesRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * The three upload-failure handlers remove the local placeholder message by object equality
     * and schedule a refresh so the row disappears.
     */
    private void handleVideoUploadFailed(InboxUploadVideoEvent event, FragmentActivity activity) {
        Toast.makeText(activity, activity.getString(R.string.inbox_message_send_failed), Toast.LENGTH_SHORT).show();
        conversation.getMessages().remove(event.getMessage());
        scheduleRefresh();
    }

    private void handlePhotoUploadFailed(InboxUploadPhotosEvent event, FragmentActivity activity) {
        Toast.makeText(activity, activity.getString(R.string.inbox_message_send_failed), Toast.LENGTH_SHORT).show();
        conversation.getMessages().remove(event.getMessage());
        scheduleRefresh();
    }

    private void handleAudioUploadFailed(InboxUploadAudioEvent event, FragmentActivity activity) {
        Toast.makeText(activity, activity.getString(R.string.inbox_message_send_failed), Toast.LENGTH_SHORT).show();
        conversation.getMessages().remove(event.getMessage());
        scheduleRefresh();
    }

    /**
     * Gives the message list a bottom margin equal to the app bar's measured height. If the bar is
     * not measured yet, a one-shot global layout listener retries after the next layout pass, and
     * only then is the offset listener attached.
     */
    private void setupScrollPadding() {
        if (binding.appBarLayout.getMeasuredHeight() > 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.messagesRecycler.getLayoutParams();
            lp.setMargins(0, 0, 0, binding.appBarLayout.getMeasuredHeight());

            binding.messagesRecycler.requestLayout();
            binding.appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
        } else {
            // The listener removes itself before retrying, so the retry runs once per layout that
            // still lacks a height.
            binding.appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (binding.appBarLayout.getViewTreeObserver().isAlive()) {
                        binding.appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    setupScrollPadding();
                }
            });
        }
    }

    /**
     * Keeps the list's bottom margin equal to the app bar's visible height, which is the measured
     * height plus verticalOffset; the offset is zero or negative. It also fades in the collapsed
     * encounter header once the expanded one is nearly scrolled away.
     */
    private final AppBarLayout.BaseOnOffsetChangedListener offsetChangedListener = new AppBarLayout.BaseOnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            try {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) binding.messagesRecycler.getLayoutParams();
                // The margin is updated only when it is already positive or the list holds fewer
                // than six items, and only when it differs from the visible height. This avoids a
                // layout request on every offset tick.
                if ((mp.bottomMargin > 0 || (messagesAdapter != null && messagesAdapter.getItemCount() < 6)) && mp.bottomMargin != appBarLayout.getMeasuredHeight() + verticalOffset) {
                    // For example, a height of 300 and an offset of -120 give a margin of 180.
                    int bottomPadding = appBarLayout.getMeasuredHeight() + verticalOffset;
                    // The new margin is applied when the list cannot scroll in either direction,
                    // or while the bar is collapsing (negative offset).
                    if (!binding.messagesRecycler.canScrollVertically(-1) && !binding.messagesRecycler.canScrollVertically(1)) {
                        mp.setMargins(0, 0, 0, bottomPadding);
                        binding.messagesRecycler.requestLayout();
                    } else if (verticalOffset < 0) {
                        mp.setMargins(0, 0, 0, bottomPadding);
                        binding.messagesRecycler.requestLayout();
                    }
                }

                if (conversation != null && conversation.isEncounterConversation()) {
                    // The collapsed header becomes visible once the remaining app bar height is no
                    // greater than that header's own height, and is hidden otherwise.
                    final int offset = appBarLayout.getMeasuredHeight() + verticalOffset;
                    if (offset <= binding.collapsedEncounterHeader.encounterLayout.getHeight()) {
                        if (binding.collapsedEncounterHeader.encounterLayout.getVisibility() != View.VISIBLE) {
                            ViewExtensionsKt.setVisibilityWithFade(binding.collapsedEncounterHeader.encounterLayout, View.VISIBLE, 300L);
                        }
                    } else {
                        if (binding.collapsedEncounterHeader.encounterLayout.getVisibility() != View.INVISIBLE) {
                            ViewExtensionsKt.setVisibilityWithFade(binding.collapsedEncounterHeader.encounterLayout, View.INVISIBLE, 300L);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Replaces the holder fragment in R.id.inputbar_holder_frame and executes the transaction at
     * once, so the holder attaches during view creation; it reports back through onInputBarReady.
     */
    private void setupInputBar() {
        StickerHolderFragment stickerHolderFragment = StickerHolderFragment.newInstance(this, TwineCredentials.stickerApiKey);

        FragmentManager fragmentManager = getChildFragmentManager();
        // commitAllowingStateLoss lets this run even if state has already been saved;
        // executePendingTransactions then requires that it not be called from inside another
        // transaction.
        fragmentManager.beginTransaction().replace(R.id.inputbar_holder_frame, stickerHolderFragment).commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();

        binding.stickersKeyboard.setListener(this::refreshInputBarLayout);
    }

    /**
     * Only the first ready input bar is adopted; later callbacks are ignored once stickerInputBar
     * is set.
     */
    @Override
    public void onInputBarReady(StickerInputBar inputBar) {
        if (stickerInputBar == null) {
            withActivity(activity -> setupStickerInputBar(inputBar, activity));
        }
    }

    /**
     * Wires the bar's action handler and colors, loads the current user, and then disables input.
     * updateSendStateUi re-enables it once a send verdict and feedUser are both known.
     */
    private void setupStickerInputBar(@NonNull StickerInputBar inputBar, @NonNull FragmentActivity activity) {
        stickerInputBar = inputBar;
        stickerInputBar.setFragmentManager(getChildFragmentManager());
        stickerInputBar.setInputBarActionHandler(inputBarActionHandler);

        user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && user.getUserSetting() != null) {
            stickerInputBar.setEnterKeyToSend(user.getUserSetting().isEnterKeyToSend());
        }
        stickerInputBar.setFlashColor(ContextCompat.getColor(activity, R.color.colorStickerFlash));
        stickerInputBar.setIconColor(ContextCompat.getColor(activity, R.color.tw_inputbar_color_unselected));
        stickerInputBar.setActiveColor(ContextCompat.getColor(activity, R.color.tw_primaryColor));

        stickerInputBar.setEnabled(true);
        stickerInputBar.setEnableText(true);
        stickerInputBar.setEnableAudio(true);
        stickerInputBar.setEnablePhotoAndVideo(true);
        // Every input kind is switched on above, but input stays locked until isMessageSendAllowed
        // is confirmed.
        stickerInputBar.disableInput("");
        // If the conversation loaded before the bar was ready, its state (left status, latest
        // messages, seen, block) is applied now.
        if (conversation != null) {
            refreshConversationState();
        }
    }

    /**
     * Recomputed after every change to send permission or message list, since auto-delete
     * eligibility depends on both.
     */
    private void updateAutoDeleteState() {
        if (stickerInputBar != null) {
            stickerInputBar.setEnableAutoDelete(isAutoDeleteEnabled());
        }
    }

    /**
     * Paid accounts may always use auto-delete. Free or unknown users may use it only when sending
     * is allowed and conversation.hasUnreadMessages() is true.
     */
    private boolean isAutoDeleteEnabled() {
        if (user == null || user.isFreeAccount()) {
            return isMessageSendAllowed() && conversation != null &&
                    conversation.hasUnreadMessages();
        }
        return true;
    }

    /**
     * Routes input bar actions to this fragment. Callbacks that need the activity go through
     * withActivity, and photo or video sends pass through a nudity check first.
     */
    private final InputBarActionHandler inputBarActionHandler = new InputBarActionHandler() {
        @Override
        public void onPhotoClick() {
            InboxConversationFragment.this.withActivity(this::openPhotoPanel);
        }

        @Override
        public void onMediaPickerClick() {
            InboxConversationFragment.this.withActivity(this::openMediaPicker);
        }

        @Override
        public void onAutoDeleteIconShown(View view) {
            InboxConversationFragment.this.withActivity(activity -> showAutoDeleteTutorial(activity, view));
        }

        // Reports whether a visible photo panel was hidden, so the input bar can tell if the close
        // did anything.
        @Override
        public boolean closePhotoPanel() {
            if (getActivity() != null) {
                return togglePhotoFragment(getActivity(), false);
            } else {
                return false;
            }
        }

        // Giphy messages skip the size check path's file reads, since they carry no local path; a
        // null build from missing image data sends nothing.
        @Override
        public void onGiphySelected(GiphyData data) {
            InboxMessage giftMessage = buildGiphyMessage(data);
            if (giftMessage != null) {
                sendMessage(giftMessage);
                clearInputText();
                TrackingUtil.trackMessageSent("giphy");
            }
        }

        @Override
        public void onStickerClick() {

        }

        @Override
        public void onShowMessage(@NonNull String message) {
            InboxConversationFragment.this.withActivity(activity -> showToast(message, activity));
        }

        @Override
        public void onSendData(InputBarData data) {
            if (data != null) {
                InboxConversationFragment.this.withActivity(activity -> handleInputBarData(data, activity));
            }
        }

        // When the giphy panel opens over the inline icebreakers, or whenever the generator button
        // is shown, the extras are hidden. When it closes in the old layout, icebreakers, the
        // remind card and auto-delete are re-evaluated.
        @Override
        public void onGiphyPanelVisibilityChanged(boolean isVisible) {
            // The generator-button condition does not depend on isVisible, so in the new layout
            // any visibility change hides the button.
            if ((isVisible && binding.iceBreakerContentLayout.getVisibility() == View.VISIBLE) ||
                    binding.generateIcebreakerLayout.getVisibility() == View.VISIBLE) {
                hideInputExtras();
            } else if (!isVisible && iceBreakerAdapter != null) {
                loadIcebreakersIfNeeded();
                updateRemindedVisibility();
                updateAutoDeleteState();
            }
            binding.giphyImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        // The panel opens only when needsStoragePermission returns false.
        private void openPhotoPanel(@NonNull final FragmentActivity activity) {
            if (!((BaseTwineActivity) activity).needsStoragePermission()) {
                togglePhotoFragment(activity, true);
            }
        }

        // The activity's picker receives the current auto-delete eligibility so the picker flow
        // can offer the same option.
        private void openMediaPicker(@NonNull final FragmentActivity activity) {
            ((InboxConversationActivity) activity).openMediaPicker(InboxConversationFragment.this, PHOTO_VIDEO_REQUEST_CODE, isAutoDeleteEnabled());
        }

        // The long toast surfaces messages coming from the input bar itself.
        private void showToast(@NonNull String message, @NonNull FragmentActivity activity) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }

        // Shows the auto-delete tutorial at most once. The preference is cleared right after
        // showing, and the tutorial appears only while auto-delete is available.
        private void showAutoDeleteTutorial(@NonNull FragmentActivity activity, View view) {
            if (UserSharedPrefs.getInstance().shouldShowAutoDeleteTutorial(activity) && isAutoDeleteEnabled()) {
                TwineTutorialHelper.createAutoDeleteTutorial(activity, view, null).show();
                UserSharedPrefs.getInstance().setShouldShowAutoDeleteTutorial(activity, false);
            }
        }

        // Photos and videos go through a nudity check on the io scheduler before sending; text and
        // audio are built and sent at once. The check is scoped to the process lifecycle rather
        // than this fragment, so leaving the screen does not cancel it.
        private void handleInputBarData(@NonNull InputBarData inputBarData, @NonNull FragmentActivity activity) {
            if (inputBarData.getType() == InputBarData.Type.PHOTO) {
                // Both completion and error hide the activity's loading indicator; the error path
                // posts it to the UI thread explicitly.
                Completable.fromAction(() -> checkPhotoNudity(activity, inputBarData))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(((InboxConversationActivity) activity)::hideLoading, e -> {
                            activity.runOnUiThread(((InboxConversationActivity) activity)::hideLoading);
                            e.printStackTrace();
                        });
            } else if (inputBarData.getType() == InputBarData.Type.VIDEO) {
                Completable.fromAction(() -> checkVideoNudity(activity, inputBarData))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get().getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(((InboxConversationActivity) activity)::hideLoading, e -> {
                            activity.runOnUiThread(((InboxConversationActivity) activity)::hideLoading);
                            e.printStackTrace();
                        });
            } else {
                InboxMessage inboxMessage = buildMessageFromInput(inputBarData);
                sendMessage(inboxMessage);
                clearInputText();
            }
        }

        // After a photo or video is sent, handleBackPressed closes the photo panel when it is
        // showing.
        private void sendPhotoMessage(@NonNull InputBarData inputBarData) {
            InboxMessage inboxMessage = buildMessageFromInput(inputBarData);
            sendMessage(inboxMessage);
            handleBackPressed();
        }

        private void sendVideoMessage(@NonNull InputBarData inputBarData) {
            InboxMessage inboxMessage = buildMessageFromInput(inputBarData);
            sendMessage(inboxMessage);
            handleBackPressed();
        }

        // Shows loading, then loads the full bitmap with a blocking Glide submit().get(). That
        // call must stay off the main thread, which handleInputBarData ensures. Images scoring at
        // or above the 0.85 threshold, as judged by the detector, get a warning instead of a send.
        private void checkPhotoNudity(@NonNull FragmentActivity activity, @NonNull InputBarData inputBarData) throws InterruptedException, ExecutionException {
            activity.runOnUiThread(() -> ((InboxConversationActivity) activity).showLoading(false));
            Bitmap fullPhotoBmp = GlideApp.with(activity).asBitmap().load(new File(inputBarData.getPhotoPath())).submit().get();
            // The input text is cleared in both outcomes, so a rejected photo does not leave a
            // caption behind.
            MlKitDetector.INSTANCE.detectNudityInImage(fullPhotoBmp, 0.85f, (isNude, score, bitmap) -> {
                if (isNude) {
                    TwineDialogHelper.showWarningDialog(activity, getString(R.string.tw_warning), getString(R.string.tw_warning_photo_nudity), null);
                } else {
                    // Sending is posted to the UI thread because it touches the adapter and views.
                    activity.runOnUiThread(() -> sendPhotoMessage(inputBarData));
                }
                clearInputText();
                return null;
            });
        }

        // Same flow as the photo check, applied to the video file path with the same 0.85
        // threshold.
        private void checkVideoNudity(@NonNull FragmentActivity activity, @NonNull InputBarData inputBarData) throws IOException {
            activity.runOnUiThread(() -> ((InboxConversationActivity) activity).showLoading(false));
            MlKitDetector.INSTANCE.detectNudityInVideo(inputBarData.getVideoPath(), 0.85f, (isNude, score, url) -> {
                if (isNude) {
                    TwineDialogHelper.showWarningDialog(activity, getString(R.string.tw_warning), getString(R.string.tw_warning_video_nudity), null);
                } else {
                    activity.runOnUiThread(() -> sendVideoMessage(inputBarData));
                }
                clearInputText();
                return null;
            });
        }
    };

    /**
     * Builds an unsent local message. Media messages get an empty info object plus the local file
     * path, and the upload later fills in remote URLs. Without a conversation, only the sender id
     * is set, for sendFirstMessage.
     */
    private InboxMessage buildMessageFromInput(@NonNull InputBarData inputBarData) {
        InboxMessage inboxMessage = new InboxMessage();
        String eventName = null;
        // With a conversation present, the author comes from the field user and the inboxUser
        // resolved for this conversation.
        if (conversation != null) {
            inboxMessage.setConversationId(conversation.getId());
            inboxMessage.setUserId(user.getInboxUserId());
            inboxMessage.setUser(inboxUser);
        } else {
            User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                inboxMessage.setUserId(currentUser.getInboxUserId());
            }
        }
        inboxMessage.setFlashDuration(inputBarData.getFlashDuration());
        // The local flag marks the message as not yet confirmed by the server; the flash preview
        // uses it to choose on-disk files.
        inboxMessage.setLocal(true);
        if (inputBarData.getType() == InputBarData.Type.TEXT) {
            eventName = "text";
            inboxMessage.setContent(inputBarData.getText());
        } else if (inputBarData.getType() == InputBarData.Type.AUDIO) {
            eventName = "audio";
            InboxMediaInfo attachedAudio = new InboxMediaInfo();
            inboxMessage.setAttachedAudio(attachedAudio);
            inboxMessage.setAudioPath(inputBarData.getAudioPath());
        } else if (inputBarData.getType() == InputBarData.Type.PHOTO) {
            eventName = "img";
            InboxPhotoInfo attachedPhoto = new InboxPhotoInfo();
            inboxMessage.setAttachedPhoto(attachedPhoto);
            inboxMessage.setPhotoPath(inputBarData.getPhotoPath());
        } else if (inputBarData.getType() == InputBarData.Type.VIDEO) {
            eventName = "video";

            InboxMediaInfo attachedVideo = new InboxMediaInfo();
            inboxMessage.setVideoPath(inputBarData.getVideoPath());
            inboxMessage.setAttachedVideo(attachedVideo);
        }

        // The tracked event name is null for input types other than the four handled above.
        TrackingUtil.trackMessageSent(eventName);

        return inboxMessage;
    }

    /**
     * Validates attachment size, then sends. An existing conversation gets the message appended
     * locally first so it shows at once. Otherwise sendFirstMessage creates the conversation, and
     * the outcome returns as InboxSendMessageEvent and NewConversationEvent. Nothing happens while
     * the inbox service is missing.
     */
    private void sendMessage(InboxMessage inboxMessage) {
        // A rejected attachment shows its size toast from isAttachmentSizeValid and is not added
        // to the list.
        if (!isAttachmentSizeValid(inboxMessage)) {
            return;
        }
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            if (conversation != null) {
                // The local append happens before the network send, so a failed upload can later
                // remove this exact object by equality.
                appendMessage(inboxMessage);
                inboxService.sendMessage(conversation, inboxMessage);
                updateRemindedVisibility();
                hideInputExtras();
            } else {
                User currentUser = UserDataManager.INSTANCE.getCurrentUser();
                if (currentUser != null) {
                    // hideActivityLoading calls showLoading(false) on the activity, and the
                    // send-result handlers hide it again.
                    withActivity(InboxConversationFragment::hideActivityLoading);
                    inboxService.sendFirstMessage(inboxMessage, targetInboxUserId, currentUser.getName(), isDirectChatByAd);
                    hideInputExtras();
                }
            }
        }
    }

    private static void hideActivityLoading(FragmentActivity activity2) {
        ((BaseTwineActivity) activity2).showLoading(false);
    }

    /**
     * Adds the message to the conversation's own list, which the adapter reads on refresh, and
     * moves the conversation's last-message time to it.
     */
    private void appendMessage(InboxMessage inboxMessage) {
        conversation.getMessages().add(inboxMessage);
        conversation.setLastMessageCreatedAt(inboxMessage.getCreatedAt());
        // Refresh is skipped during a layout pass, because RecyclerView rejects adapter changes
        // while computing layout.
        if (!binding.messagesRecycler.isComputingLayout()) {
            scheduleRefresh();
        }
        scrollToBottom();
    }

    /**
     * Reuses the same message object, so no extra row is appended; the conversation is assumed
     * loaded.
     */
    private void retryMessage(InboxMessage inboxMessage) {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            inboxService.sendMessage(conversation, inboxMessage);
        }
    }

    /**
     * A viewedAt of 0 means not yet viewed, so the viewed time is stamped and the server told once
     * per message.
     */
    private void markMessageSeen(InboxMessage message) {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null && message.getViewedAt() == 0L) {
            message.setViewedAt(System.currentTimeMillis());
            message.setViewed(true);
            inboxService.markFlashMessageViewed(message);
        }
    }

    /**
     * The old layout also resets the message list's translation, which toggleIcebreakerPanel may
     * have shifted.
     */
    private void hideInputExtras() {
        if (isNewLayout) {
            binding.generateIcebreakerLayout.setVisibility(View.GONE);
        } else {
            binding.touchView.setVisibility(View.GONE);
            binding.iceBreakerContentLayout.setVisibility(View.GONE);
            binding.messagesRecycler.setTranslationY(0f);
        }
    }

    /**
     * Checks local media size before sending. A photo path passes at once. A video over 25 MB is
     * rejected with a toast, for example 30,000,000 bytes is about 28.6 MB.
     */
    private boolean isAttachmentSizeValid(InboxMessage inboxMessage) {
        if (!TextUtils.isEmpty(inboxMessage.getPhotoPath())) {
            return true;
        }
        if (!TextUtils.isEmpty(inboxMessage.getVideoPath())) {
            // File.length() returns 0 for a missing file, so a missing video passes the check.
            final long fileSize = new File(inboxMessage.getVideoPath()).length();
            final double fileSizeInMB = ((double) fileSize) / (1024 * 1024);
            if (fileSizeInMB > MAX_VIDEO_SIZE_MB) {
                withActivity(InboxConversationFragment::showVideoTooLargeToast);
                return false;
            }
            return true;
        }
        if (!TextUtils.isEmpty(inboxMessage.getAudioPath())) {
            final long fileSize = new File(inboxMessage.getAudioPath()).length();
            final double fileSizeInMB = ((double) fileSize) / (1024 * 1024);
            if (fileSizeInMB > MAX_PHOTO_SIZE_MB) {
                withActivity(InboxConversationFragment::showPhotoTooLargeToast);
                return false;
            }
        }
        return true;
    }

    private static void showVideoTooLargeToast(@NonNull FragmentActivity activity) {
        final String message = activity.getString(R.string.global_maximum_file_size_is_mb, (int) MAX_VIDEO_SIZE_MB);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    private static void showPhotoTooLargeToast(@NonNull FragmentActivity activity) {
        final String message = activity.getString(R.string.global_maximum_file_size_is_mb, (int) MAX_PHOTO_SIZE_MB);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the scroll-to-bottom button when more than ten items sit below the last visible one.
     * For example, 50 items with last visible index 38 gives 38 < 40, so the button shows. It
     * stays hidden while the "new message" pill is shown.
     */
    private void updateScrollToBottomButton() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.messagesRecycler.getLayoutManager();
        if (linearLayoutManager == null || binding.newMessageText.getVisibility() == View.VISIBLE) {
            binding.scrollBottomFab.setVisibility(View.GONE);
        } else if (linearLayoutManager.findLastVisibleItemPosition() < linearLayoutManager.getItemCount() - 10) {
            binding.scrollBottomFab.setVisibility(View.VISIBLE);
        } else {
            binding.scrollBottomFab.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a page load only when no load is running, more pages may exist, the list is
     * non-empty, and the first item's view type is not 0.
     */
    private void updateLoadingIndicator() {
        if (!isLoading && !noMoreMessages && messagesAdapter != null && messagesAdapter.getItemCount() > 0 && messagesAdapter.getItemViewType(0) != 0) {
            fadeLoadingIndicator(true);
        }
    }

    /**
     * The parameter comes from checkUserBlocked; true shows disableLayout over the input area.
     */
    private void setFooterVisible(boolean isBlocked) {
        if (binding != null) {
            binding.disableLayout.setVisibility(isBlocked ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Treats the partner as blocked when UserDataManager.isUserNotInList returns false for their
     * id. It then clears input focus and hides the keyboard. Boxed Booleans are returned so the
     * result can travel through a Single.
     */
    private Boolean checkUserBlocked(FragmentActivity fragmentActivity) {
        if (conversationUser != null && !UserDataManager.INSTANCE.isUserNotInList(conversationUser.getUserId())) {
            if (stickerInputBar != null) {
                stickerInputBar.clearFocus();
                KeyboardUtil.hideKeyboard(fragmentActivity, stickerInputBar.getWindowToken());
            }
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * Does nothing until a conversation is loaded, since conversationUser is resolved together
     * with it.
     */
    final void refreshBlockedState() {
        if (conversation != null) {
            withActivity(this::updateBlockedStateAsync);
        }
    }

    /**
     * The check runs on the schedulers SchedulerUtils supplies, and the result toggles the footer;
     * AutoDispose cancels it when the fragment is destroyed.
     */
    private void updateBlockedStateAsync(@NonNull FragmentActivity activity) {
        Single.fromCallable(() -> checkUserBlocked(activity))
                .compose(SchedulerUtils.applySingleSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::setFooterVisible, Throwable::printStackTrace);
    }

    /**
     * Inflates the ViewStub on first use only. The notice wording depends on feedUser's gender,
     * and any value other than "male" gets the "she" strings.
     */
    private void setRemindedBannerVisible(boolean visible) {
        if (visible) {
            // A ViewStub can be inflated once; afterwards getViewStub may be null, so both checks
            // guard inflate.
            if (!binding.remindedViewStub.isInflated()) {
                if (binding.remindedViewStub.getViewStub() != null) {
                    binding.remindedViewStub.getViewStub().inflate();
                }
            }
            binding.remindedViewStub.getRoot().setVisibility(View.VISIBLE);
            LayoutInboxRemindedBinding remindedBinding = (LayoutInboxRemindedBinding) binding.remindedViewStub.getBinding();
            if (remindedBinding != null && feedUser != null) {
                if ("male".equalsIgnoreCase(feedUser.getGender())) {
                    remindedBinding.remindedText.setText(String.format(Locale.US,
                            getString(R.string.tw_remind_inbox_notice_sent),
                            getString(R.string.tw_say_hi_confirm_dialog_he),
                            getString(R.string.tw_gender_he))
                    );
                } else {
                    remindedBinding.remindedText.setText(String.format(Locale.US,
                            getString(R.string.tw_remind_inbox_notice_sent),
                            getString(R.string.tw_say_hi_confirm_dialog_she),
                            getString(R.string.tw_gender_she))
                    );
                }
            }
        } else {
            if (binding.remindedViewStub.isInflated()) {
                binding.remindedViewStub.getRoot().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the reply-reminder title with the partner name and a gender-based target only when
     * feedUser is known; the layout is shown either way.
     */
    private void setRemindReceivedVisible(boolean visible) {
        if (visible) {
            if (feedUser != null) {
                String target;
                if ("male".equalsIgnoreCase(feedUser.getGender())) {
                    target = getString(R.string.tw_say_hi_confirm_dialog_he);
                } else {
                    target = getString(R.string.tw_say_hi_confirm_dialog_she);
                }
                binding.replyReminderTitleText.setText(
                        String.format(Locale.US,
                                getString(R.string.tw_remind_inbox_notice_received),
                                getPartnerName(),
                                target));
            }
            binding.replyReminderLayout.setVisibility(View.VISIBLE);
        } else {
            binding.replyReminderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Disabling passes an empty message, so the bar is locked without a visible reason string.
     */
    private void setStickerInputEnabled(boolean enabled) {
        if (enabled) {
            if (stickerInputBar != null) {
                stickerInputBar.enableInput();
            }
        } else {
            if (stickerInputBar != null) {
                stickerInputBar.disableInput("");
            }
        }
    }

    /**
     * Re-lays out the inline icebreaker panel when the sticker keyboard opens, so it stays
     * positioned above it.
     */
    private void refreshInputBarLayout(boolean isOpen) {
        if (isOpen && binding.iceBreakerContentLayout.getVisibility() == View.VISIBLE) {
            binding.iceBreakerContentLayout.requestLayout();
        }
    }

    /**
     * Builds the view in dependency order. The audio player exists before any adapter is created,
     * the input bar holder attaches before the photo panel, and the service observation and click
     * listeners are attached last.
     */
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a context, audioPlayer stays null.
        if (getContext() != null) {
            audioPlayer = new SingleAudioPlayer(getContext());
        }
        binding = FragmentInboxConversationBinding.inflate(inflater, container, false);

        // setupInputBar runs synchronous child transactions, so onInputBarReady can fire during
        // this call.
        setupInputBar();
        initPhotoFragment();
        observeUserChanges();
        setupClickListeners();

        return binding.getRoot();
    }

    /**
     * Called from setupStickerInputBar, so stickerInputBar is set here. A "left" conversation
     * locks the input with an explanation. Any other status requests the latest messages, answered
     * by InboxGetLatestMessageEvent. Seen and block state are refreshed either way.
     */
    final void refreshConversationState() {
        if (conversation != null) {
            // The status comparison ignores case.
            if ("left".equalsIgnoreCase(conversation.getStatus())) {
                stickerInputBar.disableInput(getString(R.string.tw_inbox_conversation_has_left));
                scheduleRefresh();
                binding.messagesRecycler.setVisibility(View.VISIBLE);
            } else {
                InboxService inboxService = TwineApplication.getInstance().getInboxService();
                if (inboxService != null) {
                    // The reply arrives as an event handled in
                    // onEvent(InboxGetLatestMessageEvent), which refreshes the list and shows the
                    // recycler.
                    inboxService.getLatestMessages(conversation.getId());
                }
            }
        }
        // Marks the conversation seen if InboxUtils says so, flagging it for the seen sync in
        // onStop.
        ensureConversationSaved();

        refreshBlockedState();

        if (feedUser != null) {
            updateConversationHeader(true);
        }
    }

    /**
     * Rebuilds the adapter through withActivity, since the adapter needs the activity.
     */
    private void refreshMessageList() {
        withActivity(this::setupMessagesAdapter);
    }

    /**
     * A null conversation counts as having no responder message, so icebreakers can show before
     * the first send when sending is allowed.
     */
    private boolean isIcebreakerEligible() {
        boolean hasNoResponderMessage = conversation != null ? !conversation.hasUnreadMessages() : true;
        return isMessageSendAllowed() && hasNoResponderMessage;
    }

    /**
     * Hides the extras first, then shows them again only when eligible and the input panel is
     * closed. The new layout shows the generator button. The old layout uses icebreakers cached in
     * the session, or fetches them once from the repository.
     */
    private void loadIcebreakersIfNeeded() {
        hideInputExtras();
        // A null input bar counts as a closed panel.
        if (isIcebreakerEligible() && (stickerInputBar == null || !stickerInputBar.isPanelOpen())) {
            if (isNewLayout) {
                updateInputBarVisibility();
            } else if (!TwineSessionManager.getInstance().getPendingUsers().isEmpty()) {
                cacheIcebreakers(TwineSessionManager.getInstance().getPendingUsers());
            } else {
                ((SingleSubscribeProxy<List>) AppRepository.getInstance().getIceBreakMessages()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                        .subscribe(this::onIcebreakersLoaded, Timber::d);
            }
        }
    }

    /**
     * Stores the fetched list in the session so later calls take the cached branch.
     */
    private void onIcebreakersLoaded(@NonNull List userList) {
        TwineSessionManager.getInstance().setPendingUsers(userList);
        cacheIcebreakers(userList);
    }

    /**
     * The adapter and its header are built once, while a current user exists; later calls only add
     * the layout hook and show the panel. The items set here are not replaced on later calls.
     */
    private void setupIcebreakers(@NonNull List userList, @NonNull FragmentActivity activity) {
        // iceBreakerAdapter staying null when no current user exists also stops
        // onGiphyPanelVisibilityChanged from reloading icebreakers.
        if (iceBreakerAdapter == null) {
            User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                String targetName = getPartnerName();
                iceBreakerAdapter = new IceBreakerAdapter(targetName);
                iceBreakerAdapter.setOnIceBreakerSelectListener(this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                binding.iceBreakerRecycler.setLayoutManager(linearLayoutManager);
                binding.iceBreakerRecycler.setAdapter(iceBreakerAdapter);
                iceBreakerAdapter.setItems(userList);

                SpannableStringBuilder ssb;
                ssb = TwineUtils.applySpans(String.format(Locale.US, getString(R.string.tw_ice_break_name), currentUser.getName()), Typeface.DEFAULT_BOLD, currentUser.getName());
                binding.iceBreakerNameText.setText(ssb, TextView.BufferType.SPANNABLE);
                binding.iceBreakerNameLayout.setOnClickListener(this::onToggleIcebreakerClick);
                binding.touchView.setOnClickListener(this::collapseInputPanels);
            }
        }
        // After the icebreaker list's next layout, a zero scroll replays the load-more check,
        // since the panel shrinks the visible message area.
        binding.iceBreakerRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.iceBreakerRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (binding.messagesRecycler != null && endlessScrollListener != null) {
                    endlessScrollListener.onScrolled(binding.messagesRecycler, 0, 0);
                }
            }
        });

        updateInputBarVisibility();
    }

    private void onToggleIcebreakerClick(View view) {
        toggleIcebreakerPanel();
    }

    /**
     * A tap outside the panels triggers the generator button in the new layout. In the old layout,
     * the inline list and the messages slide down by the list height and the arrow turns back to 0
     * degrees.
     */
    private void collapseInputPanels(View view) {
        if (binding.generateIcebreakerLayout.getVisibility() == View.VISIBLE) {
            binding.generateIcebreakerLayout.performClick();
        } else if (binding.iceBreakerContentLayout.getVisibility() == View.VISIBLE) {
            // Unlike toggleIcebreakerPanel, this slide does not set isAnimating.
            binding.iceBreakerContentLayout.animate().translationY(binding.iceBreakerRecycler.getHeight()).setDuration(300L).start();
            binding.arrowImage.animate().rotation(0.0F).setDuration(300L).start();
            binding.messagesRecycler.animate().translationY(binding.iceBreakerRecycler.getHeight()).setDuration(300L).start();
        }
    }

    /**
     * The reverse of hideInputExtras for the same layout choice.
     */
    private void updateInputBarVisibility() {
        if (isNewLayout) {
            binding.generateIcebreakerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.touchView.setVisibility(View.VISIBLE);
            binding.iceBreakerContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Defers adapter setup through withActivity, since the layout manager needs the activity.
     */
    private void cacheIcebreakers(@NonNull List userList) {
        withActivity(activity -> setupIcebreakers(userList, activity));
    }

    /**
     * Collapses bursts of refresh requests into one posted run by removing any pending post first.
     */
    private void scheduleRefresh() {
        handler3.removeCallbacks(refreshRunnable);
        handler3.post(refreshRunnable);
        // Snapshots the partner's last-seen message id for the seen handler. It reads conversation
        // directly for paid users, so callers must have a loaded conversation.
        lastSeenTime = getLastSeenTimestamp();
    }

    /**
     * Refreshes the adapter only while the activity is alive and the fragment is attached with a
     * view and adapter. During a layout pass it reschedules itself rather than changing the
     * adapter.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The lifecycle checks matter because this run may execute after the view is gone.
            if (getActivity() != null && !getActivity().isFinishing() && isAdded() && !isDetached() && !isRemoving() && binding != null && messagesAdapter != null) {
                // Passing false to updateConversationHeader only toggles header visibility without
                // rebuilding its text and images.
                if (!binding.messagesRecycler.isComputingLayout()) {
                    messagesAdapter.refreshMessages();
                    updateConversationHeader(false);
                } else {
                    scheduleRefresh();
                }
            }
        }
    };

    /**
     * Zodiac wins when a conversation reports both flags; "unknown" covers non-encounter and
     * unloaded conversations.
     */
    final String getTrackingConversationType() {
        if (conversation != null) {
            if (conversation.isEncounterZodiac()) {
                return "zodiac";
            }
            if (conversation.isEncounterPersonality()) {
                return "personality";
            }
        }
        return "unknown";
    }

    /**
     * Prefers the service's target user name, falls back to the argument name, and masks the
     * result while encounter users are pending.
     */
    final String getPartnerName() {
        String targetName = "";
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            InboxUser inboxUser = inboxService.getTargetInboxUser(conversation);
            if (inboxUser != null) {
                targetName = inboxUser.getName();
            }
        }
        // The argument name covers the target-only case, where no conversation exists to resolve a
        // user from.
        if (TextUtils.isEmpty(targetName) && !TextUtils.isEmpty(this.targetName)) {
            targetName = this.targetName;
        }
        // Masking applies to either source of the name.
        if (conversation != null && conversation.hasPendingEncounterUsers()) {
            targetName = TwineUtils.maskString(targetName);
        }
        return targetName;
    }

    /**
     * Hides the keyboard and adds the generator as a headless child fragment. A new one is added
     * only when none exists under the tag, or when the existing one is both not added and
     * detached.
     */
    final void showIcebreakerGenerator() {
        if (stickerInputBar != null) {
            KeyboardUtil.hideKeyboard(requireActivity(), stickerInputBar.getEditTextMessage().getWindowToken());
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag(IcebreakerGeneratorFragment.class.getName());
        // && binds tighter than ||, so the test is null, or not added and detached.
        if (fragment == null || !fragment.isAdded() && fragment.isDetached()) {
            IcebreakerGeneratorFragment generatorFragment = new IcebreakerGeneratorFragment();
            generatorFragment.setOnIcebreakerGeneratedListener(this::sendGeneratedIcebreaker);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Added with a tag but no container, so the generator manages its own window.
            transaction.add(generatorFragment, IcebreakerGeneratorFragment.class.getName());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Builds a local text message from the generated content and sends it through the same
     * size-checked path as typed text.
     */
    private void sendGeneratedIcebreaker(String content) {
        InboxMessage inboxMessage = new InboxMessage();
        if (conversation != null) {
            inboxMessage.setConversationId(conversation.getId());
            if (user != null) {
                inboxMessage.setUserId(user.getInboxUserId());
            }
            inboxMessage.setUser(inboxUser);
        } else {
            User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                inboxMessage.setUserId(currentUser.getInboxUserId());
            }
        }
        inboxMessage.setLocal(true);
        inboxMessage.setContent(content);
        sendMessage(inboxMessage);
        TrackingUtil.trackIceBreakerUsed(inboxMessage.getId());
        hideInputExtras();
    }

    /**
     * Requires a user and a verdict. Accounts that are not found or that need a verified partner
     * are blocked for everyone. Beyond that, paid accounts may send regardless of canSend, while
     * free accounts need canSend true. For example, a paid user with only a remind code can send;
     * a free one cannot.
     */
    private boolean isMessageSendAllowed() {
        return user != null && canSendMessage != null && !canSendMessage.isAccountNotFound() &&
                !canSendMessage.requiresVerifiedPartner() && (!user.isFreeAccount() || canSendMessage.isAllowed());
    }

    /**
     * Shows the power account card only for free users when the chat is not blocked and the last
     * message is their own. It stays hidden when a reply is needed, a verified partner is
     * required, or the account is not found.
     */
    private void updateRemindedVisibility() {
        boolean isShowReminded = false;
        // An unloaded conversation leaves the card hidden, since no last message can be checked.
        if (user != null && user.isFreeAccount() && binding != null && binding.disableLayout.getVisibility() != View.VISIBLE) {
            if (conversation != null) {
                ArrayList messages = conversation.getMessages();
                if (!TwineUtils.isCollectionEmpty(messages)) {
                    InboxMessage inboxMessage = (InboxMessage) messages.get(messages.size() - 1);
                    isShowReminded = inboxMessage != null && inboxMessage.getUser() != null && inboxMessage.getUser().getId() == user.getInboxUserId();
                }
            }
            // These verdicts override the own-last-message rule, because other banners explain
            // those cases.
            if (canSendMessage != null && (canSendMessage.needsReply() || canSendMessage.requiresVerifiedPartner() || canSendMessage.isAccountNotFound())) {
                isShowReminded = false;
            }
        }

        if (binding != null) {
            binding.powerAccountCard.setVisibility(isShowReminded ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Looks for a system message, one with no user, whose text matches either of the two match
     * announcements, ignoring case.
     */
    private boolean hasSoulMatchMessage() {
        ArrayList messages = conversation.getMessages();
        if (!TwineUtils.isCollectionEmpty(messages)) {
            for (Object obj : messages) {
                InboxMessage inboxMessage = (InboxMessage) obj;
                // Messages with an author are skipped, so a user typing the same words does not
                // count.
                if ((inboxMessage.getUser() == null)) {
                    if ("You two have been matched!".equalsIgnoreCase(inboxMessage.getContent()) || "You have found your \"Soul-match\"".equalsIgnoreCase(inboxMessage.getContent())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Needs both a verdict and feedUser. "Already sent remind" shows the sent banner unless the
     * pair is matched. "Needs reply" shows the reply reminder. Otherwise only the verify banner
     * may show. Input is then enabled or disabled from isMessageSendAllowed.
     */
    private void updateSendStateUi() {
        if (canSendMessage != null && feedUser != null) {
            if (canSendMessage.isAlreadySentRemind()) {
                // The inner feedUser check repeats the outer one; matched state comes from either
                // the feed user or the current user's match ids.
                setRemindedBannerVisible(!(feedUser != null && (feedUser.isMatched() || user.hasMatchId(feedUser.getId()))));
                setRemindReceivedVisible(false);
                setVerifyPhotoBannerVisible(canSendMessage.requiresVerifiedPartner());

            } else if (canSendMessage.needsReply()) {
                setRemindedBannerVisible(false);
                setRemindReceivedVisible(true);
                setVerifyPhotoBannerVisible(false);

            } else {
                setRemindedBannerVisible(false);
                setRemindReceivedVisible(false);
                setVerifyPhotoBannerVisible(canSendMessage.requiresVerifiedPartner());
            }
            // This is where the input bar unlocks once permission is confirmed.
            setStickerInputEnabled(isMessageSendAllowed());
        }

    }

    /**
     * Acts only on a flash message still being viewed. It rebinds that row, then the nearest
     * earlier row whose view type is not 3, and finally re-derives the remind card, icebreakers
     * and auto-delete.
     */
    private void refreshMessageAt(int position) {
        if (messagesAdapter != null && position >= 0 && position < messagesAdapter.getItemCount()) {
            InboxMessage msg = messagesAdapter.getItemAt(position);
            if (msg != null && conversation != null && conversation.getMessages() != null &&
                    msg.isViewingFlashMessage()) {
                messagesAdapter.notifyItemChanged(position);

                // The backward scan stops at the first qualifying row; if every earlier row has
                // view type 3, none is refreshed.
                for (int i = position - 1; i >= 0; i--) {
                    final int viewType = messagesAdapter.getItemViewType(i);
                    if (viewType != 3) {
                        messagesAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
        updateRemindedVisibility();
        loadIcebreakersIfNeeded();
        updateAutoDeleteState();
    }

    /**
     * Skips the refresh during a layout pass or while a flash preview is open, so the row does not
     * rebind under the dialog.
     */
    public void refreshItemIfIdle(int position) {
        if (!binding.messagesRecycler.isComputingLayout()) {
            if (flashMessagePreviewFragment == null || !flashMessagePreviewFragment.isVisible()) {
                refreshMessageAt(position);
            }
        }
    }

    /**
     * Lets adapter rows start activities whose results come back through onActivityResultReceived.
     */
    @Override
    public void launchActivityForResult(@NonNull Intent intent) {
        intentActivityResultLauncher.launch(intent);
    }

    /**
     * Items without a URI are ignored; others are opened in the preview screen.
     */
    @Override
    public void onMediaClick(@NonNull AlbumMediaAdapter.MediaClickEvent event) {
        final Item item = event.item;
        if (item == null || item.uri == null) {
            return;
        }

        withActivity(activity -> sendMediaFromPicker(event, activity));
    }

    /**
     * The content URI is resolved to a file path on the io scheduler, then the preview activity is
     * launched on the main thread. Its result flows back to the input bar through
     * onActivityResultReceived.
     */
    private void sendMediaFromPicker(@NonNull AlbumMediaAdapter.MediaClickEvent event, @NonNull FragmentActivity activity) {
        Single.fromCallable(() -> createMediaPreviewIntent(activity, event))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(intentActivityResultLauncher::launch, Throwable::printStackTrace);
    }

    /**
     * Exactly one of the two path extras is filled, depending on whether the item is an image or a
     * video.
     */
    private Intent createMediaPreviewIntent(@NonNull FragmentActivity activity, @NonNull AlbumMediaAdapter.MediaClickEvent event) {
        Intent intent = new Intent(activity, MediaPreviewActivity.class);
        intent.putExtra("photo_path", event.item.isImage() ? PathUtils.getPath(activity, event.item.getContentUri()) : null);
        intent.putExtra("video_path", event.item.isVideo() ? PathUtils.getPath(activity, event.item.getContentUri()) : null);
        // A missing input bar counts as auto-delete enabled.
        intent.putExtra("enable_auto_delete", stickerInputBar == null || stickerInputBar.getEnableAutoDelete());
        return intent;
    }

    /**
     * Deletion happens only after the user confirms; the outcome returns as
     * InboxDeleteMessageEvent.
     */
    private void confirmDeleteMessage(Context context, InboxMessage inboxMessage) {
        TwineDialogHelper.showConfirmDialog(context, "", getString(R.string.inbox_message_delete), view -> deleteMessage(inboxMessage, view), null);
    }

    private void deleteMessage(InboxMessage inboxMessage, View view) {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        if (inboxService != null) {
            inboxService.deleteMessage(conversation.getId(), inboxMessage);
        }
    }

    /**
     * The option labels double as action keys; onMessageOptionSelected compares the chosen label
     * against the copy and delete strings.
     */
    private void showMessageOptionsDialog(final Context context, final InboxMessage message, final String[] options) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(null);

        builder.setItems(options, (dialog, which) -> onMessageOptionSelected(context, options, message, dialog, which)
        );
        builder.show();
    }

    /**
     * Copy uses the message's text content; delete goes through the same confirmation as a direct
     * delete.
     */
    private void onMessageOptionSelected(final Context context, final String[] options, final InboxMessage message, final DialogInterface dialog, final int which) {
        if (context.getString(R.string.tw_copy).equalsIgnoreCase(options[which])) {
            TwineUtils.copyToClipboard(context, message.getContent());
        } else if (getString(R.string.tw_delete).equalsIgnoreCase(options[which])) {
            confirmDeleteMessage(context, message);
        }
    }

    public StickerInputBar getStickerInputBar() {
        return stickerInputBar;
    }

    /**
     * Consumes the back press when the photo fragment is added and isPhotoPanelOpen returns false,
     * closing it through onCloseClicked. Otherwise the caller handles back normally.
     */
    public boolean handleBackPressed() {
        if (photoFragment != null &&
                photoFragment.isAdded() && !photoFragment.isPhotoPanelOpen()) {
            photoFragment.onCloseClicked();
            return true;
        }
        return false;
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            // ignore repeated taps for 300 ms
            v.setEnabled(false);
            handler3.postDelayed(() -> v.setEnabled(true), 300L);

            // Only the pill, the scroll button, the say-hi layout and the generator button have
            // actions in this listener.
            if (v == binding.newMessageText || v == binding.scrollBottomFab) {
                scrollToBottom();
            } else if (v == binding.sayHiLayout) {
                onSayHiClick(feedUser);
            } else if (v == binding.generateIcebreakerLayout) {
                showIcebreakerGenerator();
            }
        }
    };

    /**
     * Ignores the tap until a conversation exists and while encounter users are still pending.
     */
    final void onUserProfileClicked(InboxUser inboxUser) {
        if (conversation == null || conversation.hasPendingEncounterUsers()) {
            return;
        }
        withActivity(activity -> showUserBlockDialog(inboxUser, activity));
    }

    /**
     * Waits for connectivity through runWhenConnected, then asks for confirmation before opening
     * the tapped user's profile.
     */
    private void showUserBlockDialog(InboxUser inboxUser, FragmentActivity activity) {
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).runWhenConnected(() -> {
                String msg = String.format(getString(R.string.inbox_user_profile_visit), inboxUser.getName());
                TwineDialogHelper.showConfirmDialog(activity, "", msg, v -> ((InboxConversationActivity) activity).openInboxUserProfile(inboxUser), null);
            });
        }
    }

    /**
     * Returns the last seen message id of the first other participant in the seen list. Free or
     * unknown accounts get 0, which turns seen tracking off. The conversation must be loaded for
     * paid users.
     */
    private long getLastSeenTimestamp() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && !user.isFreeAccount()) {
            ArrayList<InboxSeenTime> seenTimeArrayList = conversation.getSeenTimestamp();
            for (InboxSeenTime seen : seenTimeArrayList) {
                // Null entries and the current user's own entry are skipped.
                if (seen != null && seen.getUserId() != user.getInboxUserId()) {
                    return seen.getLastSeenMessageId();
                }
            }
        }

        return 0;
    }

    /**
     * A non-encounter conversation without unread messages shows the source panel, which can be
     * hi, like, hot pick or matched. Any other conversation shows the regular header, plus the
     * encounter headers when applicable. With onlyRefreshTextMessage false, only visibility is
     * toggled and text and images are left as they are.
     */
    private void updateConversationHeader(boolean onlyRefreshTextMessage) {
        // A null conversation goes to the second branch, which shows the regular header and hides
        // the source panel if present.
        if (conversation != null && !conversation.hasUnreadMessages() && !conversation.isEncounterConversation()) {
            binding.encounterHeader.encounterLayout.setVisibility(View.GONE);
            binding.collapsedEncounterHeader.encounterLayout.setVisibility(View.GONE);
            binding.conversationHeader.headerLayout.setVisibility(View.GONE);
            if (!binding.sourceViewStub.isInflated() && binding.sourceViewStub.getViewStub() != null) {
                binding.sourceViewStub.getViewStub().inflate();
            }
            binding.sourceViewStub.getRoot().setVisibility(View.VISIBLE);
            // All source variants are hidden first, so exactly one at most shows after the checks
            // below.
            if (onlyRefreshTextMessage) {
                LayoutInboxSourceBinding headerBinding = (LayoutInboxSourceBinding) binding.sourceViewStub.getBinding();
                if (headerBinding != null) {
                    headerBinding.sourceContent.contentLayout.setVisibility(View.VISIBLE);
                    headerBinding.hiSourceText.setVisibility(View.GONE);
                    headerBinding.likeSourceText.setVisibility(View.GONE);
                    headerBinding.hotPickSourceText.setVisibility(View.GONE);
                    headerBinding.matchedLayout.setVisibility(View.GONE);
                    if ("hi".equalsIgnoreCase(conversation.getConversationSource())) {
                        headerBinding.hiSourceText.setVisibility(View.VISIBLE);
                    } else if ("like".equalsIgnoreCase(conversation.getConversationSource())) {
                        headerBinding.likeSourceText.setVisibility(View.VISIBLE);
                    } else if ("hot_pick".equalsIgnoreCase(conversation.getConversationSource())) {
                        headerBinding.hotPickSourceText.setVisibility(View.VISIBLE);
                    } else if (feedUser != null && (feedUser.isMatched() || user.hasMatchId(feedUser.getId()))) {
                        headerBinding.matchedLayout.setVisibility(View.VISIBLE);
                        GlideUtil.withRequestManager(requireContext(), requestManager -> loadPartnerAvatar(headerBinding, requestManager));
                        if (feedUser.getPrimaryPhoto() != null) {
                            GlideUtil.withRequestManager(requireContext(), requestManager -> loadInboxUserPhoto(headerBinding, requestManager));
                        } else if (feedUser.getPrimaryVideo() != null) {
                            GlideUtil.withRequestManager(requireContext(), requestManager -> loadVideoThumbnail(headerBinding, requestManager));
                        }
                    }
                }
            }
        } else {
            // Hiding is skipped when the stub was never inflated, so this branch does not inflate
            // it just to hide it.
            if (binding.sourceViewStub.isInflated() && binding.sourceViewStub.getRoot().getVisibility() != View.GONE) {
                binding.sourceViewStub.getRoot().setVisibility(View.GONE);
            }
            if (binding.conversationHeader.headerLayout.getVisibility() != View.VISIBLE) {
                binding.conversationHeader.headerLayout.setVisibility(View.VISIBLE);
            }
            // Encounter titles, gradient and heart listeners are rebuilt only on full refreshes.
            if (onlyRefreshTextMessage) {
                if (conversation != null && conversation.isEncounterConversation()) {
                    if (conversation.isEncounterZodiac()) {
                        String title = String.format("%s - %s", getString(R.string.encounter), getString(R.string.encounter_zodiac));
                        binding.encounterHeader.titleText.setText(title);
                        binding.collapsedEncounterHeader.titleText.setText(title);
                    } else if (conversation.isEncounterPersonality()) {
                        String title = String.format("%s - %s", getString(R.string.encounter), getString(R.string.encounter_personality));
                        binding.encounterHeader.titleText.setText(title);
                        binding.collapsedEncounterHeader.titleText.setText(title);
                    }

                    // The gradient runs vertically across one text height and is clamped, so each
                    // glyph blends from the center color to the end color.
                    final int[] gradientColors = new int[]{
                            ContextCompat.getColor(requireContext(), R.color.encounter_pink_center),
                            ContextCompat.getColor(requireContext(), R.color.encounter_pink_end)
                    };
                    // Setting the shader on the TextView's paint tints the text itself rather than
                    // its background.
                    LinearGradient titleLinearGradient = new LinearGradient(0, 0, 0, binding.encounterHeader.titleText.getTextSize(), gradientColors, null, Shader.TileMode.CLAMP);
                    binding.encounterHeader.titleText.getPaint().setShader(titleLinearGradient);

                    updateEncounterHeader();

                    binding.encounterHeader.titleText.setOnClickListener(clickListener);
                    binding.encounterHeader.heartImage.setOnClickListener(clickListener);
                    binding.collapsedEncounterHeader.encounterLayout.setOnClickListener(clickListener);
                    binding.collapsedEncounterHeader.heartImage.setOnClickListener(clickListener);

                    binding.encounterHeader.encounterLayout.setVisibility(View.VISIBLE);
                    binding.collapsedEncounterHeader.encounterLayout.setVisibility(View.INVISIBLE);
                } else {
                    binding.encounterHeader.encounterLayout.setVisibility(View.GONE);
                    binding.collapsedEncounterHeader.encounterLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each of the three header loaders uses the same placeholder for loading and errors, and
     * dontAnimate so the image swaps in without a crossfade.
     */
    private void loadVideoThumbnail(@NonNull LayoutInboxSourceBinding headerBinding, @NonNull RequestManager requestManager) {
        RequestBuilder imageRequest =
                (RequestBuilder) ((RequestBuilder) requestManager.load(UserVideo.getThumbnailUrl(feedUser.getPrimaryVideo()))
                        .placeholder(R.drawable.tw_image_place_holder))
                        .error(R.drawable.tw_image_place_holder);

        ((RequestBuilder) imageRequest.dontAnimate()).into(headerBinding.partnerMediaImage);
    }

    private void loadInboxUserPhoto(@NonNull LayoutInboxSourceBinding headerBinding, @NonNull RequestManager requestManager) {
        RequestBuilder imageRequest =
                (RequestBuilder) ((RequestBuilder) requestManager.load(UserPhoto.getThumbnailUrl(feedUser.getPrimaryPhoto()))
                        .placeholder(R.drawable.tw_image_place_holder))
                        .error(R.drawable.tw_image_place_holder);
        ((RequestBuilder) imageRequest.dontAnimate()).into(headerBinding.partnerMediaImage);
    }

    private void loadPartnerAvatar(@NonNull LayoutInboxSourceBinding headerBinding, @NonNull RequestManager requestManager) {
        RequestBuilder imageRequest =
                (RequestBuilder) ((RequestBuilder) requestManager.load(user.getPrimaryMediaUrl())
                        .placeholder(R.drawable.tw_image_place_holder))
                        .error(R.drawable.tw_image_place_holder);

        ((RequestBuilder) imageRequest.dontAnimate()).into(headerBinding.myAvatarImage);

    }

    /**
     * Compares encounter likes from the current user and the partner. Both liked shows the
     * soul-match text and a full heart. Neither liked shows the prompt and an empty heart. Only
     * one liked gives a half heart, with text saying whose half is missing. Without inboxUser or
     * feedUser, the texts and heart are hidden.
     */
    private void updateEncounterHeader() {
        if (inboxUser == null || feedUser == null) {
            binding.encounterHeader.messageText.setVisibility(View.GONE);
            binding.encounterHeader.hintText.setVisibility(View.GONE);
            binding.encounterHeader.friendStatusText.setVisibility(View.GONE);
            binding.encounterHeader.heartImage.setVisibility(View.GONE);
            return;
        }
        binding.encounterHeader.heartImage.setVisibility(View.VISIBLE);

        String pronoun;
        // The partner is matched by feedUser's inbox user id, so the header depends on feedUser
        // being set.
        if (conversation.containsEncounterLikeByUserId(inboxUser.getId()) && conversation.containsEncounterLikeByUserId(feedUser.getInboxUserId())) {
            binding.encounterHeader.messageText.setVisibility(View.VISIBLE);
            binding.encounterHeader.hintText.setVisibility(View.GONE);
            binding.encounterHeader.friendStatusText.setVisibility(View.GONE);

            binding.encounterHeader.messageText.setText(R.string.encounter_found_soul_match);
            binding.encounterHeader.heartImage.setImageResource(R.drawable.ic_encounter_heart_full);
            binding.collapsedEncounterHeader.heartImage.setImageResource(R.drawable.ic_encounter_heart_full);
        } else if (!conversation.containsEncounterLikeByUserId(inboxUser.getId()) && !conversation.containsEncounterLikeByUserId(feedUser.getInboxUserId())) {
            binding.encounterHeader.messageText.setVisibility(View.VISIBLE);
            binding.encounterHeader.hintText.setVisibility(View.VISIBLE);
            binding.encounterHeader.friendStatusText.setVisibility(View.GONE);


            if ("male".equalsIgnoreCase(feedUser.getGender())) {
                pronoun = getString(R.string.tw_say_hi_confirm_dialog_he);
            } else {
                pronoun = getString(R.string.tw_say_hi_confirm_dialog_she);
            }
            binding.encounterHeader.messageText.setText(getString(R.string.encounter_want_to_know_more_about, pronoun));
            binding.encounterHeader.hintText.setText(R.string.encounter_complete_the_heart_below);

            binding.encounterHeader.heartImage.setImageResource(R.drawable.ic_encounter_heart_empty);
            binding.collapsedEncounterHeader.heartImage.setImageResource(R.drawable.ic_encounter_heart_empty);
        } else {
            // Only the current user liked: the wait text shows and the prompt is hidden.
            if (conversation.containsEncounterLikeByUserId(inboxUser.getId())) {
                binding.encounterHeader.messageText.setVisibility(View.GONE);
                binding.encounterHeader.hintText.setVisibility(View.GONE);
                binding.encounterHeader.friendStatusText.setVisibility(View.VISIBLE);

                binding.encounterHeader.friendStatusText.setText(getString(R.string.encounter_wait_friend_complete_other_half, getPartnerName()));
            } else if (conversation.containsEncounterLikeByUserId(feedUser.getInboxUserId())) {
                binding.encounterHeader.messageText.setVisibility(View.VISIBLE);
                binding.encounterHeader.hintText.setVisibility(View.VISIBLE);
                binding.encounterHeader.friendStatusText.setVisibility(View.VISIBLE);

                if ("male".equalsIgnoreCase(feedUser.getGender())) {
                    pronoun = getString(R.string.tw_say_hi_confirm_dialog_he);
                } else {
                    pronoun = getString(R.string.tw_say_hi_confirm_dialog_she);
                }

                binding.encounterHeader.messageText.setText(getString(R.string.encounter_want_to_know_more_about, pronoun));
                binding.encounterHeader.hintText.setText(R.string.encounter_complete_the_heart_below);
                binding.encounterHeader.friendStatusText.setText(getString(R.string.encounter_friend_completed_their_half, getPartnerName(), pronoun, pronoun));
            }

            binding.encounterHeader.heartImage.setImageResource(R.drawable.ic_encounter_heart_half);
            binding.collapsedEncounterHeader.heartImage.setImageResource(R.drawable.ic_encounter_heart_half);
        }
    }

    /**
     * Marks the conversation read when InboxUtils.shouldMarkAsSeen agrees. The conversation is
     * then flagged so onStop also syncs the seen state.
     */
    private void ensureConversationSaved() {
        if (TwineApplication.getInstance().getInboxService() != null && InboxUtils.shouldMarkAsSeen(conversation)) {
            markConversationRead();
            conversation.setShouldMarkConversationAsSeen(true);
        }
    }

    /**
     * Sends the seen receipt and clears the local unread count together, so the badge and the
     * server stay in step.
     */
    private void markConversationRead() {
        InboxService iService = TwineApplication.getInstance().getInboxService();
        if (iService != null) {
            iService.sendSeen(conversation);
            iService.clearUnreadCount(conversation);
        }
    }

    /**
     * Besides fading the spinner, this requests the next older page when the list is non-empty.
     * The fade back to 0 happens in the GetMore handler.
     */
    private void fadeLoadingIndicator(boolean isStart) {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();
        // An empty message list requests nothing, but the spinner still fades in.
        if (inboxService != null && conversation != null && !conversation.getMessages().isEmpty()) {
            inboxService.getMoreMessages(conversation.getId());
        }
        // 200 ms fade; isStart picks full opacity or transparency.
        binding.progressBar.animate().alpha(isStart ? 1.0f : 0.0f).setDuration(200).start();
    }

    /**
     * Reads the current user fresh rather than the field; nothing happens without both users.
     */
    final void onSayHiClick(FeedUser feedUser) {
        User user = UserDataManager.INSTANCE.getCurrentUser();

        if (user == null || feedUser == null) {
            return;
        }
        withActivity(activity -> handleSayHiClick(user, feedUser, activity));
    }

    /**
     * Checks coins against the say-hi cost; too few coins offers the coin store. With enough
     * coins, the first time shows a confirmation, and later times send directly.
     */
    private void handleSayHiClick(User user, FeedUser feedUser, FragmentActivity activity) {
        // Coin balance and cost come from the current user's channel settings.
        if (user.getCredits() >= user.getChannelSettings().getSayHiSetting().getCoinCost()) {
            // The counter starts below 1, so a stored 0 shows the dialog and stores 1; every later
            // tap skips it.
            if (UserSharedPrefs.getInstance().getDisplaySayHiConfirmDialogTime(activity) < 1) {

                final int sentConversationCount = UserSharedPrefs.getInstance().getDisplaySayHiConfirmDialogTime(activity) + 1;
                UserSharedPrefs.getInstance().setDisplaySayHiConfirmDialogTime(activity, sentConversationCount);

                TwineDialogHelper.showSayHiConfirmDialog(activity, (dialog, which) -> {
                    TrackingScreenNames.screenName = "conversation";
                    ((BaseTwineActivity) activity).sayHi(feedUser, "coin", InboxConversationFragment.this.getClass().getName());
                });
            } else {
                if (activity instanceof BaseTwineActivity) {
                    TrackingScreenNames.screenName = "conversation";
                    ((BaseTwineActivity) activity).sayHi(feedUser, "coin", getClass().getName());
                }
            }
        } else {
            TwineDialogHelper.showNotEnoughCoinsDialog(activity, "say_hi", (dialog, which) -> ((InboxConversationActivity) activity).openCoinStore("say_hi"));
        }
    }

    /**
     * Hides both "new" indicators and jumps without animation to the last item; an empty list only
     * hides them.
     */
    final void scrollToBottom() {
        binding.newMessageText.setVisibility(View.INVISIBLE);
        binding.scrollBottomFab.setVisibility(View.GONE);
        // Without a layout manager, scrollToPosition would do nothing, so the null check also
        // skips it.
        if (messagesAdapter != null && binding.messagesRecycler.getLayoutManager() != null &&
                messagesAdapter.getItemCount() > 0) {
            binding.messagesRecycler.scrollToPosition(messagesAdapter.getItemCount() - 1);
        }
    }

    /**
     * Reads the arguments; the layout choice is made here once and is not re-read when the session
     * changes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            conversationId = bundle.getInt(CONVERSATION_ID, 0);
            targetInboxUserId = bundle.getInt(TARGET_INBOX_USER_ID, 0);
            targetName = bundle.getString(TARGET_NAME);
            isDirectChatByAd = bundle.getBoolean(IS_DIRECT_CHAT_BY_AD);
        }
        // Unlimited likes select the generator-button icebreaker layout.
        isNewLayout = TwineSessionManager.getInstance().hasUnlimitedLikes();
    }

    /**
     * Syncs seen state only for conversations that ensureConversationSaved or a new message
     * flagged, so visits with nothing to mark send no request.
     */
    @Override
    public void onStop() {
        InboxService inboxService = TwineApplication.getInstance().getInboxService();

        if (inboxService != null) {
            if (conversation != null) {
                // The flag is set after a read mark, so clearing and syncing here re-confirm what
                // was shown.
                if (conversation.isShouldMarkConversationAsSeen()) {
                    inboxService.clearUnreadCount(conversation);
                    inboxService.syncConversationSeen(conversation);
                }
            }
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // audioPlayer is created only when a context is present in createContentView, so it is
        // expected to be non-null here.
        audioPlayer.release();
        // Drops a pending refresh so it does not run against a destroyed view; the listeners below
        // are detached from views held by binding.
        handler3.removeCallbacks(refreshRunnable);
        if (binding != null) {
            binding.messagesRecycler.removeOnLayoutChangeListener(layoutChangeListener);
            binding.appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshBlockedState();

        ensureConversationSaved();
    }

    /**
     * A power account upgrade clears the remind codes for paid users, then every send-dependent
     * part of the UI is recomputed.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PowerAccountUpdatedEvent event) {
        if (canSendMessage != null) {
            canSendMessage.clearRemindsForUser(user);
        }

        updateSendStateUi();
        loadIcebreakersIfNeeded();
        updateAutoDeleteState();
        updateRemindedVisibility();
    }

    /**
     * Gallery requests reuse the input bar's picker action, so both paths pass the same request
     * code and auto-delete flag.
     */
    @Override
    public void onMediaPickerRequested() {
        inputBarActionHandler.onMediaPickerClick();
    }

    @Override
    public void onEmptyMediaClick() {
        onMediaPickerRequested();
    }

    /**
     * Builds a local text message from the selected icebreaker and tracks the icebreaker's own id.
     * It then hides the extras and resets the list translation left by the panel slide.
     */
    @Override
    public void onIceBreakerSelected(@NonNull IceBreakMessage iceBreakMessage, @NonNull String messageContent) {
        InboxMessage inboxMessage = new InboxMessage();

        if (conversation != null) {
            inboxMessage.setConversationId(conversation.getId());
            if (user != null) {
                inboxMessage.setUserId(user.getInboxUserId());
            }
            inboxMessage.setUser(inboxUser);
        } else {
            User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                inboxMessage.setUserId(currentUser.getInboxUserId());
            }
        }
        inboxMessage.setLocal(true);
        inboxMessage.setContent(messageContent);

        sendMessage(inboxMessage);
        TrackingUtil.trackIceBreakerUsed(iceBreakMessage.getId());

        hideInputExtras();
        // hideInputExtras resets translation only in the old layout, so this reset also covers the
        // new one.
        binding.messagesRecycler.setTranslationY(0f);
    }

    /**
     * Slides the inline icebreaker panel and the message list together by the list height, and
     * rotates the arrow to match; isAnimating blocks re-entry until the slide ends.
     */
    final void toggleIcebreakerPanel() {
        if (isAnimating) {
            return;
        }

        isAnimating = true;
        int listHeight = 0;
        int arrowRotation = 180;

        binding.iceBreakerRecycler.setVisibility(View.VISIBLE);
        // At translation 0 the panel moves down by the list's height with the arrow at 0.
        // Otherwise it returns to 0 with the arrow at 180. For example, a 240 px list goes 0 to
        // 240 and back on successive taps.
        boolean isCollapsed = binding.iceBreakerContentLayout.getTranslationY() == 0f;
        if (isCollapsed) {
            listHeight = binding.iceBreakerRecycler.getHeight();
            arrowRotation = 0;
        }

        binding.iceBreakerContentLayout.animate().translationY(listHeight).setDuration(300).start();
        binding.arrowImage.animate().rotation(arrowRotation).setDuration(300).start();
        // The end listener sits on the message list's animator, since all three animations share
        // the 300 ms duration.
        binding.messagesRecycler.animate().translationY(listHeight).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        }).start();
    }

    /**
     * Fires for every conversation's permission result; handleCanSendResponse applies the verdict
     * to this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxCanSendMessageEvent event) {
        handleCanSendResponse(event.getConversationId(), event.getResponse(), event.getError());
    }

    /**
     * Send results are routed through withActivity because both branches may show dialogs or
     * toggle the activity's loading state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxSendMessageEvent event) {
        withActivity(activity -> handleSendMessageResult(event, activity));
    }

    /**
     * Ignores other conversations and failed deletes. It then refreshes outside a layout pass and
     * re-derives the remind card, icebreakers and auto-delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxDeleteMessageEvent event) {
        if (conversation != null && event.getConversationId() == conversation.getId() && event.getStatus().equalsIgnoreCase("success")) {
            if (!binding.messagesRecycler.isComputingLayout()) {
                scheduleRefresh();
            }
            updateRemindedVisibility();
            loadIcebreakersIfNeeded();
            updateAutoDeleteState();
        }
    }

    /**
     * For an incoming message in this conversation, it marks the chat read while the app is
     * started, then refreshes the list. It keeps the reader at the bottom if they were near it, or
     * shows the "new message" pill. Finally it clears remind codes once a match announcement
     * appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxMessageCreatedEvent event) {
        if (conversation != null && event.getConversationId() == conversation.getId()) {
            // TwineApplication.isStarted gates the read mark, so messages arriving in the
            // background stay unread.
            if (InboxUtils.shouldMarkAsSeen(conversation) && TwineApplication.getInstance().isStarted()) {
                markConversationRead();
                conversation.setShouldMarkConversationAsSeen(true);
            }

            if (!binding.messagesRecycler.isComputingLayout()) {
                scheduleRefresh();
            }
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.messagesRecycler.getLayoutManager();
            if (linearLayoutManager != null) {
                // Counts how many items sat below the last visible one before the refresh. For
                // example, 40 items with last visible index 38 gives 2.
                final int initialItemsBelow = linearLayoutManager.getItemCount() - linearLayoutManager.findLastVisibleItemPosition();
                final int previousCount = messagesAdapter.getItemCount();
                // The pre-draw listener waits for the adapter to actually grow, because the
                // refresh is posted and runs later.
                binding.messagesRecycler.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener stays registered until the count exceeds the earlier total,
                        // and then removes itself.
                        if (messagesAdapter.getItemCount() > previousCount) {
                            binding.messagesRecycler.getViewTreeObserver().removeOnPreDrawListener(this);

                            if (flashMessagePreviewFragment != null && flashMessagePreviewFragment.isVisible()) {
                                binding.newMessageText.setVisibility(View.VISIBLE);
                                binding.scrollBottomFab.setVisibility(View.GONE);
                            } else if (initialItemsBelow <= 3) {
                                if (binding.messagesRecycler.canScrollVertically(1)) {
                                    binding.messagesRecycler.smoothScrollToPosition(messagesAdapter.getItemCount() - 1);
                                }
                            } else {
                                binding.scrollBottomFab.setVisibility(View.GONE);
                                binding.newMessageText.setVisibility(View.VISIBLE);
                            }
                        }
                        // Returning true lets the frame draw whether or not the count has grown
                        // yet.
                        return true;
                    }
                });
            }

            updateRemindedVisibility();
            loadIcebreakersIfNeeded();
            updateAutoDeleteState();

            // Once a match announcement exists, any pending remind codes are cleared. If the user
            // had been asked to reply and may now send, a wave greeting is sent on their behalf.
            if (canSendMessage != null && (canSendMessage.needsReply() || canSendMessage.isAlreadySentRemind()) &&
                    hasSoulMatchMessage()) {
                // needsReply is captured before clearing, because clearRemindedRequests removes
                // that code.
                boolean needsReply = canSendMessage.needsReply();
                canSendMessage.clearRemindedRequests();
                if (needsReply && canSendMessage.isAllowed()) {
                    sendMessage(buildWaveGreetingMessage());
                }
            }

            updateSendStateUi();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxMessageDeletedEvent event) {
        if (conversation != null && event.getConversationId() == conversation.getId()) {
            if (!binding.messagesRecycler.isComputingLayout()) {
                scheduleRefresh();
            }
            updateRemindedVisibility();
            loadIcebreakersIfNeeded();
            updateAutoDeleteState();
        }
    }

    /**
     * Builds a local text message containing a fixed greeting character, using the input bar's
     * current flash duration when the bar exists.
     */
    private InboxMessage buildWaveGreetingMessage() {
        InboxMessage inboxMessage = new InboxMessage();

        if (conversation != null) {
            inboxMessage.setConversationId(conversation.getId());
            inboxMessage.setUserId(user.getInboxUserId());
            inboxMessage.setUser(inboxUser);
        } else {
            User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                inboxMessage.setUserId(currentUser.getInboxUserId());
            }
        }

        inboxMessage.setLocal(true);
        inboxMessage.setMessageType("text");
        inboxMessage.setContent("\ud83d\udc4b");
        // Without an input bar, the flash duration stays at the message's default.
        if (stickerInputBar != null) {
            inboxMessage.setFlashDuration(stickerInputBar.getFlashChatDuration());
        }

        return inboxMessage;
    }

    /**
     * Returns null without image data. Otherwise it builds a local giphy message whose original
     * and preview URLs are each copied only when present.
     */
    private InboxMessage buildGiphyMessage(GiphyData giphyData) {
        if (giphyData == null || giphyData.getImages() == null) {
            return null;
        }
        InboxMessage inboxMessage = new InboxMessage();

        if (conversation != null) {
            inboxMessage.setConversationId(conversation.getId());
            inboxMessage.setUserId(user.getInboxUserId());
            inboxMessage.setUser(inboxUser);
        } else {
            User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                inboxMessage.setUserId(currentUser.getInboxUserId());
            }
        }

        inboxMessage.setLocal(true);
        inboxMessage.setMessageType("giphy");

        InboxGiphyContent giphyContent = new InboxGiphyContent();
        giphyContent.setGiphyId(giphyData.getId());
        // The original URL is what the flash preview shows for giphy messages.
        if (giphyData.getImages().getOriginal() != null) {
            giphyContent.setOriginalUrl(giphyData.getImages().getOriginal().getUrl());
        }
        if (giphyData.getImages().getPreview() != null) {
            giphyContent.setPreviewUrl(giphyData.getImages().getPreview().getUrl());
        }
        inboxMessage.setGiphyContent(giphyContent);

        if (stickerInputBar != null) {
            inboxMessage.setFlashDuration(stickerInputBar.getFlashChatDuration());
        }
        return inboxMessage;
    }

    /**
     * Clears through the bar only when its edit text exists.
     */
    private void clearInputText() {
        if (stickerInputBar != null && stickerInputBar.getEditTextMessage() != null) {
            stickerInputBar.clearText();
        }
    }

    /**
     * Each upload handler reacts only to a "failed" status for this conversation with a message
     * attached; successful uploads reach the list through other events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUploadVideoEvent event) {
        if (conversation != null && conversation.getId() == event.getConversationId() &&
                event.getMessage() != null && event.getStatus().equalsIgnoreCase("failed")) {
            withActivity(activity -> handleVideoUploadFailed(event, activity));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUploadPhotosEvent event) {
        if (conversation != null && conversation.getId() == event.getConversationId() &&
                event.getMessage() != null && event.getStatus().equalsIgnoreCase("failed")) {
            withActivity(activity -> handlePhotoUploadFailed(event, activity));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUploadAudioEvent event) {
        if (conversation != null && conversation.getId() == event.getConversationId() &&
                event.getMessage() != null && event.getStatus().equalsIgnoreCase("failed")) {
            withActivity(activity -> handleAudioUploadFailed(event, activity));
        }
    }

    /**
     * A successful fetch of the latest messages refreshes the list. Any status updates isLoading
     * and re-derives the dependent panels, and the recycler is made visible so an empty or failed
     * load does not leave it hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull InboxGetLatestMessageEvent event) {
        if (conversation != null && conversation.getId() == event.getConversationId()) {
            if (event.getStatus().equalsIgnoreCase("success")) {
                scheduleRefresh();
            }

            // Stored before loadIcebreakersIfNeeded so a later scroll sees the current loading
            // state.
            isLoading = event.isLoading();
            loadIcebreakersIfNeeded();
            updateRemindedVisibility();
            updateAutoDeleteState();

            binding.messagesRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records whether the last older-message page came back empty, which stops further requests in
     * updateLoadingIndicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull InboxGetMoreMessageEvent event) {
        if (conversation != null && event.getConversationId() == conversation.getId()) {
            if (event.getStatus().equalsIgnoreCase("success")) {
                scheduleRefresh();
            }
            isLoading = event.isLoading();
            // A null or empty page counts as the end of the history.
            noMoreMessages = TwineUtils.isCollectionEmpty(event.getMessages());
        }
        // The spinner fades out for any event, including ones for other conversations.
        if (binding != null) {
            binding.progressBar.animate().alpha(0.0f).setDuration(200).start();
        }
    }

    /**
     * Only the "unblock_user_success" status re-runs the block check, which hides the disabled
     * footer if the partner is no longer listed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnblockUserEvent event) {
        if (event.getStatus().equalsIgnoreCase("unblock_user_success")) {
            refreshBlockedState();
        }
    }

    /**
     * Rebinds the rows carrying the newly seen id and the previously seen id, so the seen marker
     * moves from one message to the other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxConversationSeenEvent event) {
        if (conversation == null || conversation.getId() != event.getConversationId() ||
                messagesAdapter == null || conversation.getSeenTimestamp() == null) {
            return;
        }
        // Free accounts or a missing entry give 0, which ends the handler before any rebinding.
        final long lastSeenTimestamp = getLastSeenTimestamp();
        if (lastSeenTimestamp <= 0) {
            return;
        }

        // Looks for two rows when a previous id is known, otherwise one.
        int numTimesChecked = (lastSeenTime > 0) ? 2 : 1;

        // Scans from the bottom, since seen ids are usually recent. For example, a previous id of
        // 120 and a new id of 125 rebind both rows and stop.
        for (int i = messagesAdapter.getItemCount() - 1; i >= 0; i--) {
            InboxMessage item = messagesAdapter.getItemAt(i);
            if (item != null && (item.getId() == lastSeenTimestamp || item.getId() == lastSeenTime)) {
                messagesAdapter.notifyItemChanged(i);
                numTimesChecked -= 1;
                if (numTimesChecked <= 0) {
                    break;
                }
            }
        }
        // Stored so the next seen event can clear this marker.
        lastSeenTime = lastSeenTimestamp;
    }

    /**
     * A rewound encounter like changes which half of the heart is filled, so the header is
     * recomputed for encounter conversations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxRewindEncounterLikeEvent event) {
        if (conversation != null && conversation.getId() == event.getConversationId()) {
            if (conversation.isEncounterConversation()) {
                updateEncounterHeader();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onEvent(@NonNull NewConversationEvent event) {
        withActivity(activity -> handleNewConversation(event, activity));
    }

    /**
     * Acts only while sending is currently blocked and the event carries a verified photo.
     * Clearing the verification code then lets the UI re-derive permission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VerificationPhotoEvent event) {
        // A missing or unverified photo, or sending already allowed, leaves the verdict unchanged.
        if (isMessageSendAllowed() || event.getVerificationPhoto() == null || !event.getVerificationPhoto().isVerified()) {
            return;
        }
        if (canSendMessage != null) {
            canSendMessage.clearVerifiedRequirement();
        }

        updateSendStateUi();
        loadIcebreakersIfNeeded();
        updateAutoDeleteState();
        updateRemindedVisibility();
    }

    /**
     * Updates the encounter header for this conversation's like changes. Adapter likes are
     * refreshed only after no encounter users remain pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull InboxUpdateEncounterLikeEvent event) {
        if (conversation == null || conversation.getId() != event.getConversationId()) {
            return;
        }
        updateEncounterHeader();

        // While users are pending, the header still updates, but message rows keep their current
        // like state.
        if (!conversation.hasPendingEncounterUsers() && messagesAdapter != null) {
            messagesAdapter.refreshEncounterLikes();
        }
    }

    /**
     * Sets the partner without touching the UI, which is safe before the view exists; the
     * factories use it.
     */
    public void setFeedUser(FeedUser feedUser) {
        this.feedUser = feedUser;
    }

    /**
     * For use after the view exists: it rebuilds the header and the send-state banners for the new
     * partner.
     */
    public void setFeedUserAndRefresh(FeedUser feedUser) {
        this.feedUser = feedUser;
        updateConversationHeader(true);
        updateSendStateUi();
    }

    /**
     * Receives fetchConversation results and hops to the UI thread with runOnUiThread, so delivery
     * from any thread updates views safely. Both outcomes hide the activity's loading indicator.
     */
    private final InboxGetConversationCallback conversationCallback = new InboxGetConversationCallback() {
        // On failure, conversation stays null, so the recomputed UI reflects only the send verdict
        // and the icebreaker defaults.
        private void showLoadFailedState(FragmentActivity activity) {
            ((BaseTwineActivity) activity).hideLoading();
            updateSendStateUi();
            loadIcebreakersIfNeeded();
            updateRemindedVisibility();
            updateAutoDeleteState();
            refreshBlockedState();
        }

        // The failure path is posted like the success path, since the callback's thread is not
        // assumed.
        private void postLoadFailed(FragmentActivity activity) {
            activity.runOnUiThread(() -> showLoadFailedState(activity));
        }

        // Applies the loaded conversation and resolves both participants when the service exists.
        // It then rebuilds the adapter and checks blocking, tracking encounter conversations on
        // every successful load.
        private void showLoadedConversation(FragmentActivity activity, InboxConversation loadedConversation) {
            ((BaseTwineActivity) activity).hideLoading();
            conversation = loadedConversation;
            conversationId = conversation.getId();
            if (conversation.isEncounterConversation()) {
                TrackingUtil.trackEncounterConversation(getTrackingConversationType());
            }
            InboxService inboxService = TwineApplication.getInstance().getInboxService();
            if (inboxService != null) {
                inboxUser = inboxService.getCurrentInboxUser(conversation);
                conversationUser = inboxService.getTargetInboxUser(conversation);
            }
            refreshMessageList();
            binding.messagesRecycler.setVisibility(View.VISIBLE);
            refreshBlockedState();
        }

        // withActivity supplies the activity used for the UI-thread hop.
        private void postLoaded(InboxConversation loadedConversation, FragmentActivity activity) {
            activity.runOnUiThread(() -> showLoadedConversation(activity, loadedConversation));
        }

        @Override
        public void onSuccess(InboxConversation loadedConversation) {
            withActivity(activity -> postLoaded(loadedConversation, activity));
        }

        // The throwable is not used; the screen just falls back to its no-conversation state.
        @Override
        public void onError(Throwable e) {
            withActivity(this::postLoadFailed);
        }
    };
}
