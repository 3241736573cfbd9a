/*
 * Signs a user in with e-mail and password. Taps come through one debounced listener that branches
 * on which view was tapped. login checks both fields locally and stops if either shows an error.
 * Otherwise it sets isLoggingIn, shows a progress dialog and calls the repository. On success the
 * Room database is emptied before the user reaches onUserLoggedIn; on failure isLoggingIn is reset
 * and the handler's message, or a generic one, is shown.
 */
package com.mingle.twine.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.KeyboardUtil;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.onboarding.password.ForgotPasswordActivity;
import com.mingle.twine.databinding.ActivityLoginBinding;
import com.mingle.twine.models.User;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.room.TwineRoomDatabase;
import com.mingle.twine.utils.DebouncedOnClickListener;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * E-mail log-in: the e-mail and password are checked by the server, and a known user goes on like
 * every other log-in (BaseLogOnActivity.onUserLoggedIn). A field left empty or malformed, or an
 * answer of the server, is shown as the error. A user who forgot the password goes on to
 * ForgotPasswordActivity.
 */
public class LoginActivity extends BaseLogOnActivity {

    private ActivityLoginBinding binding;

    /**
     * One listener serves all three views. The branch is chosen by comparing v with the binding's
     * views, so binding must already be set by onCreateContent when a click arrives.
     */
    private final DebouncedOnClickListener clickListener = new DebouncedOnClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.btnLogin) {
                login();
            } else if (v == binding.ivBackArrow) {
                finish();
            } else if (v == binding.tvForgotPassword) {
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
            }
        }
    };

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.btnLogin.setOnClickListener(clickListener);
        binding.ivBackArrow.setOnClickListener(clickListener);
        binding.tvForgotPassword.setOnClickListener(clickListener);
    }

    private void login() {
        // The e-mail is trimmed, so stray spaces do not fail the format check. The password is
        // taken exactly as typed, so spaces count as characters.
        String email = binding.etEmail.getText().toString().trim();
        String password = binding.etPassword.getText().toString();
        // Both errors are set before either is tested, so one tap marks every bad field at once. A
        // field that is now valid has its old error cleared with null.
        binding.textLayoutEmail.setError(TwineUtils.isValidEmail(email) ? null : getString(R.string.tw_feedback_validate_email_invalid_format));
        binding.textLayoutPassword.setError(TextUtils.isEmpty(password) ? getString(R.string.tw_password_error) : null);
        if (binding.textLayoutEmail.getError() != null || binding.textLayoutPassword.getError() != null) {
            return;
        }
        KeyboardUtil.hideKeyboard(this);
        // The base-class flag stays true after a success and is reset only in onLoginFailed.
        isLoggingIn = true;
        showProgressDialog(false);
        // clearRoomDatabase runs in map, so the tables are emptied before the subscriber sees the
        // user. AutoDispose drops the result if the activity is destroyed first.
        AppRepository.getInstance()
                .loginWithEmail(email, password)
                .map(LoginActivity::clearRoomDatabase)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onLoginSucceeded, this::onLoginFailed);
    }

    /**
     * The data of the account that used the app before goes.
     */
    private static User clearRoomDatabase(User user) {
        // Every table is emptied; the user object passes through unchanged.
        TwineRoomDatabase.getInstance(TwineApplication.getInstance()).clearAllTables();
        return user;
    }

    private void onLoginSucceeded(User user) {
        hideProgressDialog();
        // From here the user follows the same path as every other log-in method of
        // BaseLogOnActivity.
        onUserLoggedIn(user);
    }

    private void onLoginFailed(Throwable throwable) {
        isLoggingIn = false;
        hideProgressDialog();
        String message = TwineApplication.getInstance().getErrorHandler().getErrorMessage(throwable);
        // A null or empty message from the error handler falls back to the generic server-error
        // text.
        TwineDialogHelper.showErrorDialog(this, TextUtils.isEmpty(message) ? getString(R.string.tw_unknown_server_error) : message, null);
    }
}
