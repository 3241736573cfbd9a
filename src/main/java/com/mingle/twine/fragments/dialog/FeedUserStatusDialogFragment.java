/*
 * Builds a message dialog from arguments set by newInstance: createContentView reads the text and
 * button label back, and onCreateDialog uses the full_screen flag to pick the dialog style. The
 * click listener is not kept in the arguments, so it must be set on the instance after creation. A
 * tap always dismisses the dialog, whether or not a listener is set.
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
import com.mingle.twine.databinding.DialogFeedUserStatusBinding;

/**
 * Tells that a user is gone (deleted, banned, suspended); the one button calls its listener and
 * dismisses. Full screen, it covers the profile or conversation behind it.
 */
public class FeedUserStatusDialogFragment extends BaseDialogFragment {
    private DialogFeedUserStatusBinding binding;
    private View.OnClickListener buttonClickListener;

    /**
     * This two-argument form sets full_screen to false, so the dialog gets the medium style.
     */
    public static FeedUserStatusDialogFragment newInstance(String message, String buttonText) {
        return newInstance(message, buttonText, false);
    }

    public static FeedUserStatusDialogFragment newInstance(String message, String buttonText, boolean fullScreen) {
        FeedUserStatusDialogFragment fragment = new FeedUserStatusDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("button_text", buttonText);
        args.putBoolean("full_screen", fullScreen);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        this.buttonClickListener = listener;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DialogFeedUserStatusBinding.inflate(inflater, container, false);
        Bundle args = requireArguments();
        binding.tvMessage.setText(args.getString("message"));
        binding.btnAction.setText(args.getString("button_text"));
        binding.btnAction.setOnClickListener(this::onButtonClicked);
        return binding.getRoot();
    }

    /**
     * Runs the caller's listener first, then dismisses. Allowing state loss means a tap after the
     * host has saved its state does not throw.
     */
    private void onButtonClicked(View view) {
        if (buttonClickListener != null) {
            buttonClickListener.onClick(view);
        }
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments, or with the flag absent, the medium style is used.
        boolean fullScreen = getArguments() != null && getArguments().getBoolean("full_screen");
        return new Dialog(requireActivity(), fullScreen ? R.style.FullscreenDialogFragmentStyle : R.style.MediumDialogFragmentStyle);
    }
}
