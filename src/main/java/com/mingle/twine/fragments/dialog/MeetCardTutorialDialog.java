/*
 * Inflates the tutorial layout into a full-screen dialog and closes it on any tap on the root
 * view.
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
import com.mingle.twine.databinding.LayoutMeetCardTutorialBinding;

/**
 * The swipe tutorial over the meet cards, shown once; a tap anywhere closes it.
 */
public class MeetCardTutorialDialog extends BaseDialogFragment {

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LayoutMeetCardTutorialBinding binding = LayoutMeetCardTutorialBinding.inflate(inflater, container, false);
        // The listener is set on the root, so any tap that no child consumes dismisses the dialog.
        // Allowing state loss stops a tap after the host has saved its state from throwing.
        binding.getRoot().setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.FullscreenDialogFragmentStyle);
    }
}
