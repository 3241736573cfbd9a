/*
 * Follow-up dialog for unhappy feedback that offers email support, the safety hub and, for
 * feedback type 1 only, an ignore option. Each choice logs a tracking event: type 1 uses the
 * delete-account event and other types use the customer-satisfaction event. For type 1, leaving
 * for email or the safety hub sets callbackPending instead of finishing at once. When the dialog
 * resumes, onResume calls dispatchPendingCallback, which fires the support listener and dismisses.
 * For other types both actions finish immediately.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.settings.SafetyHubActivity;
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.FragmentCsBadFeedbackBinding;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.tracking.TrackingUtil;

public class CsBadFeedback extends BaseDialogFragment implements View.OnClickListener {
    private FragmentCsBadFeedbackBinding binding;
    private int feedbackType;

    private View.OnClickListener supportClickListener;
    private View.OnClickListener ignoreClickListener;

    // Set when the user left for support or the safety hub; handled once the dialog resumes
    private boolean callbackPending = false;

    /**
     * For example, with type 1 the user taps safety hub, the flag is set, they come back, and the
     * support listener runs with a null view before dismissal. The flag is cleared only when a
     * listener exists, so without one it stays set and later resumes do nothing either.
     */
    private void dispatchPendingCallback() {
        if (callbackPending) {
            if (supportClickListener != null) {
                callbackPending = false;
                supportClickListener.onClick(null);
                dismiss();
            }
        }
    }

    public static CsBadFeedback newInstance(int feedbackType) {
        CsBadFeedback fragment = new CsBadFeedback();
        Bundle args = new Bundle();
        args.putInt("feedback_type", feedbackType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cs_bad_feedback, container, false);
        // feedbackType is already set here because onCreate runs before view creation; only type 1
        // shows the ignore button.
        binding.ignoreButton.setVisibility(1 == feedbackType ? View.VISIBLE : View.GONE);
        binding.supportButton.setOnClickListener(this);
        binding.safetyHubButton.setOnClickListener(this);
        binding.ignoreButton.setOnClickListener(this);
        return binding.getRoot();
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public void setIgnoreClickListener(View.OnClickListener listener) {
        this.ignoreClickListener = listener;
    }

    public void setSupportClickListener(View.OnClickListener listener) {
        this.supportClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.supportButton) {
            // getString and sendEmail need an attached context, so a detached tap does nothing.
            if (getContext() != null) {
                User currentUser = UserDataManager.INSTANCE.getCurrentUser();
                if (currentUser != null) {
                    // Recorded per user id; skipped when no current user is loaded.
                    AppSharedPrefs.getInstance().setFeedbackRatingSent(TwineApplication.getInstance().getApplicationContext(), currentUser.getId(), true);
                }
                String support = getString(R.string.tw_support_email);
                if (feedbackType == 1) {
                    TrackingUtil.logDeleteAccSatisfaction("unhappy_with_response");
                    TwineUtils.sendEmail(getContext(), support, "", "");
                    // For type 1 the support listener and dismissal are deferred to onResume,
                    // after the user returns from the email app.
                    callbackPending = true;
                } else {
                    TrackingUtil.logCustomersSatisfaction("unhappy_with_response");
                    TwineUtils.sendEmail(getContext(), support, "", "");
                    if (supportClickListener != null) {
                        supportClickListener.onClick(v);
                    }
                    dismiss();
                }
            }
        } else if (v == binding.safetyHubButton) {
            if (getContext() != null) {
                TrackingUtil.logCustomersSatisfaction("unhappy_view_safety_hub");
                // The safety hub is started for every type; type 1 then defers to onResume, and
                // that path runs the support listener, since there is no separate safety-hub
                // listener.
                startActivity(new Intent(getContext(), SafetyHubActivity.class));
                if (feedbackType == 1) {
                    callbackPending = true;
                } else {
                    dismiss();
                }
            }
        } else if (v == binding.ignoreButton) {
            if (feedbackType == 1) {
                TrackingUtil.logDeleteAccSatisfaction("unhappy_without_response");
            } else {
                TrackingUtil.logCustomersSatisfaction("unhappy_without_response");
            }
            if (ignoreClickListener != null) {
                ignoreClickListener.onClick(v);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key yields 0, which takes the non-type-1 branches.
            feedbackType = args.getInt("feedback_type", 0);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle) {
            // The empty body ignores back presses; together with the flags below, only the buttons
            // close the dialog from the user's side.
            @Override
            public void onBackPressed() {

            }
        };
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Comes after super.onResume, so the listener and dismiss run on a fully resumed fragment.
        dispatchPendingCallback();
    }
}
