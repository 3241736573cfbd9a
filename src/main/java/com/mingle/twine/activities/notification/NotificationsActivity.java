/*
 * Shows the notifications screen and lets the user mark them all read. The layout is set first,
 * then Dagger injects the view-model provider, and only after that is the view model read from it.
 * A button asks the view model to mark everything read, and its visibility follows the view
 * model's getAllRead LiveData. The list itself lives in NotificationsFragment, which is added once
 * into the content container.
 */
package com.mingle.twine.activities.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.fragments.notification.NotificationsFragment;
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent;
import com.mingle.twine.injection.module.ActivityModule;
import com.mingle.twine.viewmodels.NotificationsViewModel;

import javax.inject.Inject;

/**
 * The notifications screen: hosts NotificationsFragment (the list) and offers marking every
 * notification read, shown while one is unread. Opened by the main screen for a notification's
 * n_type.
 */
public class NotificationsActivity extends BaseTwineActivity {

    /**
     * Filled by inject in onCreateContent and null before that, so nothing may read it earlier.
     */
    @Inject
    ViewModelProvider viewModelFactory;

    private NotificationsViewModel viewModel;

    public static Intent newIntent(Context context) {
        return new Intent(context, NotificationsActivity.class);
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        DataBindingUtil.setContentView(this, R.layout.activity_notifications);
        // Injection must finish before viewModelFactory is used just below; in the other order the
        // field is still null.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().getAppComponent())
                .build()
                .activityComponent(new ActivityModule(this))
                .inject(this);
        viewModel = viewModelFactory.get(NotificationsViewModel.class);

        View markAllRead = findViewById(R.id.btn_mark_all_read);
        // Only a value of Boolean.TRUE shows the button. A null or FALSE value from getAllRead
        // leaves it GONE, so before the first emission the button is hidden.
        markAllRead.setOnClickListener(v -> viewModel.markAllAsRead());
        // allRead holds true while a notification is still unread
        viewModel.getAllRead().observe(this, unread -> markAllRead.setVisibility(Boolean.TRUE.equals(unread) ? View.VISIBLE : View.GONE));
        // This call runs on every creation, including after a rotation; whether a load actually
        // happens is decided inside the view model.
        viewModel.loadNotificationsIfNeeded();

        // On recreation the fragment manager restores the fragment under the same tag, so
        // replacing it again would build a second instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.layout_notifications_content, new NotificationsFragment(), NotificationsFragment.class.getName())
                    .commit();
        }
    }
}
