/*
 * Base fragment for screens that update the user or block users through UserRepository. updateUser
 * and blockUser subscribe to repository observables and tie each subscription to the fragment
 * lifecycle until ON_DESTROY. They set the host's loading state around each call and report the
 * outcome to the overridable onUpdateResult and onBlockResult hooks: an empty message on success,
 * a readable error otherwise. The repository comes from the app component in onCreate, so both
 * calls need onCreate to have run.
 */
package com.mingle.twine.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.UserRepository;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import cz.msebera.android.httpclient.util.TextUtils;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;

@SuppressWarnings("unchecked")
public abstract class BaseUpdateUserFragment extends BaseFragment {


    /**
     * Null until onCreate assigns it from the app component.
     */
    protected UserRepository userRepository;

    private void onUpdateSuccess(User user) {
        onUpdateResult(true, "");
    }

    /**
     * Uses the tw_error_unknown string when the Retrofit helper gives an empty or null message.
     */
    private void onUpdateFailure(Throwable throwable) {
        String error = TwineApplication.getInstance()
                .getRetrofitHelper()
                .getErrorMessage(throwable);
        onUpdateResult(false, TextUtils.isEmpty(error) ? getString(R.string.tw_error_unknown) : error);
    }

    private void showUpdateProgress(Disposable disposable) {
        setActivityLoading(false);
    }

    /**
     * doOnEach fires on every next, error and completion notification, so a successful call resets
     * the loading UI more than once.
     */
    private void hideUpdateProgress(Notification notification) {
        resetActivityUi();
    }

    private void showBlockProgress(Disposable disposable) {
        setActivityLoading(false);
    }

    private void hideBlockProgress(Notification notification) {
        resetActivityUi();
    }

    private void onBlockSuccess(Object o) {
        onBlockResult(true, "");
    }

    private void onBlockFailure(Throwable throwable) {
        String error = TwineApplication.getInstance()
                .getRetrofitHelper()
                .getErrorMessage(throwable);
        onBlockResult(false, TextUtils.isEmpty(error) ? getString(R.string.tw_error_unknown) : error);
    }


    /**
     * No-op hooks for subclasses; errorMessage is empty on success.
     */
    protected void onBlockResult(boolean success, String errorMessage) {
    }

    protected void onUpdateResult(boolean success, String errorMessage) {
    }

    /**
     * A null user is ignored and no result hook is called. Results that arrive after ON_DESTROY
     * are disposed and never reach onUpdateResult.
     */
    protected void updateUser(User user) {
        if (user != null) {
            ((ObservableSubscribeProxy) userRepository.updateUser(user)
                    .doOnSubscribe(disposable -> showUpdateProgress(disposable))
                    .doOnEach(notification -> hideUpdateProgress(notification))
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY))))
                    .subscribe(user1 -> onUpdateSuccess((User) user1), throwable -> onUpdateFailure((Throwable) throwable));
        }
    }


    /**
     * Has no null guard, unlike updateUser. userID and isBlock go straight to the repository, and
     * the subscription is disposed at ON_DESTROY.
     */
    public void blockUser(int userID, boolean isBlock) {
        ((ObservableSubscribeProxy) userRepository.blockUser(userID, isBlock)
                .doOnSubscribe(disposable -> showBlockProgress(disposable))
                .doOnEach(notification -> hideBlockProgress(notification))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY))))
                .subscribe(meta -> onBlockSuccess(meta), throwable -> onBlockFailure((Throwable) throwable));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejects any host that is not a BaseTwineActivity at attach time, so later casts to
        // BaseTwineActivity hold.
        if (getActivity() != null) {
            if (!(getActivity() instanceof BaseTwineActivity)) {
                throw new ClassCastException(getActivity().toString() + " must extent " + BaseTwineActivity.class.getSimpleName());
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userRepository = TwineApplication.getInstance().getAppComponent().userRepository();
    }

}
