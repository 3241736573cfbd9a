/*
 * Shows a title, a message and a single button, all taken from the arguments. An optional click
 * listener and a message gravity can be set on the instance. newInstance stores the texts in the
 * argument bundle. createContentView reads them back, hides the empty parts and applies the
 * gravity override.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.databinding.DialogSimpleBinding;

/**
 * Title, message and one button. The button calls its optional listener and then dismisses.
 */
public class SimpleDialogFragment extends BaseDialogFragment {
    private DialogSimpleBinding binding;
    private View.OnClickListener okClickListener;
    /**
     * -1 keeps the layout's own gravity. Any other value is passed to setGravity when the view is
     * built, so it must be set before the dialog is shown.
     */
    private int messageGravity = -1;

    public static SimpleDialogFragment newInstance(String title, String message) {
        return newInstance(title, message, null);
    }

    /**
     * A null button text shows tw_ok.
     */
    public static SimpleDialogFragment newInstance(String title, String message, String buttonText) {
        SimpleDialogFragment fragment = new SimpleDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("button_text", buttonText);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnOkClickListener(View.OnClickListener listener) {
        this.okClickListener = listener;
    }

    public void setMessageGravity(int gravity) {
        this.messageGravity = gravity;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DialogSimpleBinding.inflate(inflater, container, false);
        // Without arguments an empty bundle is used, so every text reads as null and the dialog
        // shows only the button, labelled tw_ok.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String title = args.getString("title");
        String message = args.getString("message");
        String buttonText = args.getString("button_text");
        // A null or empty title or message hides its view with GONE, so it leaves no blank space.
        binding.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.titleView.setText(title);
        binding.messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        binding.messageView.setText(message);
        if (messageGravity != -1) {
            binding.messageView.setGravity(messageGravity);
        }
        // An empty string falls back to tw_ok in the same way as null.
        binding.okButton.setText(TextUtils.isEmpty(buttonText) ? getString(R.string.tw_ok) : buttonText);
        binding.okButton.setOnClickListener(this::onOkClicked);
        return binding.getRoot();
    }

    private void onOkClicked(View view) {
        if (okClickListener != null) {
            okClickListener.onClick(view);
        }
        // The listener runs before dismiss, while the fragment is still attached.
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
    }
}
