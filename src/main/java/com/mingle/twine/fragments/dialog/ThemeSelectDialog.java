/*
 * Lets the user choose one ThemeType from radio buttons built for every enum value. Each button
 * carries its enum constant as a tag. OK reads the tag of the checked button and hands it to the
 * listener. The cancel button and a back-press or outside-touch cancel both report
 * onThemeDialogCancelled. No button starts checked.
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
import com.mingle.twine.models.ThemeType;

import java.util.Locale;

/**
 * Picks the app theme: light, dark or the system's.
 */
public class ThemeSelectDialog extends BaseDialogFragment {
    private ThemeSelectListener listener;
    private RadioGroup optionsGroup;

    public static ThemeSelectDialog newInstance() {
        return new ThemeSelectDialog();
    }

    public void setListener(ThemeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_theme_select, container, false);
        optionsGroup = view.findViewById(R.id.rgOptions);
        // One button per constant, in declaration order, so a new ThemeType value appears without
        // any change here.
        for (ThemeType type : ThemeType.values()) {
            RadioButton option = new RadioButton(inflater.getContext());
            // Each button built here needs its own id, because RadioGroup uses ids to keep a
            // single button checked and to report getCheckedRadioButtonId.
            option.setId(View.generateViewId());
            option.setTag(type);
            String name = type.name().toLowerCase(Locale.US);
            // The label is the enum name in lower case with its first letter raised, so a constant
            // named DARK shows "Dark". Locale.US keeps locales such as Turkish from changing how
            // "I" is lowercased.
            option.setText(Character.toUpperCase(name.charAt(0)) + name.substring(1));
            optionsGroup.addView(option);
        }
        view.findViewById(R.id.btnOk).setOnClickListener(this::onOkClicked);
        view.findViewById(R.id.btnCancel).setOnClickListener(this::onCancelClicked);
        return view;
    }

    private void onOkClicked(View view) {
        // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById finds nothing,
        // so OK does nothing and the dialog stays open.
        View checked = optionsGroup.findViewById(optionsGroup.getCheckedRadioButtonId());
        if (checked == null) {
            return;
        }
        if (listener != null) {
            // The tag set in createContentView is read back here as the chosen constant.
            listener.onThemeSelected((ThemeType) checked.getTag());
        }
        dismissAllowingStateLoss();
    }

    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onThemeDialogCancelled();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onThemeDialogCancelled();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
    }

    public interface ThemeSelectListener {
        void onThemeSelected(ThemeType type);

        void onThemeDialogCancelled();
    }
}
