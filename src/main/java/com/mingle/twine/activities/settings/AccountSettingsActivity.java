/*
 * Hosts the account settings fragment and runs both ways the session ends through endSession. That
 * method chains the given server call, then the app-wide reset on the io scheduler, and delivers
 * the outcome on the main thread. Success relaunches the app and closes this screen; failure hides
 * the loader and reports the error. The poll dialogs are not created here: an attach listener
 * wires their buttons whenever one attaches to this activity's fragment manager.
 */
package com.mingle.twine.activities.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.fragments.dialog.CsBadFeedback;
import com.mingle.twine.fragments.dialog.CsHappyFeedback;
import com.mingle.twine.fragments.settings.AccountSettingsFragment;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.TwineUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hosts AccountSettingsFragment. Logging out (from the fragment's confirm dialog) and deleting the
 * account (once the delete-account poll, CsFeedbackDialog type 1, is answered) end the session on
 * the server, wipe the app's data and start again at the splash screen, which leads to sign-up.
 */
public class AccountSettingsActivity extends BaseTwineActivity {

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        DataBindingUtil.setContentView(this, R.layout.activity_account_settings);
        addAccountObservers = true;
        // Registered on every create, recreation included, because a restored dialog is a new
        // fragment instance whose buttons need the listeners set again.
        getSupportFragmentManager().addFragmentOnAttachListener((fragmentManager, fragment) -> onFeedbackAttached(fragment));
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding another would place a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.layout_settings_content, new AccountSettingsFragment(), AccountSettingsFragment.class.getName())
                    .commit();
        }
    }

    /**
     * The poll's answers (happy with or without rating, unhappy after support or ignored) all
     * finish the deletion the user confirmed; only the type 1 poll deletes.
     */
    private void onFeedbackAttached(@NonNull Fragment fragment) {
        if (fragment instanceof CsHappyFeedback) {
            CsHappyFeedback happyFeedback = (CsHappyFeedback) fragment;
            happyFeedback.setRatingClickListener(v -> deleteAccountAfterPoll(happyFeedback.getFeedbackType()));
            happyFeedback.setNoRatingClickListener(v -> deleteAccountAfterPoll(happyFeedback.getFeedbackType()));
        } else if (fragment instanceof CsBadFeedback) {
            CsBadFeedback badFeedback = (CsBadFeedback) fragment;
            badFeedback.setSupportClickListener(v -> deleteAccountAfterPoll(badFeedback.getFeedbackType()));
            badFeedback.setIgnoreClickListener(v -> deleteAccountAfterPoll(badFeedback.getFeedbackType()));
        }
    }

    /**
     * Any other feedback type, or no current user, leaves the account untouched and ends nothing.
     */
    private void deleteAccountAfterPoll(int feedbackType) {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (feedbackType == 1 && user != null) {
            // The server-side deletion is the first step of the chain, so nothing local is wiped
            // until it completes.
            endSession(AppRepository.getInstance().cancelSubscription(user.getId()));
        }
    }

    public void logout() {
        // Same chain as account deletion, with the server session clear as the first step.
        endSession(AppRepository.getInstance().clearSession());
    }

    /**
     * The server call must work before anything is wiped; a failure is shown and the user stays.
     */
    private void endSession(Completable serverCall) {
        showLoading(false);
        // andThen subscribes to the reset only after serverCall completes, so a server error skips
        // the wipe entirely; the chain is disposed on ON_DESTROY, so if the screen is destroyed
        // mid-call neither callback runs.
        serverCall
                .andThen(TwineApplication.getInstance().createResetCompletable().subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onSessionEnded, this::onSessionEndFailed);
    }

    private void onSessionEnded() {
        hideLoading();
        TwineUtils.relaunchApp(false, false);
        finish();
    }

    private void onSessionEndFailed(Throwable throwable) {
        hideLoading();
        // Session and local data are left as they were, so the user can try again.
        TwineUtils.handleError(this, throwable);
    }
}
