/*
 * Takes a place name typed by the user and, on OK, geocodes it with the platform Geocoder inside
 * an RxJava Single. onPlaceFound receives the result. It either shows a toast and keeps the dialog
 * open, or passes the first match's coordinates to the listener and dismisses. Cancel, back or an
 * outside tap report a cancel instead.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Locale;

import io.reactivex.Single;

/**
 * Picks a place by name; the place is looked up (off the main thread) and its coordinates go to
 * the listener.
 */
public class LocationSelectDialog extends BaseDialogFragment {
    private LocationSelectListener listener;
    private EditText locationInput;

    public static LocationSelectDialog newInstance() {
        return new LocationSelectDialog();
    }

    public void setListener(LocationSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_location_select, container, false);
        locationInput = view.findViewById(R.id.etLocation);
        view.findViewById(R.id.btnOk).setOnClickListener(this::onOkClicked);
        view.findViewById(R.id.btnCancel).setOnClickListener(this::onCancelClicked);
        return view;
    }

    private void onOkClicked(View view) {
        // The name is trimmed, so a name of only spaces counts as empty and is ignored.
        String name = locationInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The lookup uses the device's default locale.
        Geocoder geocoder = new Geocoder(requireContext(), Locale.getDefault());
        // Asks for at most one match; the callable runs on subscription, on the schedulers set by
        // the shared transformer. AutoDispose ends the subscription at ON_DESTROY, so a late
        // result is dropped. An error becomes onPlaceFound(null), so a failed lookup shows the
        // same toast as no match.
        Single.fromCallable(() -> geocoder.getFromLocationName(name, 1))
                .compose(SchedulerUtils.applySingleSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onPlaceFound, throwable -> onPlaceFound(null));
    }

    private void onPlaceFound(List<Address> addresses) {
        // No match, or a failed lookup, leaves the dialog open so the user can change the name.
        if (addresses == null || addresses.isEmpty()) {
            Toast.makeText(requireContext(), R.string.tw_location_unknown, Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {
            // Only the first address is used, since only one was requested.
            listener.onLocationSelected(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
        }
        dismissAllowingStateLoss();
    }

    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onLocationDialogCancelled();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Runs on back or an outside tap. The Cancel button calls the listener itself and dismisses,
     * which does not reach this method.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onLocationDialogCancelled();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.MediumDialogFragmentStyle);
    }

    public interface LocationSelectListener {
        void onLocationSelected(double latitude, double longitude);

        void onLocationDialogCancelled();
    }
}
