/*
 * Shows a TimePicker and, on OK, wraps its hour and minute in a NotificationTime for the listener.
 * Cancel, back or an outside tap report a cancel. The buttons dismiss the dialog themselves, which
 * does not pass through onCancel, so each way out calls the listener once.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.models.NotificationTime;

/**
 * Picks the time of day at which notifications come.
 */
public class NotificationTimeSelectDialog extends BaseDialogFragment {
    private TimeSelectListener listener;
    /**
     * Kept from createContentView so onOkClicked can read the chosen time.
     */
    private TimePicker timePicker;

    public static NotificationTimeSelectDialog newInstance() {
        return new NotificationTimeSelectDialog();
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notification_time_select, container, false);
        timePicker = view.findViewById(R.id.timePicker);
        // Follows the device's 12- or 24-hour setting; this changes only the display.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(requireContext()));
        view.findViewById(R.id.btnOk).setOnClickListener(this::onOkClicked);
        view.findViewById(R.id.btnCancel).setOnClickListener(this::onCancelClicked);
        return view;
    }

    private void onOkClicked(View view) {
        if (listener != null) {
            // getHour is 0 to 23 in either display mode, so 7:30 PM gives hour 19 and minute 30.
            listener.onTimeSelected(new NotificationTime(timePicker.getHour(), timePicker.getMinute()));
        }
        dismissAllowingStateLoss();
    }

    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onTimeDialogCanceled();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Reached when the dialog is cancelled, for example by back or an outside tap.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onTimeDialogCanceled();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
    }

    public interface TimeSelectListener {
        void onTimeSelected(NotificationTime time);

        void onTimeDialogCanceled();
    }
}
