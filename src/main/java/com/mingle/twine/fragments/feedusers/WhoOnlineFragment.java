/*
 * Shows a grid of online users from WhoOnlineViewModel, with pull-to-refresh, endless paging, an
 * empty state, a footer prompt and a tutorial tooltip. createContentView builds the list.
 * onViewCreated then gets the view model, hooks each of its LiveData streams to a small handler
 * that ignores null, starts the first load and creates the adapter. Feed updates go from the view
 * model into the adapter, and the paging listener is reset when the view model asks for it. The
 * tooltip appears 300 ms after it is requested, only while the fragment is resumed, and it blocks
 * scrolling until it goes away.
 */
package com.mingle.twine.fragments.feedusers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.feedusers.FeedFilterActivity;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.FragmentWhoOnlineBinding;
import com.mingle.twine.fragments.feedusers.base.GridAutoPlayFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.SourceConstants;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineSessionManager;
import com.mingle.twine.utils.TwineTutorialHelper;
import com.mingle.twine.utils.ads.NativeAdHelper;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;
import com.mingle.twine.viewmodels.WhoOnlineViewModel;
import com.mingle.twine.views.adapters.EndlessRecyclerViewScrollListener;
import com.mingle.twine.views.adapters.feed.OnlineRecyclerViewAdapter;
import com.mingle.twine.views.recyclerview.GridSpaceItemDecoration;
import com.mingle.twine.views.recyclerview.TwineGridLayoutManager;
import com.mingle.twine.views.tooltip.ToolTip;

public class WhoOnlineFragment extends GridAutoPlayFragment {

    /**
     * Created in onViewCreated, which runs after createContentView, so the tooltip paths check it
     * for null before use.
     */
    private WhoOnlineViewModel viewModel;
    /**
     * Kept so applyFeeds can reset its paging state and updateAdapter can clear its loading flag.
     */
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Created at the end of onViewCreated, although the span size lookup installed in
     * createContentView already calls it.
     */
    private OnlineRecyclerViewAdapter adapter;
    /**
     * A non-null value means a tooltip exists, and showTooltip will not build a second one. It is
     * cleared on dismiss, on hide and in onDestroyView.
     */
    private ToolTip toolTip;
    /**
     * Set by onResume and onPause. showTooltip returns early while this is false, so a delayed
     * post that lands after a pause has no effect.
     */
    private boolean resumed = false;

    FragmentWhoOnlineBinding binding;

    /**
     * Runs the delayed tooltip posts. onDestroyView removes every pending post from it.
     */
    private final Handler handler2 = new Handler();

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWhoOnlineBinding.inflate(inflater, container, false);
        // The stub exists only until its first inflation. The layout is picked from legacy mode
        // first, and the inflated root is used as the RecyclerView.
        if (binding.feedViewStub.getViewStub() != null) {
            binding.feedViewStub.getViewStub().setLayoutResource(TwineSessionManager.getInstance().isLegacyMode() ?
                    R.layout.layout_feed_auto_online : R.layout.layout_feed_online);
            recyclerView = (RecyclerView) binding.feedViewStub.getViewStub().inflate();
        }
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.tw_feed_spacing)));
        layoutManager = new TwineGridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        // Lets the adapter decide how many of the spanCount columns each position takes.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });

        // onLoadMore ignores its page arguments and leaves paging to the view model. The listener
        // is stored so it can be reset and unblocked later.
        recyclerView.addOnScrollListener(scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                viewModel.loadMore();
            }
        });

        binding.refreshLayout.setOnRefreshListener(WhoOnlineFragment.this::requestRefresh);

        // Both buttons share one debounced listener, which tells them apart by view identity.
        binding.publicProfileRequired.actionButton.setOnClickListener(clickListener);
        binding.button.setOnClickListener(clickListener);

        return binding.getRoot();
    }

    /**
     * Anchors the tutorial tooltip to the first visible item that has an online indicator.
     *
     * @param clickListener invoked when the tooltip is clicked
     */
    private ToolTip createToolTip(View.OnClickListener clickListener) {
        // Scans only the children currently attached, in order, and anchors to the first one whose
        // layout contains an online_view. Returns null when nothing is laid out yet or no child
        // has that view.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View itemView = recyclerView.getChildAt(i);
            if (itemView != null) {
                View onlineView = itemView.findViewById(R.id.online_view);
                if (onlineView != null) {
                    return TwineTutorialHelper.createOnlineTooltip(getActivity(),onlineView , clickListener);
                }
            }
        }

        return null;
    }

    @Override
    protected RecyclerView.Adapter getFeedAdapter() {
        return adapter;
    }

    @Override
    protected String getScreenName() {
        return "who_online";
    }

    private void applyFeeds(WhoOnlineViewModel.OnlineFeeds onlineFeeds) {
        // Ignored when the adapter is not yet created or the value is null. The paging listener is
        // reset before the users are applied, so its counters start over for a fresh list.
        if (adapter != null && onlineFeeds != null) {
            if (onlineFeeds.shouldReset()) {
                scrollListener.resetState();
            }
            adapter.updateUsers(onlineFeeds.getUsers());
        }
    }

    private void requestRefresh() {
        viewModel.refresh(true);
    }

    private void openProfile(final FeedUser user, FragmentActivity activity) {
        // The profile opens only after the interstitial closes. Nothing opens if the host is not a
        // BaseTwineActivity.
        if (activity instanceof BaseTwineActivity) {
            ((BaseTwineActivity) activity).showInterstitial(new AppodealInterstitialCallbacks() {
                @Override
                public void onInterstitialClosed() {
                    FeedProfileActivity.launch(activity, user.getId(), "who_online_profile");
                }
            });
        }
    }

    @Override
    protected void onBlockResult(boolean isBlocked, @Nullable String message) {
        // The error dialog appears only when the call failed and there is a message to show.
        if (!isBlocked && !TextUtils.isEmpty(message)) {
            TwineDialogHelper.showErrorDialog(getContext(), message, null);
        }
    }

    @Override
    public void onMessageClick(FeedUser user, RecyclerView.ViewHolder holder) {
        withActivity((activity) -> openProfile(user, activity));
    }

    /**
     * This handler and the four that follow ignore null values and forward the rest to the real
     * view update.
     */
    private void setRefreshing(@Nullable Boolean refreshing) {
        if (refreshing != null) {
            binding.refreshLayout.setRefreshing(refreshing);
        }
    }

    private void onLoadingChanged(@Nullable Boolean loading) {
        if (loading != null) {
            setLoading(loading);
        }
    }

    private void onAdapterStateChanged(@Nullable Boolean state) {
        if (state != null) {
            updateAdapter(state);
        }
    }

    private void setEmptyState(@Nullable Boolean empty) {
        if (empty != null) {
            // The list and the empty layout swap visibility, so exactly one of them is shown.
            recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            binding.layoutEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    private void onFooterChanged(@Nullable Boolean visible) {
        if (visible != null) {
            setFooterVisible(visible);
        }
    }

    private void onTooltipRequested(@Nullable Boolean online) {
        if (online != null) {
            scheduleTooltip(online);
        }
    }

    /**
     * Used as the tooltip's click listener. It drops the reference so a later request can create a
     * new tooltip, restores scrolling and tells the view model.
     */
    private void onTooltipDismissed(View view) {
        toolTip = null;
        setLayoutInteractive(true);
        if (viewModel != null) {
            viewModel.onTooltipDismissed();
        }
    }

    /**
     * Returns true only when a visible tooltip was dismissed, so a caller can treat the event as
     * handled.
     */
    public boolean dismissTooltipIfShowing() {
        if (toolTip != null && toolTip.isShowing()) {
            toolTip.dismiss();
            return true;
        }
        return false;
    }

    private void showTooltip(boolean online) {
        if (!resumed) {
            return;
        }

        // true asks for the tooltip and false hides any current one. If no children exist yet,
        // layoutListener is registered to retry later and toolTip stays null for now. If
        // createToolTip finds no online indicator, nothing is shown and no retry is set.
        if (online) {
            if (toolTip != null) {
                return;
            }

            if (recyclerView.getChildCount() > 0) {
                toolTip = createToolTip(this::onTooltipDismissed);
            } else {
                recyclerView.addOnLayoutChangeListener(layoutListener);
            }

            if (toolTip != null) {
                if (viewModel != null) {
                    viewModel.onTooltipShown();
                }
                // Scrolling is disabled while the tooltip shows, so the anchor item cannot move
                // away from it.
                setLayoutInteractive(false);
                toolTip.show();
            }
        } else if (toolTip != null) {
            toolTip.hide();
            toolTip = null;
            setLayoutInteractive(true);
        }
    }

    private void updateAdapter(boolean added) {
        if (adapter != null) {
            // true appends a loading row. false clears the scroll listener's loading flag, so the
            // next scroll can trigger another page, and then removes the trailing loading row.
            if (added) {
                adapter.addLoadingItem();
            } else {
                scrollListener.setLoading(false);
                adapter.removeTrailingLoading();
            }
        }
    }

    private void setLayoutInteractive(boolean interactive) {
        // Only TwineGridLayoutManager can toggle scrolling; with another layout manager this does
        // nothing.
        if (layoutManager instanceof TwineGridLayoutManager) {
            ((TwineGridLayoutManager) layoutManager).setScrollEnabled(interactive);
        }
    }

    private void setLoading(boolean show) {
        if (show) {
            showLoadingState();
        } else {
            hideLoadingState();
        }
    }

    private void scheduleTooltip(boolean show) {
        // The show flag is captured when the post is made. showTooltip rechecks resumed when the
        // post runs 300 ms later.
        handler2.postDelayed(() -> {
            showTooltip(show);
        }, 300);
    }

    private void setFooterVisible(boolean visible) {
        if (!visible) {
            binding.publicProfileRequired.contentLayout.setVisibility(View.GONE);
        } else {
            binding.publicProfileRequired.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    private final View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Waits until the list has a size and at least one child, then removes itself and
            // schedules the tooltip only if the view model still wants it. Until then it stays
            // registered for later layouts.
            if (v.getMeasuredWidth() > 0 && v.getMeasuredHeight() > 0) {
                if (recyclerView.getChildCount() > 0) {
                    recyclerView.removeOnLayoutChangeListener(this);

                    if (viewModel != null && Boolean.TRUE.equals(viewModel.getShowTooltip().getValue())) {
                        scheduleTooltip(true);
                    }
                }
            }
        }
    };

    /**
     * Handles both buttons through onSingleClick, constructed with a debounce value of 300.
     */
    private final View.OnClickListener clickListener = new SingleDebounceClickListener(300) {
        // The feed filter opens only after the interstitial closes. If the host is not a
        // BaseTwineActivity, nothing opens.
        private void runWithBaseActivity(FragmentActivity activity) {
            if (activity instanceof BaseTwineActivity) {
                ((BaseTwineActivity) activity).showInterstitial(new AppodealInterstitialCallbacks() {
                    @Override
                    public void onInterstitialClosed() {
                        activity.startActivity(new Intent(activity, FeedFilterActivity.class));
                    }
                });
            }
        }

        @Override
        public void onSingleClick(View v) {
            if (v == binding.publicProfileRequired.actionButton) {
                // Nothing happens when there is no current user. Otherwise blockUser is called
                // with that user's id and true.
                User user = UserDataManager.INSTANCE.getCurrentUser();
                if (user != null) {
                    blockUser(user.getId(), true);
                }
            } else if (v == binding.button) {
                withActivity(this::runWithBaseActivity);
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Clears the tooltip and any pending posts before the view goes, so a delayed showTooltip
        // cannot touch a destroyed view.
        toolTip = null;
        handler2.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Posts made while paused were skipped by the resumed check, so the tooltip is requested
        // again here if the view model still flags it.
        if (viewModel != null && Boolean.TRUE.equals(viewModel.getShowTooltip().getValue())) {
            scheduleTooltip(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment. Observers are bound to the view lifecycle, so they detach when
        // the view is destroyed.
        viewModel = new ViewModelProvider(this).get(WhoOnlineViewModel.class);
        viewModel.getRefreshing().observe(getViewLifecycleOwner(), this::setRefreshing);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        viewModel.getLoadingMore().observe(getViewLifecycleOwner(), this::onAdapterStateChanged);
        viewModel.getEmpty().observe(getViewLifecycleOwner(), this::setEmptyState);
        viewModel.getPublicProfileRequired().observe(getViewLifecycleOwner(), this::onFooterChanged);
        viewModel.getOnlineFeeds().observe(getViewLifecycleOwner(), this::applyFeeds);
        viewModel.getShowTooltip().observe(getViewLifecycleOwner(), this::onTooltipRequested);
        viewModel.loadOnlineUsers();

        // The adapter gets the ONLINE ad interval and placement, and this fragment as its callback
        // for item actions such as onMessageClick.
        NativeAdHelper.AdType adType = NativeAdHelper.AdType.ONLINE;
        int adInterval = NativeAdHelper.getAdInterval(adType);
        String adPlacementName = NativeAdHelper.getAdPlacementName(adType);
        adapter = new OnlineRecyclerViewAdapter(requireContext(), adInterval, adPlacementName, this);
    }
}
