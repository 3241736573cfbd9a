/*
 * Shows a notice about a remind, worded for the given gender. On confirm it stores the "don't ask"
 * checkbox and runs the confirm listener. newInstance puts the gender in the arguments, but the
 * listener has to be set through setOnConfirmListener after creation. createContentView reads the
 * gender to fill both placeholders of the message.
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
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.DialogRemindInfoBinding;

/**
 * Explains a remind before it is sent; "don't ask again" is kept for the next remind.
 */
public class RemindInfoDialog extends BaseDialogFragment {
    private DialogRemindInfoBinding binding;
    private View.OnClickListener confirmListener;

    public static RemindInfoDialog newInstance(String gender) {
        RemindInfoDialog dialog = new RemindInfoDialog();
        Bundle args = new Bundle();
        args.putString("gender", gender);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DialogRemindInfoBinding.inflate(inflater, container, false);
        // Only "male", in any letter case, picks the he forms. A missing argument bundle, a null
        // gender or any other value falls through to the she forms.
        boolean male = "male".equalsIgnoreCase(getArguments() != null ? getArguments().getString("gender") : null);
        binding.tvMessage.setText(getString(R.string.tw_remind_inbox_notice_sent,
                getString(male ? R.string.tw_say_hi_confirm_dialog_he : R.string.tw_say_hi_confirm_dialog_she),
                getString(male ? R.string.tw_gender_he : R.string.tw_gender_she)));
        binding.btnConfirm.setOnClickListener(this::onConfirmClicked);
        binding.btnCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    private void onConfirmClicked(View view) {
        // The checkbox state is saved on every confirm, checked or not, so confirming with it
        // unticked clears an earlier choice. Cancel saves nothing.
        UserSharedPrefs.getInstance().setRemindInfoDontAskEnabled(requireContext(), binding.cbDontAsk.isChecked());
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
        // Dismissing after the listener lets the listener act while the dialog is still attached.
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
    }
}
