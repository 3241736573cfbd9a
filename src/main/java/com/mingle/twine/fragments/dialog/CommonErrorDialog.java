/*
 * Non-cancellable error dialog showing one description string and an optional OK button.
 * newInstance puts the description in the arguments and onCreate reads it back along with the
 * OK-button flag. createContentView inflates the layout and wires the button, and onViewCreated
 * fills in the text. Back presses, outside touches and cancel are all blocked, so the OK button,
 * which runs any listener from setOkClickListener and then dismisses, is the user's way to close
 * it.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.databinding.DialogCommonErrorLayoutBinding;

public class CommonErrorDialog extends BaseDialogFragment {
    private static final String ARG_DESCRIPTION = "ARG_DESCRIPTION";
    /**
     * newInstance never stores this key, so onCreate's default of true applies and the OK button
     * is shown.
     */
    private static final String ARG_WITH_OK_BTN = "ARG_WITH_OK_BTN";

    private DialogCommonErrorLayoutBinding binding;
    private String description;
    private boolean withOkButton;

    /**
     * Optional; while null, tapping OK just dismisses.
     */
    private View.OnClickListener okClickListener;

    /**
     * The listener, if any, runs first; the dialog is dismissed afterwards either way.
     */
    private void onOkClicked(View view) {
        if(this.okClickListener != null){
            this.okClickListener.onClick(view);
        }
        dismissAllowingStateLoss();
    }

    public static CommonErrorDialog newInstance(String description) {
        CommonErrorDialog dialog = new CommonErrorDialog();
        Bundle args = new Bundle();
        args.putString(ARG_DESCRIPTION, description);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_common_error_layout, container, false);
        // Reads withOkButton, which onCreate has already set because onCreate runs before view
        // creation.
        binding.okButton.setVisibility(withOkButton ? View.VISIBLE : View.GONE);
        binding.okButton.setOnClickListener(view -> onOkClicked(view));
        return binding.getRoot();
    }

    public void setOkClickListener(View.OnClickListener listener){
        this.okClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            description = bundle.getString(ARG_DESCRIPTION);
            withOkButton = bundle.getBoolean(ARG_WITH_OK_BTN, true);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MediumDialogFragmentStyle) {
            // An empty override swallows back presses, so the dialog cannot be closed that way.
            @Override
            public void onBackPressed() {
            }
        };

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // description was read from the arguments in onCreate; a null value leaves the text view
        // empty.
        binding.descriptionText.setText(description);
    }
}
