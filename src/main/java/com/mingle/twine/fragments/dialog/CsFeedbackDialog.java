/*
 * First step of the satisfaction prompt: it asks whether the user is happy and hands off to
 * CsHappyFeedback or CsBadFeedback with the same feedbackType. onViewCreated writes per-user
 * values to AppSharedPrefs: tomorrow's start as the next show time, next month's start as the next
 * show month, and an incremented shown count. Opening this dialog therefore counts as a showing
 * even if no button is tapped. Back and outside-touch dismissal are blocked, leaving the two
 * buttons as the exits.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.FragmentCsFeedbackBinding;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.TwineSessionManager;

public class CsFeedbackDialog extends BaseDialogFragment implements View.OnClickListener {
    private FragmentCsFeedbackBinding binding;
    /**
     * Stays 0 unless the arguments carry feedback_type; it is forwarded unchanged to both
     * follow-up dialogs.
     */
    private int feedbackType = 0;

    public static CsFeedbackDialog newInstance(int feedbackType) {
        CsFeedbackDialog dialog = new CsFeedbackDialog();
        Bundle args = new Bundle();
        args.putInt("feedback_type", feedbackType);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCsFeedbackBinding.inflate(inflater, container, false);
        binding.happyButton.setOnClickListener(this);
        binding.badButton.setOnClickListener(this);
        return binding.getRoot();
    }

    private void openHappyFeedback() {
        // A detached fragment has no activity, so the tap does nothing in that case.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // This dialog is dismissed before the follow-up is shown through the same activity's
            // fragment manager; no listeners are attached to the follow-up here.
            dismiss();
            CsHappyFeedback feedback = CsHappyFeedback.newInstance(feedbackType);
            feedback.show(activity.getSupportFragmentManager(), null);
        }
    }

    private void openBadFeedback() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            dismiss();
            CsBadFeedback feedback = CsBadFeedback.newInstance(feedbackType);
            feedback.show(activity.getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.happyButton) {
            openHappyFeedback();
        } else if (v == binding.badButton) {
            openBadFeedback();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            feedbackType = args.getInt("feedback_type", 0);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle) {
            @Override
            public void onBackPressed() {
            }
        };
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These writes run each time the view is created, so recreating the dialog increments the
        // shown count again; every value is keyed by the current user's id.
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        // Both timestamps come from TwineSessionManager calendars as epoch milliseconds.
        AppSharedPrefs.getInstance().setFeedbackRatingNextShowTime(TwineApplication.getInstance().getApplicationContext(), currentUser.getId(), TwineSessionManager.getInstance().getTomorrowStart().getTimeInMillis());
        AppSharedPrefs.getInstance().setFeedbackRatingNextShowMonth(TwineApplication.getInstance().getApplicationContext(), currentUser.getId(), TwineSessionManager.getInstance().getNextMonthStart().getTimeInMillis());
        AppSharedPrefs.getInstance().incrementFeedbackRatingShowedCount(TwineApplication.getInstance().getApplicationContext(), currentUser.getId());
    }
}
