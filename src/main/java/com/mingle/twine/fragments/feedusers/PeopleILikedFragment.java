/*
 * Shows the people the user liked in a two-column grid, filled from PeopleILikedViewModel's user
 * list, with its loading flag driving the pull-to-refresh spinner. createContentView builds the
 * views and listeners first, and onViewCreated then injects the view model, observes it and starts
 * the first load. Every card interaction goes through openProfile. A follow is handed to the
 * hosting BaseTwineActivity instead.
 */
package com.mingle.twine.fragments.feedusers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent;
import com.mingle.twine.injection.module.FragmentModule;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.viewmodels.PeopleILikedViewModel;
import com.mingle.twine.views.adapters.feed.BaseFeedsRecyclerViewAdapter;
import com.mingle.twine.views.adapters.feed.PeopleILikedRecyclerViewAdapter;
import com.mingle.twine.views.binding.FragmentPeopleILikeBinding;

import javax.inject.Inject;

/**
 * The grid of people the user liked: pull to refresh, a tap opens the profile, a locked user can
 * be reminded of the like.
 */
public class PeopleILikedFragment extends BaseFragment implements BaseFeedsRecyclerViewAdapter.OnFeedInteractionListener {

    /**
     * The same name goes to the adapter, to every profile launch and to every reminder, so all
     * three carry one source screen.
     */
    private static final String SCREEN = "people_i_liked";

    /**
     * Filled by the inject call in onViewCreated and null until then, so nothing may use it from
     * createContentView.
     */
    @Inject
    ViewModelProvider viewModelProvider;
    private FragmentPeopleILikeBinding binding;
    private PeopleILikedRecyclerViewAdapter adapter;
    private PeopleILikedViewModel viewModel;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = new FragmentPeopleILikeBinding(inflater, R.layout.fragment_people_i_liked, container, false);
        adapter = new PeopleILikedRecyclerViewAdapter(getContext(), 0, SCREEN, this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        // The adapter decides each item's width: with two spans, a size of 2 makes that item fill
        // the whole row, and 1 gives it one of the two columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        binding.getRecyclerView().setLayoutManager(layoutManager);
        binding.getRecyclerView().setAdapter(adapter);
        // The lambda reads viewModel when a pull happens, which is after onViewCreated has
        // assigned it.
        binding.getSwipeRefreshLayout().setOnRefreshListener(() -> viewModel.load());
        // The empty-state button closes the host activity, leaving whatever screen lies below it.
        binding.getOpenMeetButton().setOnClickListener(v -> withActivity(activity -> activity.finish()));
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to run before viewModelProvider.get below, or that field is still null.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().getAppComponent())
                .build()
                .fragmentComponent(new FragmentModule(this)).inject(this);
        viewModel = viewModelProvider.get(PeopleILikedViewModel.class);
        // Both observers are bound to the view lifecycle, so they stop with the view and are added
        // again when it is recreated.
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> binding.getSwipeRefreshLayout().setRefreshing(loading));
        viewModel.getUsers().observe(getViewLifecycleOwner(), users -> {
            adapter.updateUsers(users);
            // The adapter is updated even for an empty list, so old cards never stay behind the
            // empty layout.
            binding.getEmptyLayout().setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        });
        viewModel.load();
    }

    private void openProfile(FeedUser user) {
        // getContext() is null once the fragment is detached, and a tap then does nothing.
        if (getContext() != null) {
            FeedProfileActivity.launch(getContext(), user.getId(), SCREEN);
        }
    }

    /**
     * All five card callbacks behave alike: photo, video, message and like taps open the same
     * profile as a plain tap.
     */
    @Override
    public void onUserClick(FeedUser user) {
        openProfile(user);
    }

    @Override
    public void onPhotoClick(FeedUser user, RecyclerView.ViewHolder holder) {
        openProfile(user);
    }

    @Override
    public void onVideoClick(FeedUser user, RecyclerView.ViewHolder holder) {
        openProfile(user);
    }

    @Override
    public void onMessageClick(FeedUser user, RecyclerView.ViewHolder holder) {
        openProfile(user);
    }

    @Override
    public void onLikeClick(FeedUser user, RecyclerView.ViewHolder holder) {
        openProfile(user);
    }

    /**
     * A user who has not answered the like yet is reminded of it.
     */
    @Override
    public void onUserFollow(FeedUser user) {
        // The instanceof check also fails for a null activity, so a detached fragment or a
        // different host sends no reminder.
        if (getActivity() instanceof BaseTwineActivity) {
            ((BaseTwineActivity) getActivity()).remindUser(user, SCREEN);
        }
    }
}
