/*
 * Builds one radio button per distance in the current user's channel settings, each tagged with
 * its distance, and lets the user confirm or back out. OK reads the tag of the checked button and
 * passes it to the listener. Both ways of leaving without a choice, the cancel button and a cancel
 * of the dialog itself, report onDistanceDialogCancelled.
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
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.models.User;

import java.util.List;

/**
 * Picks the search distance among those the user's channel offers, in km.
 */
public class DistanceSelectDialog extends BaseDialogFragment {
    private DistanceSelectListener listener;
    private RadioGroup optionsGroup;

    public static DistanceSelectDialog newInstance() {
        return new DistanceSelectDialog();
    }

    public void setListener(DistanceSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_distance_select, container, false);
        optionsGroup = view.findViewById(R.id.rgOptions);
        User user = UserDataManager.INSTANCE.getCurrentUser();
        List<Integer> distances = user != null && user.getChannelSettings() != null
                ? user.getChannelSettings().getLookingForDistances() : null;
        // With no user, no channel settings or no list, no options are added here.
        if (distances != null) {
            for (Integer distance : distances) {
                RadioButton option = new RadioButton(inflater.getContext());
                // A generated id gives each button a unique id, so the group can track which one
                // is checked.
                option.setId(View.generateViewId());
                option.setTag(distance);
                // The label is the number, a space and the km unit string; for example, 50 becomes
                // "50 " followed by that string.
                option.setText(distance + " " + getString(R.string.tw_meet_filter_distance_km));
                optionsGroup.addView(option);
            }
        }
        view.findViewById(R.id.btnOk).setOnClickListener(this::onOkClicked);
        view.findViewById(R.id.btnCancel).setOnClickListener(this::onCancelClicked);
        return view;
    }

    private void onOkClicked(View view) {
        View checked = optionsGroup.findViewById(optionsGroup.getCheckedRadioButtonId());
        // No button starts checked. getCheckedRadioButtonId then returns -1, which findViewById
        // resolves to null, so OK does nothing and the dialog stays open.
        if (checked == null) {
            return;
        }
        if (listener != null) {
            // The tag holds the Integer from the distances list, unboxed for the listener.
            listener.onDistanceSelected((Integer) checked.getTag());
        }
        dismissAllowingStateLoss();
    }

    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onDistanceDialogCancelled();
        }
        // dismiss does not trigger onCancel, so this path reports the cancel only once.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onDistanceDialogCancelled();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
    }

    public interface DistanceSelectListener {
        void onDistanceSelected(int distance);

        void onDistanceDialogCancelled();
    }
}
