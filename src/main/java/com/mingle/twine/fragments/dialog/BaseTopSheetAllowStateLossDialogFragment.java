/*
 * Top-sheet base built on AppCompatDialogFragment with guards similar to BaseDialogFragment's.
 * Only an OutOfMemoryError from createContentView is caught, reported and answered with an app
 * restart, while an InflateException propagates. dismiss always takes the state-loss path, and
 * onDismiss removes the dialog from DialogQueueManager before the framework's own handling.
 */
package com.mingle.twine.fragments.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mingle.twine.utils.DialogQueueManager;
import com.mingle.twine.utils.TwineUtils;

public abstract class BaseTopSheetAllowStateLossDialogFragment extends AppCompatDialogFragment {
    @Override
    public void dismiss() {
        // The state-loss variant avoids an exception when dismissing after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        try {
            return createContentView(inflater, container, savedInstanceState);
        } catch (OutOfMemoryError e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            TwineUtils.restartAppAndTrack();
            // Null gives the dialog no content view while the restart proceeds.
            return null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        DialogQueueManager.getInstance().remove(this);
        super.onDismiss(dialogInterface);
    }

    protected abstract View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);
}
