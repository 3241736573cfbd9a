/*
 * Asks for confirmation in a dialog whose two buttons share one handler. The handler compares the
 * clicked view with btnConfirm by identity and calls the matching method of the interaction set
 * through setInteraction. It then dismisses the dialog.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.databinding.DialogSayHiConfirmBinding;

/**
 * Asks before a hi is paid with coins. Either button tells the interaction and dismisses.
 */
public class SayHiConfirmDialogFragment extends BaseDialogFragment {
    private DialogSayHiConfirmBinding binding;
    private SayHiConfirmDialogFragmentInteraction interaction;

    public static SayHiConfirmDialogFragment newInstance() {
        return new SayHiConfirmDialogFragment();
    }

    public void setInteraction(SayHiConfirmDialogFragmentInteraction interaction) {
        this.interaction = interaction;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DialogSayHiConfirmBinding.inflate(inflater, container, false);
        binding.btnConfirm.setOnClickListener(this::onButtonClicked);
        binding.btnCancel.setOnClickListener(this::onButtonClicked);
        return binding.getRoot();
    }

    /**
     * Any view other than btnConfirm counts as cancel. With no interaction set, both buttons only
     * dismiss.
     */
    private void onButtonClicked(View view) {
        if (interaction != null) {
            if (view == binding.btnConfirm) {
                interaction.onConfirm();
            } else {
                interaction.onCancel();
            }
        }
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
        // Touches outside no longer close the dialog, but it stays cancelable, so back press still
        // closes it without going through onButtonClicked.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * onConfirm is called only for btnConfirm, and onCancel only for the cancel button.
     */
    public interface SayHiConfirmDialogFragmentInteraction {
        void onCancel();

        void onConfirm();
    }
}
