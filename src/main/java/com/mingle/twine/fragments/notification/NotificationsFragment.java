/*
 * The adapter is created along with the fragment and sends item clicks back through this class.
 * The view model, injected in onViewCreated, supplies the list, the empty flag and each
 * notification it marks as read. A click always marks the item read first. Only the hi, matched
 * and inbox-message types then open MainActivity, with the type under "n_type". The read observer
 * redraws just that one row instead of the whole list.
 */
package com.mingle.twine.fragments.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.MainActivity;
import com.mingle.twine.databinding.FragmentNotificationsBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent;
import com.mingle.twine.injection.module.FragmentModule;
import com.mingle.twine.models.Notification;
import com.mingle.twine.viewmodels.NotificationsViewModel;
import com.mingle.twine.views.adapters.NotificationsAdapter;

import javax.inject.Inject;

/**
 * The stored notifications (likes, hi's, matches, messages, who liked or viewed me), newest
 * first; a tap marks one read, and a hi, a match or a message opens the main screen's inbox.
 */
public class NotificationsFragment extends BaseFragment implements NotificationsAdapter.OnItemClickListener {

    @Inject
    ViewModelProvider viewModelProvider;

    private FragmentNotificationsBinding binding;
    private NotificationsViewModel viewModel;
    /**
     * Built with the fragment, not the view, so it survives view recreation and is reattached in
     * createContentView.
     */
    private final NotificationsAdapter adapter = new NotificationsAdapter(this);

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        RecyclerView list = binding.getRoot().findViewById(R.id.rv_notifications);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().getAppComponent())
                .build()
                .fragmentComponent(new FragmentModule(this))
                .inject(this);
        viewModel = viewModelProvider.get(NotificationsViewModel.class);

        View empty = view.findViewById(R.id.tv_empty);
        viewModel.getNotifications().observe(getViewLifecycleOwner(), adapter::setNotifications);
        // Boolean.TRUE.equals treats a null flag as not empty.
        viewModel.getEmpty().observe(getViewLifecycleOwner(), isEmpty -> empty.setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE));
        viewModel.getNotificationRead().observe(getViewLifecycleOwner(), notification -> {
            // indexOf gives a negative value when the notification is no longer in the adapter's
            // list, and then nothing is redrawn.
            int index = adapter.indexOf(notification);
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
        });
        viewModel.loadNotificationsIfNeeded();
    }

    @Override
    public void onItemClick(@NonNull View v, @NonNull Notification notification) {
        // Runs for every type, including those that open nothing.
        viewModel.markAsRead(notification);
        // A notification without data gets a null type, which matches none of the three types and
        // returns.
        String type = notification.getData() != null ? notification.getData().getType() : null;
        if (!Notification.TYPE_HI.equals(type) && !Notification.TYPE_MATCHED.equals(type)
                && !Notification.TYPE_INBOX_MSG_CREATED.equals(type)) {
            return;
        }
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front, closes the
        // activities above it, and hands it this intent instead of creating a new one.
        startActivity(new Intent(requireContext(), MainActivity.class)
                .putExtra("n_type", type)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
