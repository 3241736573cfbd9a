/*
 * Offers a survey through PollfishHelper in a dialog. The helper is set up with the callback when
 * the view is built and released when the view is destroyed. OK only asks the helper to show a
 * survey, and every outcome is reported as a long toast. Only completion also informs the listener
 * and closes the dialog. The cancel button and a back-press or outside-touch cancel both report
 * onSurveyDialogCancelled.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.utils.ads.PollfishHelper;

/**
 * Offers a survey; OK asks the survey provider for one and the outcome is told as a toast. A
 * completed survey reaches the listener.
 */
public class SurveyDialog extends BaseDialogFragment {
    /**
     * Created with the fragment, but initialised in createContentView and released in
     * onDestroyView, so its use follows the view's lifetime.
     */
    private final PollfishHelper pollfishHelper = new PollfishHelper();
    private SurveyListener listener;

    private final PollfishHelper.Callback pollfishCallback = new PollfishHelper.Callback() {
        @Override
        public void onSurveyNotAvailable() {
            showToast(R.string.tw_reward_survey_not_available);
        }

        @Override
        public void onSurveyCompleted() {
            // The toast comes first, then the listener, then dismiss. This is the only outcome
            // that closes the dialog, so after any other outcome the user can press OK again.
            showToast(R.string.tw_reward_survey_completed);
            if (listener != null) {
                listener.onSurveyCompleted();
            }
            dismissAllowingStateLoss();
        }

        @Override
        public void onSurveyInitializing() {
            showToast(R.string.tw_reward_survey_is_initializing);
        }

        @Override
        public void onSurveyNotEligible() {
            showToast(R.string.tw_reward_survey_not_eligible);
        }

        @Override
        public void onUserNotEligible() {
            showToast(R.string.tw_reward_survey_user_not_eligible);
        }
    };

    public static SurveyDialog newInstance() {
        return new SurveyDialog();
    }

    public void setListener(SurveyListener listener) {
        this.listener = listener;
    }

    private void showToast(int message) {
        // getContext() is null once the fragment is detached, so a callback that arrives then
        // shows no toast.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_survey, container, false);
        pollfishHelper.init(requireActivity(), pollfishCallback);
        // OK does not dismiss. The dialog stays open until a survey completes or the user cancels.
        view.findViewById(R.id.btnOk).setOnClickListener(v -> pollfishHelper.showSurvey());
        view.findViewById(R.id.btnCancel).setOnClickListener(this::onCancelClicked);
        return view;
    }

    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onSurveyDialogCancelled();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onSurveyDialogCancelled();
        }
    }

    @Override
    public void onDestroyView() {
        // Released before super.onDestroyView(), while the fragment is still attached to its
        // activity.
        pollfishHelper.release();
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
    }

    public interface SurveyListener {
        void onSurveyCompleted();

        void onSurveyDialogCancelled();
    }
}
