/*
 * Keeps the charms shown in this tab in one list shared with InboxCharmsRecyclerViewAdapter.
 * loadCharms replaces it from AppRepository's charmed-users page and caches the page in Room. The
 * item callbacks replace or remove single rows. Every change ends in showCharms, which refreshes
 * the adapter and the empty layout. Requests live in disposables, which are cleared with the view,
 * and a ReceivedCharmEvent reloads the whole list.
 */
package com.mingle.twine.fragments.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.mingle.twine.activities.feedusers.FeedProfileActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.FragmentInboxCharmBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.models.Charm;
import com.mingle.twine.models.eventbus.OpenWhoOnlineEvent;
import com.mingle.twine.models.eventbus.ReceivedCharmEvent;
import com.mingle.twine.models.eventbus.UserReloadedEvent;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.response.charm.CharmsResponse;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.RoomDataBaseHelper;
import com.mingle.twine.views.adapters.InboxCharmsRecyclerViewAdapter;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The charms ("say hi") tab (layout fragment_inbox_charm): the hi's other users sent, newest
 * first, refreshed by a pull or a new charm. A tap marks the charm viewed and opens the sender's
 * profile, its coin badge collects the reward, the swipe menu hides it.
 */
public class InboxCharmsFragment extends BaseFragment {

    private FragmentInboxCharmBinding binding;
    /**
     * Handed to the adapter when it is created and only mutated afterwards. refreshItems reads
     * this same object, so it must never be reassigned.
     */
    private final ArrayList<Charm> charms = new ArrayList<>();
    private InboxCharmsRecyclerViewAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @NonNull
    public static InboxCharmsFragment newInstance() {
        return new InboxCharmsFragment();
    }

    /**
     * Created with the fragment, so its callbacks use the fragment's current list and disposables.
     */
    private final InboxCharmsRecyclerViewAdapter.OnItemClickListener itemClickListener = new InboxCharmsRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void onCharmOpened(Charm charm) {
            // PUT /v5/charmed_by/{id}/reward
            disposables.add(((io.reactivex.Single<Charm>) AppRepository.getInstance().getUserById(charm.getId()))
                    .subscribe(rewarded -> {
                        // The server's charm takes the row (the adapter's diff compares the old
                        // object with the new); its reward is paid once, into the user's coins.
                        int index = charms.indexOf(charm);
                        // If the row left the list before the response came, indexOf gives -1.
                        // Then no coins are added and no event is posted, so a reward counts only
                        // for a row still present.
                        if (index >= 0) {
                            charms.set(index, rewarded);
                            // The coin amount is read from the charm that was tapped, not from the
                            // returned one.
                            UserDataManager.INSTANCE.addRewardCoins(charm.getCoinReward());
                            // Posted after the coins change so that subscribers re-read the user.
                            EventBus.getDefault().post(new UserReloadedEvent());
                        }
                        showCharms();
                    }, Throwable::printStackTrace));
        }

        @Override
        public void onCharmSwiped(Charm charm) {
            // Only a new charm is marked. An already seen one just opens the profile below.
            if (charm.isNew()) {
                // POST /v5/charmed_by/{id}/viewed
                AppRepository.getInstance().markNotificationRead(charm.getId());
                // A read copy takes the row, so that the adapter's diff sees it change.
                Charm read = new Gson().fromJson(new Gson().toJson(charm), Charm.class);
                read.setStatus(1);
                charms.set(charms.indexOf(charm), read);
                // The read copy is also stored locally.
                RoomDataBaseHelper.insertCharm(read);
                showCharms();
            }
            // The profile opens whether or not the charm was new.
            withActivity(activity -> FeedProfileActivity.launch(activity, charm.getUserId(), "inbox_charm"));
        }

        @Override
        public void onCharmDeleted(Charm charm) {
            // PUT /v5/charmed_by/{id}/hide
            disposables.add(((io.reactivex.Single<Charm>) AppRepository.getInstance().getMatchSuggestions(charm.getId(), new Base(requireContext()).toParams()))
                    .subscribe(hidden -> {
                        // The row is removed only after the request succeeds, and a failure leaves
                        // the list as it was.
                        charms.remove(charm);
                        showCharms();
                    }, Throwable::printStackTrace));
        }
    };

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInboxCharmBinding.inflate(inflater, container, false);
        adapter = new InboxCharmsRecyclerViewAdapter(requireContext(), charms, itemClickListener);
        binding.charmsRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.charmsRecycler.setAdapter(adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadCharms);
        binding.exploreButton.setOnClickListener(v -> EventBus.getDefault().post(new OpenWhoOnlineEvent()));
        loadCharms();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    private void loadCharms() {
        disposables.add(((io.reactivex.Single<CharmsResponse>) AppRepository.getInstance().getCharmedUsersPage("", false))
                .subscribe(response -> {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    charms.clear();
                    // A null charm list leaves the list empty, so the empty layout shows and Room
                    // is not written.
                    if (response.getCharms() != null) {
                        charms.addAll(response.getCharms());
                        RoomDataBaseHelper.insertCharms(response.getCharms());
                    }
                    showCharms();
                }, e -> {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    showCharms();
                }));
    }

    /**
     * Called after every list change, so the empty layout always matches the list size.
     */
    private void showCharms() {
        adapter.refreshItems();
        binding.emptyMessagesLayout.setVisibility(charms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReceivedCharmEvent event) {
        loadCharms();
    }
}
