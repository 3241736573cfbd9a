/*
 * Builds one radio button for each entry in LANGUAGE_CODES when the view is created, tags each
 * with a Language object, and checks the one that matches the current code. OK hands the checked
 * button's tag to the listener; Cancel, back or an outside tap report a cancel instead.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.models.Language;
import com.mingle.twine.utils.LanguageUtil;

/**
 * Picks the language the app is shown in; the current one starts checked.
 */
public class LanguageSelectDialog extends BaseDialogFragment {
    /**
     * The languages the app's texts come in.
     */
    private static final String[] LANGUAGE_CODES = {"en", "ko"};

    private LanguageSelectListener listener;
    /**
     * Filled in createContentView and read by onOkClicked to find the checked button.
     */
    private RadioGroup optionsGroup;

    public static LanguageSelectDialog newInstance() {
        return new LanguageSelectDialog();
    }

    public void setListener(LanguageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_language_select, container, false);
        optionsGroup = view.findViewById(R.id.rgOptions);
        String currentCode = LanguageUtil.getLanguageCode(requireContext());
        for (String code : LANGUAGE_CODES) {
            RadioButton option = new RadioButton(inflater.getContext());
            // Buttons added in code need an id so the group can check them and report which one is
            // checked.
            option.setId(View.generateViewId());
            Language language = new Language(code, LanguageUtil.getLanguageName(code));
            // The tag carries the Language back to onOkClicked, so no lookup from id to code is
            // needed.
            option.setTag(language);
            option.setText(language.getName());
            optionsGroup.addView(option);
            // If the current code is not in the list, no button starts checked.
            if (code.equals(currentCode)) {
                optionsGroup.check(option.getId());
            }
        }
        view.findViewById(R.id.btnOk).setOnClickListener(this::onOkClicked);
        view.findViewById(R.id.btnCancel).setOnClickListener(this::onCancelClicked);
        return view;
    }

    private void onOkClicked(View view) {
        // With nothing checked, getCheckedRadioButtonId gives -1 and findViewById then gives null.
        // OK then does nothing and the dialog stays open.
        View checked = optionsGroup.findViewById(optionsGroup.getCheckedRadioButtonId());
        if (checked == null) {
            return;
        }
        if (listener != null) {
            listener.onLanguageSelected((Language) checked.getTag());
        }
        dismissAllowingStateLoss();
    }

    private void onCancelClicked(View view) {
        // dismissAllowingStateLoss does not go through onCancel, so the cancel callback fires only
        // once, here.
        if (listener != null) {
            listener.onLanguageDialogCancelled();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onLanguageDialogCancelled();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
    }

    public interface LanguageSelectListener {
        void onLanguageSelected(Language language);

        void onLanguageDialogCancelled();
    }
}
