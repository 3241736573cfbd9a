/*
 * Lists the users whose ids are in the current user's blocked id list, with their details fetched
 * from AppRepository on the io scheduler and shown on the main thread. The fragment and its inner
 * adapter share the users list: showUsers replaces its contents and notifies the adapter, which
 * reads it by position. Loading runs when the view is created, on a pull and on two EventBus
 * events. The unblock button only opens a confirmation whose positive action goes to the host
 * activity.
 */
package com.mingle.twine.fragments.inbox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.GlideUtil;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.FragmentInboxBlockedUsersBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.models.FeedUser;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.RemoveFeedUserEvent;
import com.mingle.twine.models.eventbus.UnblockUserEvent;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.TwineDialogHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The blocked users tab (layout fragment_inbox_blocked_users): the users the current user
 * blocked, with their profiles from the server, each with a button that unblocks them after a
 * confirmation. The list follows the user's blocked ids whenever a block or unblock goes through.
 */
public class InboxBlockedUsersFragment extends BaseFragment {

    private FragmentInboxBlockedUsersBinding binding;
    /**
     * Changed in place and never reassigned, so the adapter and every holder always read the same
     * list.
     */
    private final List<FeedUser> users = new ArrayList<>();
    private final BlockedUsersAdapter adapter = new BlockedUsersAdapter();
    /**
     * Holds the pending request, which onDestroyView clears so a late response never reaches a
     * destroyed view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @NonNull
    public static InboxBlockedUsersFragment newInstance() {
        return new InboxBlockedUsersFragment();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInboxBlockedUsersBinding.inflate(inflater, container, false);
        binding.rvBlockedUsers.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvBlockedUsers.setAdapter(adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadBlockedUsers);
        // Runs on every view creation, so a rebuilt view loads again from the current ids.
        loadBlockedUsers();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the requests but keeps the container usable, so a recreated view can
        // add new ones.
        disposables.clear();
        super.onDestroyView();
    }

    private void loadBlockedUsers() {
        // Ids are sent as strings: blocked ids [12, 7] become ["12", "7"].
        User user = UserDataManager.INSTANCE.getCurrentUser();
        List<String> ids = new ArrayList<>();
        if (user != null && user.getBlockedUserIds() != null) {
            for (int id : user.getBlockedUserIds()) {
                ids.add(String.valueOf(id));
            }
        }
        // With no user, no id list or an empty list, no request is made. The empty list is shown
        // directly, which also stops any refresh spinner.
        if (ids.isEmpty()) {
            showUsers(new ArrayList<>());
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        // On failure the current rows are passed back as a copy. showUsers clears users before
        // adding, so passing users itself would add nothing and show the empty view.
        disposables.add(AppRepository.getInstance().getInteractionInfoForUsers(ids, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUsers, e -> showUsers(new ArrayList<>(users))));
    }

    /**
     * Every load path ends here, so both the progress bar and the refresh spinner always stop.
     */
    private void showUsers(List<FeedUser> blockedUsers) {
        binding.progressBar.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
        users.clear();
        users.addAll(blockedUsers);
        adapter.notifyDataSetChanged();
        binding.emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void confirmUnblock(FeedUser feedUser) {
        // The confirm action only asks the activity to unblock, and the list is left untouched. It
        // changes only through loadBlockedUsers, which the event handlers below call.
        withActivity(activity -> TwineDialogHelper.showConfirmDialog(activity, null,
                getString(R.string.tw_confirm_unblock_user),
                view -> ((BaseTwineActivity) activity).unblockUser(feedUser.getId(), feedUser.getName()), null));
    }

    /**
     * Both events run on the main thread, so they can touch views. Each reloads from the current
     * user's ids rather than editing the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnblockUserEvent event) {
        loadBlockedUsers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveFeedUserEvent event) {
        loadBlockedUsers();
    }

    /**
     * An inner class, so it can read the fragment's users list directly.
     */
    private class BlockedUsersAdapter extends RecyclerView.Adapter<BlockedUserViewHolder> {

        @NonNull
        @Override
        public BlockedUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BlockedUserViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_blocked_user_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BlockedUserViewHolder holder, int position) {
            holder.bind(users.get(position));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    /**
     * Keeps the bound user because the click listener is set once and must act on whichever user
     * the recycled view shows now.
     */
    private class BlockedUserViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatarView;
        private final TextView nameView;
        private FeedUser feedUser;

        BlockedUserViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatarView);
            nameView = itemView.findViewById(R.id.tv_name);
            itemView.findViewById(R.id.btn_unblock).setOnClickListener(v -> {
                // feedUser is null until the first bind, and a tap before then is ignored.
                if (feedUser != null) {
                    confirmUnblock(feedUser);
                }
            });
        }

        void bind(FeedUser feedUser) {
            this.feedUser = feedUser;
            nameView.setText(feedUser.getDisplayName());
            // With no preview the placeholder is set directly, which also clears a previous user's
            // photo from a recycled view.
            if (!TextUtils.isEmpty(feedUser.getPrimaryMediaPreview())) {
                GlideUtil.withRequestManager(avatarView.getContext(), glide -> glide.load(feedUser.getPrimaryMediaPreview())
                        .placeholder(R.drawable.ic_profile)
                        .into(avatarView));
            } else {
                avatarView.setImageResource(R.drawable.ic_profile);
            }
        }
    }
}
