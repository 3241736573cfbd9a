/*
 * A confirmation dialog whose content comes from DialogDeleteAccountBinding, inflated in
 * createContentView with both buttons wired there. The delete listener lives in a plain field set
 * through either setter. onCreateDialog supplies a dialog with the medium dialog style.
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
import com.mingle.twine.databinding.DialogDeleteAccountBinding;

/**
 * Asks before the account is deleted. Delete calls its listener and dismisses; cancel dismisses.
 */
public class DeleteAccountDialog extends BaseDialogFragment {
    private DialogDeleteAccountBinding binding;
    private View.OnClickListener deleteClickListener;

    public static DeleteAccountDialog newInstance() {
        return new DeleteAccountDialog();
    }

    public void setOnDeleteClickListener(View.OnClickListener listener) {
        this.deleteClickListener = listener;
    }

    /**
     * Same as setOnDeleteClickListener. Both write the one field, so the last call wins.
     */
    public void setOnDeleteListener(View.OnClickListener listener) {
        setOnDeleteClickListener(listener);
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DialogDeleteAccountBinding.inflate(inflater, container, false);
        binding.btnDelete.setOnClickListener(this::onDeleteClicked);
        binding.btnCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    private void onDeleteClicked(View view) {
        // The listener runs before dismissal and receives the delete button as its view. With no
        // listener, the dialog only closes.
        if (deleteClickListener != null) {
            deleteClickListener.onClick(view);
        }
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
    }
}
