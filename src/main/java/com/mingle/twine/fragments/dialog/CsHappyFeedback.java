/*
 * Follow-up dialog for happy feedback with two choices, rate or don't rate. For feedback type 1
 * both choices only log a delete-account satisfaction event. For other types they log a
 * customer-satisfaction event, and rating also opens the Play Store listing and marks feedback as
 * sent for the current user. Either way the matching optional listener runs and the dialog then
 * dismisses; back presses and outside touches are ignored.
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
import com.mingle.twine.databinding.FragmentCsHappyFeedbackBinding;
import com.mingle.twine.models.User;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.tracking.TrackingUtil;

public class CsHappyFeedback extends BaseDialogFragment implements View.OnClickListener {
    private FragmentCsHappyFeedbackBinding binding;
    private int feedbackType;

    private View.OnClickListener ratingClickListener;
    private View.OnClickListener noRatingClickListener;

    public static CsHappyFeedback newInstance(int feedbackType) {
        CsHappyFeedback fragment = new CsHappyFeedback();
        Bundle args = new Bundle();
        args.putInt("feedback_type", feedbackType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCsHappyFeedbackBinding.inflate(inflater, container, false);
        binding.ratingButton.setOnClickListener(this);
        binding.noRatingButton.setOnClickListener(this);
        return binding.getRoot();
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public void setNoRatingClickListener(View.OnClickListener listener) {
        this.noRatingClickListener = listener;
    }

    public void setRatingClickListener(View.OnClickListener listener) {
        this.ratingClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ratingButton) {
            // Type 1 skips the store listing and the sent flag, so only the event and the listener
            // run; type 0, for example, opens the listing and records the flag.
            if (feedbackType == 1) {
                TrackingUtil.logDeleteAccSatisfaction("happy_with_rating");
            } else {
                TrackingUtil.logCustomersSatisfaction("happy_with_rating");
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Needs an activity; when detached, the store listing is skipped but the sent
                    // flag is still written.
                    TwineUtils.openPlayStoreListing(activity);
                }
                User currentUser = UserDataManager.INSTANCE.getCurrentUser();
                if (currentUser != null) {
                    // Stored per user id; skipped when no current user is loaded.
                    AppSharedPrefs.getInstance().setFeedbackRatingSent(TwineApplication.getInstance().getApplicationContext(), currentUser.getId(), true);
                }
            }
            if (ratingClickListener != null) {
                ratingClickListener.onClick(v);
            }
        } else if (v == binding.noRatingButton) {
            if (feedbackType == 1) {
                TrackingUtil.logDeleteAccSatisfaction("happy_without_rating");
            } else {
                TrackingUtil.logCustomersSatisfaction("happy_without_rating");
            }
            if (noRatingClickListener != null) {
                noRatingClickListener.onClick(v);
            }
        }
        // Reached after either branch, once the listener has run.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Defaults to 0 when absent, which takes the non-type-1 paths.
            feedbackType = args.getInt("feedback_type", 0);
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle) {
            // The empty body swallows back presses; with setCancelable(false) below, the two
            // buttons are the user's way out.
            @Override
            public void onBackPressed() {

            }
        };
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
