/*
 * Shows the coin count passed to newInstance, with a claim button that only closes the dialog.
 * onDismiss runs the listener after any close, whether by the button, back or an outside tap.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.databinding.DialogLoginBonusBinding;

/**
 * The coins given for today's first visit. The dismiss listener runs on every way out, so the
 * next dialog of the chain can follow.
 */
public class LoginBonusDialog extends BaseDialogFragment {
    private DialogLoginBonusBinding binding;
    private Runnable dismissListener;

    public static LoginBonusDialog newInstance(int coins) {
        LoginBonusDialog dialog = new LoginBonusDialog();
        Bundle args = new Bundle();
        args.putInt("coins", coins);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDismissListener(Runnable listener) {
        this.dismissListener = listener;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DialogLoginBonusBinding.inflate(inflater, container, false);
        // Without arguments the count is 0, so the text reads "+0".
        int coins = getArguments() != null ? getArguments().getInt("coins") : 0;
        // Uses plain concatenation, so 25 coins shows "+25", with no locale number formatting.
        binding.tvCoins.setText("+" + coins);
        binding.btnClaim.setText(R.string.tw_claim_now);
        // The button only dismisses the dialog; the coin count is not passed back.
        binding.btnClaim.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        // Runs after the base dismissal on every close, so the listener fires once per dismissal.
        super.onDismiss(dialogInterface);
        if (dismissListener != null) {
            dismissListener.run();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
    }
}
