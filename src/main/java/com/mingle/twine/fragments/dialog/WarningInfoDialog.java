/*
 * Shows a warning dialog whose arguments hold a level and whether it is the last warning. Building
 * the view records the level against the current user's id in AppSharedPrefs, and the OK button
 * only dismisses. onDismiss then runs the optional listener.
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
import com.mingle.twine.data.AppSharedPrefs;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.databinding.DialogWarningInfoBinding;
import com.mingle.twine.models.User;

/**
 * Warns a user others reported or blocked. Warnings come in levels from 1; the level shown is
 * kept so each shows once; the last one also shows its last-warning line.
 */
public class WarningInfoDialog extends BaseDialogFragment {
    private DialogWarningInfoBinding binding;
    private Runnable dismissListener;

    public static WarningInfoDialog newInstance(int level, boolean isLastWarning) {
        WarningInfoDialog dialog = new WarningInfoDialog();
        Bundle args = new Bundle();
        args.putInt("level", level);
        args.putBoolean("last_warning", isLastWarning);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDismissListener(Runnable listener) {
        this.dismissListener = listener;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DialogWarningInfoBinding.inflate(inflater, container, false);
        // requireArguments throws if the dialog was built without newInstance, because the level
        // and the flag are read only from the bundle.
        Bundle args = requireArguments();
        User user = UserDataManager.INSTANCE.getCurrentUser();
        // Without a current user nothing is recorded, but the dialog still shows.
        if (user != null) {
            // Stored when the view is built, before any button press, so a warning counts as shown
            // however the dialog is closed.
            AppSharedPrefs.getInstance().setWarningPopupShowedTimes(requireContext(), user.getId(), args.getInt("level"));
        }
        binding.tvTitle.setText(R.string.tw_warning);
        binding.tvLastWarning.setVisibility(args.getBoolean("last_warning") ? View.VISIBLE : View.GONE);
        binding.btnOk.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        // super runs first, and the listener then runs for OK, back press and outside touch alike.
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
