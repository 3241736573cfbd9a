/*
 * Two-button confirmation dialog with an optional title and message. The factories store the
 * strings in the arguments under literal keys. onCreate reads them back, falling back to an empty
 * title and message and to the app's OK and Cancel strings when a label is absent.
 * createContentView hides the title or message view when its text is empty. Both buttons route to
 * onClick, which runs the matching listener if one was set and then dismisses; back and outside
 * touches cannot cancel the dialog.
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
import com.mingle.twine.databinding.DialogConfirmBinding;

public class ConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private DialogConfirmBinding binding;
    private String title;
    private String message;
    private String confirmText;
    private String cancelText;
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener confirmClickListener;

    /**
     * Stores no button labels, so onCreate substitutes the app's OK and Cancel strings.
     */
    public static ConfirmDialogFragment newInstance(String title, String message) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passing null for a label still ends up with the default in onCreate, because getString(key,
     * default) also returns the default for a stored null.
     */
    public static ConfirmDialogFragment newInstanceWithButtons(String title, String message, String confirmText, String cancelText) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("confirm_text", confirmText);
        args.putString("cancel_text", cancelText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DialogConfirmBinding.inflate(inflater, container, false);

        // TextUtils.isEmpty treats both null and empty as empty, so a missing title removes the
        // view from the layout instead of leaving a blank gap.
        if (TextUtils.isEmpty(title)) {
            binding.titleView.setVisibility(View.GONE);
        } else {
            binding.titleView.setVisibility(View.VISIBLE);
            binding.titleView.setText(title);
        }

        if (TextUtils.isEmpty(message)) {
            binding.messageView.setVisibility(View.GONE);
        } else {
            binding.messageView.setVisibility(View.VISIBLE);
            binding.messageView.setText(message);
        }

        // When the dialog had no arguments Bundle, onCreate set nothing and both labels are null
        // here.
        binding.confirmButton.setText(confirmText);
        binding.cancelButton.setText(cancelText);
        binding.confirmButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);

        return binding.getRoot();
    }

    public void setCancelClickListener(View.OnClickListener listener){
        this.cancelClickListener = listener;
    }

    public void setConfirmClickListener(View.OnClickListener listener){
        this.confirmClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Identity comparison against the bound buttons decides which listener runs; a click from
        // any other view only dismisses.
        if(v == binding.confirmButton){
            if(this.confirmClickListener != null){
                this.confirmClickListener.onClick(v);
            }
        }else if(v == binding.cancelButton){
            if(this.cancelClickListener != null){
                this.cancelClickListener.onClick(v);
            }
        }
        // Dismisses after either button, whether or not a listener was set.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title", "");
            message = args.getString("message", "");
            confirmText = args.getString("confirm_text", getString(R.string.tw_ok));
            cancelText = args.getString("cancel_text", getString(R.string.tw_cancel));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MediumDialogFragmentStyle);
        // Sets the fragment-level flag as well as the dialog's own, so both agree that the dialog
        // is non-cancellable.
        setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
