/*
 * A dialog holding an AgeRangeSeekBar whose bounds come from UserSharedPrefs and whose starting
 * thumbs come from the current user's looking-for ages. The label shows the range as "min - max"
 * and follows the bar while it moves. OK reports the bar's current values to the listener and
 * closes, and cancel only closes.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.models.User;
import com.mingle.twine.views.customviews.AgeRangeSeekBar;

import java.util.Locale;

/**
 * Picks an age range within the ages the app allows.
 */
public class DialogRangeSeekBar extends BaseDialogFragment {
    private DialogRangeSeekBarListener listener;
    private AgeRangeSeekBar rangeSeekBar;

    public static DialogRangeSeekBar newInstance() {
        return new DialogRangeSeekBar();
    }

    public void setListener(DialogRangeSeekBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_range_seek_bar, container, false);
        TextView rangeText = view.findViewById(R.id.tvRange);
        rangeSeekBar = view.findViewById(R.id.rangeSeekBar);
        int minAge = UserSharedPrefs.getInstance().getMinAge(requireContext());
        int maxAge = UserSharedPrefs.getInstance().getMaxAge(requireContext());
        // The user's range, or the whole range the app allows
        User user = UserDataManager.INSTANCE.getCurrentUser();
        // Each end falls back on its own. With allowed ages 18 to 60 and a user looking for 25
        // with no max, the bar starts at 25 - 60.
        int min = user != null && user.getLookingForMinAge() != null ? user.getLookingForMinAge() : minAge;
        int max = user != null && user.getLookingForMaxAge() != null ? user.getLookingForMaxAge() : maxAge;
        // The bounds are set before any selected value is applied.
        rangeSeekBar.setAbsoluteRange(minAge, maxAge);
        // The bar's values first, then its thumbs, as FeedFilterFragment.applyAgeRange sets them
        rangeSeekBar.setSelectedMinValue(min);
        rangeSeekBar.setSelectedMaxValue(max);
        rangeSeekBar.setSelectedValues(min, max, true);
        // Locale.US keeps the digits ASCII whatever the device locale.
        rangeText.setText(String.format(Locale.US, "%d - %d", min, max));
        // Fires as the user moves the thumbs, so the label stays in step before OK is pressed.
        rangeSeekBar.setListener((bar, minValue, maxValue) ->
                rangeText.setText(String.format(Locale.US, "%d - %d", minValue, maxValue)));
        view.findViewById(R.id.btnOk).setOnClickListener(this::onOkClicked);
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    private void onOkClicked(View view) {
        if (listener != null) {
            // The current values are cast to int before the listener sees them. With no listener,
            // OK just closes.
            listener.onChangeRangeValue((int) rangeSeekBar.getCurrentMin(), (int) rangeSeekBar.getCurrentMax());
        }
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
    }

    public interface DialogRangeSeekBarListener {
        void onChangeRangeValue(int min, int max);
    }
}
