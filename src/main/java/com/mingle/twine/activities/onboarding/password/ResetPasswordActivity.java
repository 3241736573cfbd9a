/*
 * Sets a new password in one of two modes chosen by isFromSettings. With no "token" extra and a
 * signed-in user it is a settings change; otherwise it is a reset that uses the token.
 * resetPassword checks length, the mix of digits and other characters, and the confirmation
 * locally, and only then calls verifyCredentials with the user's id or resetPassword with the
 * token. A settings change ends in a success dialog whose OK finishes the screen. A reset ends in
 * a message dialog that opens SignUpActivity in a fresh task, and a failure from either call shows
 * the parsed server error.
 */
package com.mingle.twine.activities.onboarding.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.onboarding.SignUpActivity;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.ActivityResetPasswordBinding;
import com.mingle.twine.fragments.dialog.ChangePasswordSuccessDialog;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.DebouncedOnClickListener;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;

/**
 * A new password for the account of the reset link's token (extra "token"). The password follows
 * the sign-up's rules; once the server took it, the user signs in again from the sign-up screen.
 * Opened from the settings (no token, a signed-in user), it changes that user's password and
 * goes back to the settings.
 */
public class ResetPasswordActivity extends BaseTwineActivity {

    private ActivityResetPasswordBinding binding;

    /**
     * From the settings, back just finishes. From a reset link, back clears the task and opens
     * sign-up, the same as after a successful reset.
     */
    private final DebouncedOnClickListener clickListener = new DebouncedOnClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.btnSave) {
                resetPassword();
            } else if (v == binding.ivBackArrow) {
                if (isFromSettings()) {
                    finish();
                } else {
                    openSignUp(v);
                }
            }
        }
    };

    @Override
    protected boolean shouldRequireLogin() {
        return false;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);
        binding.btnSave.setOnClickListener(clickListener);
        binding.ivBackArrow.setOnClickListener(clickListener);
    }

    private void resetPassword() {
        String password = binding.etPassword.getText().toString();
        String error = null;
        // The checks run in order and only the first failure is shown. Seven characters get the
        // length error even with no digit, while "abcdefgh" passes the length check but fails the
        // digit check.
        if (password.length() < 8) {
            error = getString(R.string.tw_password_error);
        } else if (!TwineUtils.INSTANCE.hasDigit(password) || !TwineUtils.INSTANCE.hasNonDigit(password)) {
            error = getString(R.string.tw_password_atleast_error);
        }
        binding.textLayoutPassword.setError(error);
        // The confirmation is checked separately, so both fields can show errors at once. The
        // comparison is exact, with no trimming.
        binding.textLayoutConfirmPassword.setError(password.equals(binding.etConfirmPassword.getText().toString())
                ? null : getString(R.string.tw_password_not_match));
        if (binding.textLayoutPassword.getError() != null || binding.textLayoutConfirmPassword.getError() != null) {
            return;
        }
        showProgressDialog(false);
        if (isFromSettings()) {
            // getCurrentUser is non-null here because isFromSettings has just required it.
            Single<Object> change = AppRepository.getInstance().verifyCredentials(UserDataManager.INSTANCE.getCurrentUser().getId(), null, password);
            change.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(response -> onPasswordChanged(), this::onResetFailed);
            // The return keeps the token-based reset below from also being sent.
            return;
        }
        // Reached when a token is present, or when there is neither a token nor a signed-in user.
        AppRepository.getInstance().resetPassword(getIntent().getStringExtra("token"), password)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onPasswordReset, this::onResetFailed);
    }

    private boolean isFromSettings() {
        // Both conditions are needed: a token always means reset mode, even when a user is signed
        // in.
        return getIntent().getStringExtra("token") == null && UserDataManager.INSTANCE.getCurrentUser() != null;
    }

    private void onPasswordChanged() {
        hideProgressDialog();
        ChangePasswordSuccessDialog dialog = ChangePasswordSuccessDialog.Companion.newInstance();
        // OK on the dialog finishes this screen, which returns to whatever opened it.
        dialog.setOnOkClickedListener(this::finish);
        dialog.show(getSupportFragmentManager(), null);
    }

    private void onPasswordReset() {
        hideProgressDialog();
        // openSignUp is passed as the dialog callback. It takes a View, so the same method also
        // serves the back arrow.
        TwineDialogHelper.showMessageDialog(this, getString(R.string.tw_success), this::openSignUp);
    }

    private void onResetFailed(Throwable throwable) {
        hideProgressDialog();
        String message = TwineApplication.getInstance().getErrorHandler().parseErrorMessage(throwable, getString(R.string.tw_unknown_server_error));
        TwineDialogHelper.showErrorDialog(this, message, null);
    }

    private void openSignUp(View view) {
        // CLEAR_TASK removes this screen and everything below it, so sign-up becomes the root of
        // the new task; finish also ends this instance.
        startActivity(new Intent(this, SignUpActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
