/*
 * A debounced listener routes the send button to sendEmail(). sendEmail() checks the trimmed
 * address and puts any error on the text layout, and it stops there if the address is invalid.
 * Otherwise it hides the keyboard, shows the host's progress dialog and calls the repository. The
 * call ends in either onEmailSent() or onSendFailed(), and both hide the progress dialog first.
 * The host must be a BaseTwineActivity for those casts to succeed.
 */
package com.mingle.twine.fragments.onboarding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.KeyboardUtil;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.databinding.FragmentForgotPasswordBinding;
import com.mingle.twine.fragments.BaseFragment;
import com.mingle.twine.fragments.dialog.ForgotEmailSentDialog;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.DebouncedOnClickListener;
import com.mingle.twine.utils.TwineDialogHelper;
import com.mingle.twine.utils.TwineUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * A forgotten password: the server sends a reset link to the account's e-mail
 * (AppRepository.checkEmailExists), and ForgotEmailSentDialog says so; its OK goes back to the
 * log-in. A malformed e-mail, or an answer of the server, is shown as the log-in shows it.
 */
public class ForgotPasswordFragment extends BaseFragment {

    private FragmentForgotPasswordBinding binding;

    private final DebouncedOnClickListener clickListener = new DebouncedOnClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Only the send button is handled; other views are ignored.
            if (v == binding.btnSend) {
                sendEmail();
            }
        }
    };

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false);
        binding.btnSend.setOnClickListener(clickListener);
        return binding.getRoot();
    }

    private void sendEmail() {
        String email = binding.etEmail.getText().toString().trim();
        // Sets the error for an invalid address and clears it for a valid one, so an earlier error
        // disappears once the address is fixed.
        binding.textLayoutEmail.setError(TwineUtils.isValidEmail(email) ? null : getString(R.string.tw_feedback_validate_email_invalid_format));
        // The error is read back to decide whether to stop, so it is the single test of validity.
        if (binding.textLayoutEmail.getError() != null) {
            return;
        }
        KeyboardUtil.hideKeyboard(requireActivity());
        ((BaseTwineActivity) requireActivity()).showProgressDialog(false);
        AppRepository.getInstance()
                .checkEmailExists(email)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onEmailSent, this::onSendFailed);
    }

    private void onEmailSent() {
        ((BaseTwineActivity) requireActivity()).hideProgressDialog();
        ForgotEmailSentDialog dialog = new ForgotEmailSentDialog();
        // The dialog's OK finishes the host activity, which returns the user to the previous
        // screen.
        dialog.setListener(() -> withActivity(activity -> activity.finish()));
        // The child fragment manager ties the dialog to this fragment.
        dialog.show(getChildFragmentManager(), ForgotEmailSentDialog.class.getSimpleName());
    }

    private void onSendFailed(Throwable throwable) {
        ((BaseTwineActivity) requireActivity()).hideProgressDialog();
        String message = TwineApplication.getInstance().getErrorHandler().getErrorMessage(throwable);
        // TextUtils.isEmpty covers both null and "", so either case falls back to the generic
        // server-error text.
        TwineDialogHelper.showErrorDialog(getContext(), TextUtils.isEmpty(message) ? getString(R.string.tw_unknown_server_error) : message, null);
    }
}
