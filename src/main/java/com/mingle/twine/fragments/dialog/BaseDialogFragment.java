/*
 * Base for the app's dialogs that keeps showing and dismissing from throwing. Subclasses supply
 * their view through createContentView. onCreateView wraps that call so that an out-of-memory or
 * inflation failure is reported to Crashlytics and triggers an app restart. Both show overloads
 * log and report exceptions instead of rethrowing them. Every dismissal removes the dialog from
 * DialogQueueManager.
 */
package com.mingle.twine.fragments.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mingle.global.utils.Log;
import com.mingle.twine.utils.DialogQueueManager;
import com.mingle.twine.utils.TwineUtils;

public abstract class BaseDialogFragment extends DialogFragment {
    @Override
    public void dismiss() {
        // Routed to the state-loss variant, so dismissing after the host has saved its state does
        // not throw.
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        try {
            return createContentView(inflater, container, savedInstanceState);
        } catch (OutOfMemoryError | InflateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            TwineUtils.restartAppAndTrack();
            // Returning null leaves the dialog with no content view while the restart is started.
            return null;
        }
    }

    protected abstract View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // Stays 0 if super.show throws, so callers then receive 0 instead of a back-stack entry
        // id.
        int result = 0;
        try {
            result = super.show(transaction, tag);
        } catch (Exception e) {
            Log.logException(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return result;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            Log.logException(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        // Runs on each dismissal, so the queue entry is dropped however the dialog was closed.
        DialogQueueManager.getInstance().remove(this);
        super.onDismiss(dialogInterface);
    }
}
