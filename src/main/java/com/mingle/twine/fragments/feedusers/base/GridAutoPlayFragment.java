/*
 * Runs the shared behaviour of feed grids that list other users: adapter callbacks for like,
 * say-hi, remind and profile taps are checked against the current user's media approval, credits
 * and block list, then passed to the hosting BaseTwineActivity, often after a dialog. EventBus
 * subscribers on the main thread find the affected user's row in the feed adapter and call
 * notifyItemChanged so the grid reflects likes, matches, unblocks and conversation changes. While
 * data loads, a shimmering skeleton covers the list. Subclasses must override getFeedAdapter and
 * getScreenName and assign recyclerView before loading or event handling runs.
 */
package com.mingle.twine.fragments.feedusers.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.Shimmer;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.ArrayUtil;
import com.mingle.inbox.model.InboxConversation;
import com.mingle.inbox.model.InboxUser;
import com.mingle.inbox.model.eventbus.net.InboxDeleteConversationEvent;
import com.mingle.inbox.model.eventbus.net.InboxUnblockUserEvent;
import com.mingle.inbox.model.eventbus.net.NewConversationEvent;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.inbox.InboxConversationActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.BaseUpdateUserFragment;
import com.mingle.twine.fragments.dialog.OutOfCoinDialog;
import com.mingle.twine.fragments.dialog.RemindInfoDialog;
import com.mingle.twine.fragments.dialog.SayHiConfirmDialogFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.NativeAdWrapper;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.FeedUserChangeEvent;
import com.mingle.twine.models.eventbus.FeedUsersLikedEvent;
import com.mingle.twine.models.eventbus.NewMatchEvent;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.tracking.TrackingScreenNames;
import com.mingle.twine.views.adapters.feed.BaseFeedsRecyclerViewAdapter;
import com.mingle.twine.views.adapters.viewholder.feed.FeedViewHolder;
import com.mingle.twine.views.adapters.viewholder.feed.PeopleILikedViewHolder;
import com.mingle.twine.views.skeleton.Skeleton;
import com.mingle.twine.views.skeleton.SkeletonScreen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract base for grid feed screens; the base getFeedAdapter returns null, so each subclass has
 * to return its BaseFeedsRecyclerViewAdapter for the event handlers and the skeleton to work.
 */
public abstract class GridAutoPlayFragment extends BaseUpdateUserFragment
        implements BaseFeedsRecyclerViewAdapter.OnFeedInteractionListener {

    /**
     * Assigned by subclasses; refreshUserItem, createSkeleton, showLoadingState and the new-match
     * handler all read it without a null check.
     */
    protected RecyclerView recyclerView;
    /**
     * refreshUserItem reads the layout manager from recyclerView through a local variable of the
     * same name rather than through this field.
     */
    protected GridLayoutManager layoutManager;
    /**
     * Column count of the grid, 2 unless a subclass changes it.
     */
    protected int spanCount = 2;
    /**
     * Built in onCreate, so createSkeleton has to run after onCreate to get a non-null shimmer.
     */
    protected Shimmer shimmer;
    /**
     * Created lazily on the first showLoadingState and reused afterwards; while it is null,
     * hideLoadingState attaches the adapter itself.
     */
    protected SkeletonScreen skeletonScreen;

    /**
     * Only FeedViewHolder rows have a like icon to reset; other holder types pass through
     * unchanged.
     */
    private void releaseHolder(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof FeedViewHolder) {
            ((FeedViewHolder) viewHolder).resetLikeIcon();
        }
    }

    /**
     * Refreshes the first visible row whose feed user has the given id and stops there, so a
     * duplicate entry further down is not redrawn; rows outside the visible range are never
     * touched.
     */
    private void refreshUserItem(int userId) {
        BaseFeedsRecyclerViewAdapter adapter = (BaseFeedsRecyclerViewAdapter) getFeedAdapter();
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            // findFirstVisibleItemPosition returns -1 when nothing is laid out, so it is clamped
            // to 0.
            int firstVisible = Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
            // Keeps the loop inside the adapter: with 10 items and lastVisible 12 the range ends
            // at 9; with nothing visible lastVisible is -1 while firstVisible is 0, so the whole
            // list, 0 to 9, is scanned.
            if (lastVisible > adapter.getItemCount() - 1 || lastVisible < firstVisible) {
                lastVisible = adapter.getItemCount() - 1;
            }
            for (int i = firstVisible; i <= lastVisible; i++) {
                NativeAdWrapper wrapper = adapter.getWrapper(i);
                // isContent filters out ad wrappers before the cast to FeedUser.
                if (wrapper.isContent() && ((FeedUser) wrapper.getData()).getId() == userId) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Used both as the tracking source screen before like and say-hi calls and as the origin
     * passed when opening a chat.
     */
    protected abstract String getScreenName();

    private void updateHolderWithActivity(final RecyclerView.ViewHolder holder, final FeedUser user) {

        // The activity handed over by withActivity is what updateFeedHolder later uses to read and
        // write shared preferences.
        withActivity(activity -> updateFeedHolder(holder, user, activity));
    }

    private SkeletonScreen createSkeleton() {

        // Eight placeholder rows of meet_skeleton_view cover recyclerView; the real feed adapter
        // and the shimmer from onCreate are passed along to the skeleton.
        return Skeleton.bind(recyclerView, R.layout.meet_skeleton_view)
                .adapter(getFeedAdapter())
                .shimmer(shimmer)
                .count(8)
                .build();
    }

    static private void openProfileForLikeBlock(BaseTwineActivity activity, FeedUser user, View v) {

        // Confirm action of the unblock-required dialog in the like flow; the clicked view is
        // ignored.
        activity.openProfile(user.getId(), user.getInboxUserId());
    }

    static private void openProfileForLikedBlock(BaseTwineActivity activity, FeedUser user, View v) {

        // Same profile opening as the like flow, used by the remind flow's unblock-required
        // dialog.
        activity.openProfile(user.getId(), user.getInboxUserId());
    }

    /**
     * The holder must be a PeopleILikedViewHolder; onPhotoClick checks this before either call
     * path, and v is null when the remind dialog is skipped.
     */
    private void likeAfterRemindConfirm(BaseTwineActivity activity, FeedUser user, RecyclerView.ViewHolder holder, View v) {
        activity.remindUser(user, getClass().getName());
        ((PeopleILikedViewHolder) holder).showRemindedState();
    }

    /**
     * Same profile opening, used by the say-hi flow's unblock-required dialog.
     */
    static private void openProfileForSayHiBlock(BaseTwineActivity activity, FeedUser user, View v) {

        activity.openProfile(user.getId(), user.getInboxUserId());
    }

    private void updateFeedHolder(final RecyclerView.ViewHolder holder, FeedUser user, FragmentActivity activity) {
        // The like icon is reset first, even when no loading animation follows.
        releaseHolder(holder);
        // The loading animation only runs for FeedViewHolder rows whose user is still below the
        // daily limit in UserDataManager.
        if ((holder instanceof FeedViewHolder) && UserDataManager.INSTANCE.isBelowDailyLimit(user.getId())) {

            // While the multi say-hi preference is set, a listener is attached before
            // showLoadingAnimation starts, so the end of that animation dismisses the dialog and
            // clears the preference; later calls take the else branch instead.
            if (UserSharedPrefs.getInstance().isDisplayMultiSayHiDialog(activity)) {

                ((FeedViewHolder) holder).addAnimationListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The animation can end after the fragment has detached, so a null
                        // activity skips the preference write and the dialog dismissal.
                        if (getActivity() != null) {
                            TwineDialogHelper.dismissDialog();
                            UserSharedPrefs.getInstance().setDisplayMultiSayHiDialog(getActivity(), false);
                            ((FeedViewHolder) holder).stopLoadingAnimation();
                        }
                    }
                });
            } else {
                ((FeedViewHolder) holder).stopLoadingAnimation();
            }
            ((FeedViewHolder) holder).showLoadingAnimation();
        }
    }

    @Override
    public void onUserClick(final FeedUser user) {
        // Opens a chat with the tapped user, passing id, inbox id, name, primary photo, gender,
        // verification flag and this screen's name.
        if (user != null && getActivity() != null && getActivity() instanceof BaseTwineActivity) {
            InboxConversationActivity.startChat((BaseTwineActivity) getActivity(), user.getId(), user.getInboxUserId(), user.getDisplayName(), user.getPrimaryMediaUrl(), user.getGender(),
                    user.isVerified(), true, getScreenName());
        }
    }

    @Override
    public void onUserFollow(FeedUser user) {
        // not set this event here
    }

    @Override
    protected void onUpdateResult(boolean isSuccess, String message) {

    }

    @Override
    protected void onBlockResult(boolean isSuccess, String message) {

    }

    @Override
    public void onLikeClick(FeedUser user, RecyclerView.ViewHolder holder) {
        // Checks run in order: already liked does nothing, missing required media shows the
        // approval prompt, a blocked target asks to unblock, and only then is the like sent.
        if (user != null && getActivity() != null && getActivity() instanceof BaseTwineActivity) {
            BaseTwineActivity activity = (BaseTwineActivity) getActivity();
            User u = UserDataManager.INSTANCE.getCurrentUser();

            if (u != null) {
                if (user.isInteractionLiked()) {
                    // already liked
                } else {
                    // Media approval is only enforced when the channel settings require it.
                    if (u.hasApprovedMedia() || !u.getChannelSettings().isApprovedMediaRequired()) {
                        // check block like
                        if (ArrayUtil.contains(u.getBlockedUserIds(), user.getId())) {
                            TwineDialogHelper.showConfirmDialog(activity, "", getString(R.string.tw_unblock_required), v -> openProfileForLikeBlock(activity, user, v),
                                    null);
                        } else {
                            // The static source screen is set right before likeUser so the like is
                            // tracked against this screen.
                            TrackingScreenNames.sourceScreen = getScreenName();
                            Map<String, Object> data = new HashMap<>();
                            // Marks the request as a plain like for the activity's like call.
                            data.put("like_source", "like");
                            activity.likeUser(user, data, getClass().getName());

                            if (holder instanceof FeedViewHolder) {
                                ((FeedViewHolder) holder).resetLikeIcon();
                            }
                        }
                    } else {
                        activity.showMediaApprovalRequired();
                    }
                }
            }
        }
    }

    /**
     * Default for subclasses without an adapter; handlers that test instanceof
     * BaseFeedsRecyclerViewAdapter treat this null as no adapter.
     */
    protected RecyclerView.Adapter getFeedAdapter() {
        return null;
    }

    /**
     * Remind flow for rows of liked users: it quietly returns when the user was already reminded
     * or the holder is not a PeopleILikedViewHolder.
     */
    @Override
    public void onPhotoClick(FeedUser user, RecyclerView.ViewHolder holder) {
        User u = UserDataManager.INSTANCE.getCurrentUser();

        if (u != null && user != null && getActivity() != null
                && getActivity() instanceof BaseTwineActivity) {
            BaseTwineActivity activity = (BaseTwineActivity) getActivity();
            if (ArrayUtil.contains(u.getRemindedUserIds(), user.getId())) {
                return;
            }
            if(!(holder instanceof PeopleILikedViewHolder)) {
                return;
            }
            // Unlike the like and say-hi flows, remind requires approved media whatever the
            // channel setting says.
            if (u.hasApprovedMedia()) {
                // An exact balance is enough: 10 credits against a remind cost of 10 passes.
                // Credits are checked before the block list, so a blocked user with too few
                // credits gets the out-of-coin dialog.
                if (u.getCredits() >= u.getChannelSettings().getCreditCosts().getRemindCost()) {
                    if (ArrayUtil.contains(u.getBlockedUserIds(), user.getId())) {
                        TwineDialogHelper.showConfirmDialog(activity, "", getString(R.string.tw_unblock_required), v -> openProfileForLikedBlock(activity, user, v),
                                null);

                    } else if (!UserSharedPrefs.getInstance().isRemindInfoDontAskEnabled(activity)) {
                        RemindInfoDialog remindInfoDialog = RemindInfoDialog.newInstance(user.getGender());

                        remindInfoDialog.setOnConfirmListener(v -> likeAfterRemindConfirm(activity, user, holder, v));

                        remindInfoDialog.show(activity.getSupportFragmentManager(), RemindInfoDialog.class.getSimpleName());
                    } else {
                        likeAfterRemindConfirm(activity, user, holder, null);
                    }

                } else {
                    TwineDialogHelper.showOutOfCoinDialog(activity, "remind", null);
                }
            } else {
                activity.showMediaApprovalRequired();
            }
        }
    }

    @Override
    public void onVideoClick(final FeedUser user, RecyclerView.ViewHolder holder) {
        User u = UserDataManager.INSTANCE.getCurrentUser();

        if (u != null && user != null && getActivity() != null
                && getActivity() instanceof BaseTwineActivity) {
            BaseTwineActivity activity = (BaseTwineActivity) getActivity();
            // Say-hi flow: media approval, then credits against the say-hi cost, then the block
            // list, then an optional one-time confirmation.
            if (u.hasApprovedMedia() || !u.getChannelSettings().isApprovedMediaRequired()) {
                if (u.getCredits() >= u.getChannelSettings().getCreditCosts().getSayHiCost()) {

                    if (ArrayUtil.contains(u.getBlockedUserIds(), user.getId())) {
                        TwineDialogHelper.showConfirmDialog(activity, "", getString(R.string.tw_unblock_required), v -> openProfileForSayHiBlock(activity, user, v),
                                null);
                    } else {
                        int displaySayHiDialogTime = UserSharedPrefs.getInstance().getDisplaySayHiConfirmDialogTime(activity);
                        // The confirmation shows only while the stored count is below 1: a count
                        // of 0 shows the dialog and stores 1, and from then on say-hi is sent
                        // straight away.
                        if (displaySayHiDialogTime < 1) {
                            // The count is raised before the dialog opens, so cancelling it still
                            // uses up the one-time prompt.
                            UserSharedPrefs.getInstance().setDisplaySayHiConfirmDialogTime(activity, displaySayHiDialogTime + 1);

                            TwineDialogHelper.showSayHiConfirmDialog(activity, new SayHiConfirmDialogFragment.SayHiConfirmDialogFragmentInteraction() {
                                @Override
                                public void onCancel() {
                                    // do nothing
                                }

                                @Override
                                public void onConfirm() {
                                    TrackingScreenNames.sourceScreen = getScreenName();
                                    activity.sayHi(user, "coin", getClass().getName());
                                    updateHolderWithActivity(holder, user);
                                }
                            });

                        } else {
                            TrackingScreenNames.sourceScreen = getScreenName();
                            activity.sayHi(user, "coin", getClass().getName());
                            // After the say-hi request is handed to the activity, the row's
                            // loading animation starts.
                            updateHolderWithActivity(holder, user);
                        }
                    }
                } else {
                    // With too few credits, a reward from the out-of-coin dialog sends the say-hi
                    // with the "ads" source; this path does not start the row's loading animation.
                    TwineDialogHelper.showOutOfCoinDialog(activity, "say_hi", new OutOfCoinDialog.Callback() {
                        @Override
                        public void onCoinsRewarded() {
                            TrackingScreenNames.sourceScreen = getScreenName();
                            activity.sayHi(user, "ads", getClass().getName());
                        }
                    });
                }
            } else {
                activity.showMediaApprovalRequired();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Alpha highlight sweep lasting 1500 ms, with repeat mode -1 passed to the builder.
        shimmer = new Shimmer.AlphaHighlightBuilder().setDuration(1500L).setRepeatMode(-1).build();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedUserChangeEvent event) {
        // The event decides for itself whether this fragment should react; only visible rows are
        // refreshed.
        if (event.shouldHandle(this)) {
            if (getFeedAdapter() instanceof BaseFeedsRecyclerViewAdapter
                    && getFeedAdapter().getItemCount() > 0) {
                refreshUserItem(event.getUserId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedUsersLikedEvent event) {
        List<Integer> listLikedUserId = event.getUserIds();
        BaseFeedsRecyclerViewAdapter baseFeedsRecyclerViewAdapter = (BaseFeedsRecyclerViewAdapter) getFeedAdapter();
        // Unlike refreshUserItem, every row is scanned, visible or not, and each matching user is
        // refreshed rather than only the first.
        if (baseFeedsRecyclerViewAdapter.getItemCount() > 0) {
            for (int i = 0; i < baseFeedsRecyclerViewAdapter.getItemCount(); i++) {
                NativeAdWrapper wrapper = baseFeedsRecyclerViewAdapter.getWrapper(i);
                if (wrapper.isContent() && listLikedUserId.contains(((FeedUser) wrapper.getData()).getId())) {
                    baseFeedsRecyclerViewAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxUnblockUserEvent event) {
        // The unblocked user's row is redrawn if it is visible.
        refreshUserItem(event.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxDeleteConversationEvent event) {
        InboxConversation conversation = event.getConversation();

        User user = UserDataManager.INSTANCE.getCurrentUser();
        // Without a current user or participant list there is no other user to find.
        if (user == null || conversation == null || conversation.getUsers() == null) return;
        for (InboxUser inboxUser : conversation.getUsers()) {
            // Skips null entries and the current user, so the first remaining participant's row is
            // refreshed and the loop ends.
            if (inboxUser == null || inboxUser.getId() == user.getId()) continue;
            refreshUserItem(inboxUser.getId());
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewConversationEvent event) {
        // Only a "success" status, in any letter case, with a feed adapter in place leads to a
        // refresh.
        if (!"success".equalsIgnoreCase(event.getStatus())
                || !(getFeedAdapter() instanceof BaseFeedsRecyclerViewAdapter)) {
            return;
        }
        int conversationId = event.getConversationId();

        BaseFeedsRecyclerViewAdapter baseFeedsRecyclerViewAdapter = (BaseFeedsRecyclerViewAdapter) getFeedAdapter();

        if (baseFeedsRecyclerViewAdapter != null) {
            int itemCount = baseFeedsRecyclerViewAdapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                NativeAdWrapper wrapper = baseFeedsRecyclerViewAdapter.getWrapper(i);
                // Each row's conversation is looked up by the row user's inbox id; the first row
                // whose conversation id equals the event's is redrawn and the method returns.
                if (wrapper != null && wrapper.getData() != null && TwineApplication.getInstance().getInboxService() != null) {
                    InboxConversation conversation = TwineApplication.getInstance().getInboxService()
                            .getConversationByUserId(((FeedUser) wrapper.getData()).getInboxUserId());
                    if (conversation != null && conversation.getId() == conversationId) {
                        getFeedAdapter().notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMatchEvent newMatchEvent) {
        // A match names two users; the row to update is whichever of them is not the current user.
        int userId = newMatchEvent.getUserId();
        int matchId = newMatchEvent.getTargetUserId();

        // update new match icon on matched list
        if (getFeedAdapter() instanceof BaseFeedsRecyclerViewAdapter) {
            BaseFeedsRecyclerViewAdapter baseFeedsRecyclerViewAdapter = (BaseFeedsRecyclerViewAdapter) getFeedAdapter();
            if (baseFeedsRecyclerViewAdapter != null) {
                int itemCount = baseFeedsRecyclerViewAdapter.getItemCount();
                // Stays 0 when there is no current user, so both ids in the event can match a row.
                int currentUserId = 0;
                User u = UserDataManager.INSTANCE.getCurrentUser();
                if (u != null) {
                    currentUserId = u.getId();
                }
                for (int i = 0; i < itemCount; i++) {
                    NativeAdWrapper wrapper = baseFeedsRecyclerViewAdapter.getWrapper(i);
                    if (wrapper != null && wrapper.getData() != null) {
                        FeedUser feedUser = (FeedUser) wrapper.getData();
                        if ((currentUserId != userId && feedUser.getId() == userId)
                                || (currentUserId != matchId && feedUser.getId() == matchId)) {
                            // The matched flag is written on the row's data object before the
                            // redraw, so the rebound row sees it.
                            feedUser.setMatched(true);
                            getFeedAdapter().notifyItemChanged(i);

                            // The adapter index is mapped through toDataPosition before the holder
                            // lookup, and the holder's own user id is checked again so a recycled
                            // holder bound to another user gets no overlay.
                            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(((BaseFeedsRecyclerViewAdapter) getFeedAdapter()).toDataPosition(i));
                            if (holder instanceof PeopleILikedViewHolder) {
                                PeopleILikedViewHolder peopleILikedViewHolder = (PeopleILikedViewHolder) holder;
                                if (peopleILikedViewHolder.getFeedUserId() == feedUser.getId()) {
                                    peopleILikedViewHolder.showOverlay();
                                }
                            }
                            // Only the first matching row is updated.
                            break;
                        }
                    }
                }
            }

        }
    }
    /* ==================== END EVENT BUS ==================== */

    protected void hideLoadingState() {
        // When no skeleton was ever created, the feed adapter is attached directly instead.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        } else if (recyclerView != null) {
            recyclerView.setAdapter(getFeedAdapter());
        }
    }

    protected void showLoadingState() {
        // recyclerView must be set by now; it is made visible so the skeleton shows through it.
        recyclerView.setVisibility(View.VISIBLE);
        // The skeleton is built once and reused each time loading starts again.
        if (skeletonScreen == null) {
            skeletonScreen = createSkeleton();
        }
        skeletonScreen.show();
    }
}
