/*
 * Account settings screen that wires each settings row to one debounced click listener and turns
 * each choice made in a host-activity dialog into a setter call on AccountSettingsViewModel.
 * createContentView inflates the binding and attaches listeners; onViewCreated then injects the
 * view-model factory, obtains the view model, subscribes to its loading, Google-login, error and
 * can-logout LiveData for the view's lifetime, and seeds the switch, password label and survey row
 * from its current values. Most handlers reach the host through withActivity and only act when it
 * is a BaseTwineActivity or, for logout, an AccountSettingsActivity. Account verification goes
 * through an activity-result launcher so that a successful return refreshes the account.
 */
package com.mingle.twine.fragments.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.KeyboardUtil;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.onboarding.password.ResetPasswordActivity;
import com.mingle.twine.activities.settings.AccountSettingsActivity;
import com.mingle.twine.activities.verifyaccount.VerifyAccountActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.FragmentAccountSettingsBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.fragments.dialog.CsFeedbackDialog;
import com.mingle.twine.fragments.dialog.DeleteAccountDialog;
import com.mingle.twine.fragments.dialog.DialogRangeSeekBar;
import com.mingle.twine.fragments.dialog.DistanceSelectDialog;
import com.mingle.twine.fragments.dialog.LanguageSelectDialog;
import com.mingle.twine.fragments.dialog.LocationSelectDialog;
import com.mingle.twine.fragments.dialog.LogoutConfirmDialog;
import com.mingle.twine.fragments.dialog.NotificationTimeSelectDialog;
import com.mingle.twine.fragments.dialog.SetPasswordConfirmDialog;
import com.mingle.twine.fragments.dialog.SurveyDialog;
import com.mingle.twine.fragments.dialog.ThemeSelectDialog;
import com.mingle.twine.injection.component.DaggerConfigPersistentComponent;
import com.mingle.twine.injection.module.FragmentModule;
import com.mingle.twine.models.Language;
import com.mingle.twine.models.NotificationTime;
import com.mingle.twine.models.ThemeType;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.viewmodels.AccountSettingsViewModel;

import javax.inject.Inject;

/**
 * Implements the checked-change listener only for the option switch; all other rows use the click
 * listener field.
 */
public class AccountSettingsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Set in createContentView and read by every handler and observer, so none of them may run
     * before the view is inflated.
     */
    FragmentAccountSettingsBinding binding;

    /**
     * Filled by the injection in onViewCreated and null before it, so nothing may read it earlier.
     */
    @Inject
    ViewModelProvider viewModelFactory;

    /**
     * Null until onViewCreated assigns it; some handlers check for null, while updateRowVisibility
     * and the dialog callbacks in the click listener do not.
     */
    private AccountSettingsViewModel viewModel;

    /**
     * Registered in a field initializer so registration happens during construction, as AndroidX
     * requires registerForActivityResult to be called before the fragment is created; registering
     * later in the lifecycle throws.
     */
    final ActivityResultLauncher resultLauncher =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleActivityResult(result));

    /**
     * Only a RESULT_OK return reloads the account; a cancelled verification leaves the screen as
     * it is. The null check covers a result delivered before onViewCreated has created the view
     * model.
     */
    private void handleActivityResult(@NonNull ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (viewModel != null) {
                viewModel.refreshAccount();
            }
        }
    }

    /**
     * A null emission changes nothing; true and false each call a different activity method.
     */
    private void handleLoadingState(@Nullable Boolean isLoading) {
        if (isLoading != null) {
            if (isLoading) {
                setActivityLoading(false);
            } else {
                resetActivityUi();
            }
        }
    }

    /**
     * The Google logout row is shown for true and hidden for false, and null leaves its visibility
     * unchanged; the survey row is refreshed in every case.
     */
    private void handleVisibilityState(@Nullable Boolean isGooglePlayLogin) {
        if (isGooglePlayLogin != null) {
            binding.layoutGoogleLogout.setVisibility(isGooglePlayLogin ? View.VISIBLE : View.GONE);
        }
        updateRowVisibility();
    }

    /**
     * Passes view-model errors to TwineUtils.handleError with the host activity; requireActivity
     * throws if the fragment is detached, but this observer only delivers while the view is
     * started.
     */
    private void showError(@Nullable Throwable throwable) {
        final FragmentActivity currentActivity = requireActivity();
        TwineUtils.handleError(currentActivity, throwable);
    }

    /**
     * Keeps the label in step with the can-logout value after the initial setting in
     * onViewCreated: true gives change password, false gives set password.
     */
    private void updatePasswordButtonText(@Nullable Boolean canLogout) {
        binding.textPassword.setText(canLogout ? R.string.tw_change_password : R.string.tw_set_password);
    }


    /**
     * Reached from the logout row when the current user can log out.
     */
    final void showLogoutConfirmation() {
        withActivity(this::showLogoutDialog);
    }

    /**
     * Shown on the child fragment manager so the dialog belongs to this fragment; confirming runs
     * onLogoutConfirmed.
     */
    private void showLogoutDialog(@NonNull FragmentActivity activity) {
        final LogoutConfirmDialog dialog = LogoutConfirmDialog.newInstance();
        dialog.setOnConfirmListener(this::onLogoutConfirmed);
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * Reached from the logout row when the user cannot log out or no user is loaded; confirming
     * opens the password screen.
     */
    final void showSetPasswordConfirmation() {
        withActivity(this::showSetPasswordDialog);
    }

    private void showSetPasswordDialog(@NonNull FragmentActivity activity) {
        final SetPasswordConfirmDialog dialog = SetPasswordConfirmDialog.newInstance();
        dialog.setOnConfirmListener(this::openResetPassword);
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * Logout is delegated to the host activity rather than done here.
     */
    private void onLogoutConfirmed() {
        withActivity(AccountSettingsFragment::runAccountSettingsAction);
    }


    /**
     * Static, so it holds no fragment reference; with any host other than AccountSettingsActivity
     * it does nothing.
     */
    private static void runAccountSettingsAction(@NonNull FragmentActivity activity) {
        if (activity instanceof AccountSettingsActivity) {
            ((AccountSettingsActivity) activity).logout();
        }
    }


    /**
     * Started directly, not through resultLauncher, so returning from it does not refresh the
     * account. Used by the password row and by the set-password dialog.
     */
    private void openResetPassword() {
        startActivity(new Intent(getContext(), ResetPasswordActivity.class));
    }


    final void showDeleteAccountConfirmation() {
        withActivity(this::showDeleteAccountDialog);
    }

    /**
     * Reached from the Google logout row, which is visible only after the Google-login LiveData
     * emits true.
     */
    final void showGoogleLogoutConfirmation() {
        withActivity(this::showGoogleLogoutWarning);
    }

    /**
     * Confirming calls logoutFromGoogle; null is passed as the second callback, so dismissing does
     * nothing.
     */
    private void showGoogleLogoutWarning(@NonNull FragmentActivity activity) {
        TwineDialogHelper.showConfirmDialog(activity,
                getString(R.string.tw_warning),
                getString(R.string.tw_setting_logout_google_warning_message),
                this::logoutFromGoogle, null
        );
    }

    /**
     * The view argument comes from the dialog helper's callback and is unused; the null check
     * covers a view model not yet created.
     */
    private void logoutFromGoogle(View view) {
        if (viewModel != null) {
            viewModel.logoutGoogle();
        }
    }


    /**
     * Pressing delete does not delete anything here; it opens CsFeedbackDialog as a second step.
     */
    private void showDeleteAccountDialog(@NonNull FragmentActivity activity) {
        final DeleteAccountDialog dialog = DeleteAccountDialog.newInstance();
        dialog.setOnDeleteClickListener(this::showCsFeedbackDialog);
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * Committed with commitAllowingStateLoss, so it does not throw after the state has been saved,
     * but the dialog can be lost if the fragment is later restored. The class name is used as the
     * tag.
     */
    private void showCsFeedbackDialog(View view) {
        final CsFeedbackDialog csFeedbackDialog = CsFeedbackDialog.newInstance(1);
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(csFeedbackDialog, CsFeedbackDialog.class.getName());
        transaction.commitAllowingStateLoss();
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the returned root is left for the caller to attach.
        binding = FragmentAccountSettingsBinding.inflate(inflater, container, false);
        // Listeners are attached before onViewCreated creates the view model, which is why several
        // handlers check viewModel for null.
        setupListeners();
        return binding.getRoot();
    }

    private void setupListeners() {
        // Any touch on the content area hides the soft keyboard.
        binding.layoutContent.setOnTouchListener(this::onTouchHideKeyboard);
        binding.layoutVerifyAccount.setOnClickListener(clickListener);
        binding.layoutLanguage.setOnClickListener(clickListener);
        binding.layoutNotificationTime.setOnClickListener(clickListener);
        binding.layoutLocation.setOnClickListener(clickListener);
        binding.layoutSearchLocation.setOnClickListener(clickListener);
        binding.layoutTheme.setOnClickListener(clickListener);
        binding.layoutRateApp.setOnClickListener(clickListener);
        binding.layoutDeleteAccount.setOnClickListener(clickListener);
        // The switch uses this fragment's checked-change callback instead of the click listener,
        // so its changes are not debounced.
        binding.switchOption.setOnCheckedChangeListener(this);
        binding.layoutGoogleLogout.setOnClickListener(clickListener);
        binding.layoutRange.setOnClickListener(clickListener);
        binding.layoutInfo.setOnClickListener(clickListener);
        binding.layoutDistance.setOnClickListener(clickListener);
        binding.layoutSurvey.setOnClickListener(clickListener);
        binding.layoutLogout.setOnClickListener(clickListener);
        binding.textPassword.setOnClickListener(clickListener);
    }

    /**
     * Returns false so the touch is not consumed and child views and scrolling still receive it.
     */
    private boolean onTouchHideKeyboard(View view, MotionEvent event) {
        withActivity(AccountSettingsFragment::hideKeyboard);
        return false;
    }

    /**
     * Skips when the activity is finishing or no view holds focus.
     */
    private static void hideKeyboard(@NonNull FragmentActivity activity) {
        if (!activity.isFinishing() && activity.getCurrentFocus() != null) {
            KeyboardUtil.hideKeyboard(activity);
        }
    }

    /**
     * Hides the survey row once the view model reports the survey as completed. It dereferences
     * viewModel directly, so it may only run after onViewCreated.
     */
    public void updateRowVisibility() {
        binding.layoutSurvey.setVisibility(viewModel.isSurveyCompleted() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The identity check limits this to the option switch; a change before the view model
        // exists is dropped.
        if (buttonView == binding.switchOption && viewModel != null) {
            viewModel.setOptionEnabled(isChecked);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come first because it sets viewModelFactory, which the next step reads.
        DaggerConfigPersistentComponent.builder()
                .appComponent(TwineApplication.getInstance().getAppComponent())
                .build()
                .fragmentComponent(new FragmentModule(this))
                .inject(this);

        // get returns the AccountSettingsViewModel already held for the provider's owner, or
        // creates one.
        viewModel = viewModelFactory.get(AccountSettingsViewModel.class);

        // Observers are bound to the view lifecycle owner, so they stop when the view is destroyed
        // and are added again for each new view without piling up duplicates.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::handleLoadingState);
        viewModel.getGoogleLogin().observe(getViewLifecycleOwner(), this::handleVisibilityState);
        viewModel.getError().observe(getViewLifecycleOwner(), this::showError);
        viewModel.getCanLogout().observe(getViewLifecycleOwner(), this::updatePasswordButtonText);

        // The switch listener is already attached, so if this changes the checked state it calls
        // setOptionEnabled with the value just read. If the layout's state already matches, no
        // callback fires.
        binding.switchOption.setChecked(viewModel.isOptionEnabled());
        // Seeded from the current value so the label is correct before the can-logout LiveData
        // delivers.
        binding.textPassword.setText(viewModel.isCanLogout() ? R.string.tw_change_password :
            R.string.tw_set_password);

        binding.layoutSurvey.setVisibility(viewModel.isSurveyCompleted() ? View.GONE : View.VISIBLE);

        TwineUtils.setSwitchColor(getContext(), binding.switchOption, R.color.tw_primaryColor);
    }

    /**
     * One listener instance serves every row and dispatches by comparing the clicked view with the
     * binding's views. As a field initializer it exists before createContentView hands it to the
     * views.
     */
    private final View.OnClickListener clickListener = new SingleDebounceClickListener(300L) {
        @Override
        public void onDebouncedClick(View v) {
            if ( v == binding.layoutRateApp) {
                withActivity(TwineUtils::openPlayStoreListing);
            } else if ( v == binding.layoutDeleteAccount) {
                showDeleteAccountConfirmation();
            } else if ( v == binding.layoutVerifyAccount) {
                // Launched through resultLauncher so that a RESULT_OK return refreshes the
                // account.
                Intent changeNumberIntent = new Intent(getContext(), VerifyAccountActivity.class);
                resultLauncher.launch(changeNumberIntent);
            } else if ( v == binding.layoutTheme) {
                // Each dialog branch needs a BaseTwineActivity host, and with any other host the
                // click does nothing. The empty cancel callbacks leave settings unchanged.
                withActivity((activity) -> {
                    if (activity instanceof BaseTwineActivity) {
                        ((BaseTwineActivity) activity).showThemeSelectDialog(new ThemeSelectDialog.ThemeSelectListener() {
                            @Override
                            public void onThemeSelected(ThemeType type) {
                                viewModel.setThemeType(type);
                            }

                            @Override
                            public void onThemeDialogCancelled() {

                            }
                        });
                    }
                });
            } else if ( v == binding.layoutLanguage) {
                withActivity((activity) -> {
                    if (activity instanceof BaseTwineActivity) {
                        ((BaseTwineActivity) activity).showLanguageSelectDialog(new LanguageSelectDialog.LanguageSelectListener() {
                            @Override
                            public void onLanguageSelected(Language language) {
                                // Stored before recreate, because recreating the activity destroys
                                // this fragment along with this listener.
                                viewModel.setLanguage(language);

                                // reload current activity
                                requireActivity().recreate();
                            }

                            @Override
                            public void onLanguageDialogCancelled() {

                            }
                        });
                    }
                });
            } else if ( v == binding.layoutNotificationTime) {
                withActivity((activity) -> {
                    if (activity instanceof BaseTwineActivity) {
                        ((BaseTwineActivity) activity).showNotificationTimeSelectDialog(new NotificationTimeSelectDialog.TimeSelectListener() {
                            @Override
                            public void onTimeSelected(NotificationTime time) {
                                viewModel.setNotificationTime(time);
                            }

                            @Override
                            public void onTimeDialogCanceled() {

                            }
                        });
                    }
                });
            } else if ( v == binding.layoutLocation) {
                withActivity((selectedActivity) -> {
                    if ( selectedActivity instanceof BaseTwineActivity) {
                        ((BaseTwineActivity) selectedActivity).showLocationSelectDialog(new LocationSelectDialog.LocationSelectListener() {
                            @Override
                            public void onLocationSelected(double latitude, double longitude) {
                                // The two location rows share one dialog but write different
                                // settings: this row calls setLocation, and the search row calls
                                // setSearchLocation.
                                viewModel.setLocation(latitude, longitude);
                            }

                            @Override
                            public void onLocationDialogCancelled() {

                            }
                        });
                    }
                });
            } else if ( v == binding.layoutSearchLocation) {
                withActivity((selectedActivity) -> {
                    if ( selectedActivity instanceof BaseTwineActivity) {
                        ((BaseTwineActivity) selectedActivity).showLocationSelectDialog(new LocationSelectDialog.LocationSelectListener() {
                            @Override
                            public void onLocationSelected(double latitude, double longitude) {
                                viewModel.setSearchLocation(latitude, longitude);
                            }

                            @Override
                            public void onLocationDialogCancelled() {

                            }
                        });
                    }
                });
            } else if (v == binding.layoutGoogleLogout) {
                showGoogleLogoutConfirmation();
            } else if (v == binding.layoutRange) {
                withActivity((selectedActivity) -> {
                    if (selectedActivity instanceof BaseTwineActivity) {
                        ((BaseTwineActivity) selectedActivity).showRangeSeekBarDialog(
                                new DialogRangeSeekBar.DialogRangeSeekBarListener() {
                                    @Override
                                    public void onChangeRangeValue(int min, int max) {
                                        // Both bounds come from one callback and min is set first;
                                        // for example, choosing 20 to 35 calls setRangeMin(20) and
                                        // then setRangeMax(35).
                                        viewModel.setRangeMin(min);
                                        viewModel.setRangeMax(max);
                                    }
                                });
                    }
                });
            } else if (v == binding.layoutDistance) {
                withActivity((selectedActivity) -> {
                    if (selectedActivity instanceof BaseTwineActivity) {
                        ((BaseTwineActivity) selectedActivity).showDistanceSelectDialog(new DistanceSelectDialog.DistanceSelectListener() {
                            @Override
                            public void onDistanceSelected(int distance) {
                                viewModel.setDistance(distance);
                            }

                            @Override
                            public void onDistanceDialogCancelled() {

                            }
                        });
                    }
                });
            } else if (v == binding.layoutInfo) {
                TwineDialogHelper.showInfoDialog(getContext());
            } else if (v == binding.layoutSurvey) {
                withActivity((selectedActivity) -> {
                    if (selectedActivity instanceof BaseTwineActivity) {
                        ((BaseTwineActivity) selectedActivity).showSurveyDialog(new SurveyDialog.SurveyListener() {
                            @Override
                            public void onSurveyCompleted() {
                                // A completed survey reloads the account instead of hiding the row
                                // directly.
                                viewModel.refreshAccount();
                            }

                            @Override
                            public void onSurveyDialogCancelled() {

                            }
                        });
                    }
                });
            } else if (v == binding.textPassword) {
                // Whatever the label says, this row opens the reset-password screen.
                openResetPassword();
            } else if (v == binding.layoutLogout) {
                // The decision reads the user from UserDataManager, not from the view model's
                // can-logout value. A null user is treated like one who cannot log out, so it gets
                // the set-password dialog.
                User currentUser = UserDataManager.INSTANCE.getCurrentUser();
                if (currentUser != null && currentUser.isCanLogout()) {
                    showLogoutConfirmation();
                } else {
                    showSetPasswordConfirmation();
                }
            }
        }
    };
}
