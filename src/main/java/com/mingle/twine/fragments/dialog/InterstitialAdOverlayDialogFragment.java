/*
 * Shows a full-screen overlay, waits for the delay given at creation, then asks the ad helper to
 * show an interstitial and dismisses itself straight away. The wait runs on a main-thread Handler
 * that is cleared when the view is destroyed. The shown listener is passed on through the ad
 * callback.
 */
package com.mingle.twine.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.databinding.FragmentAdOverlayDialogBinding;
import com.mingle.twine.utils.ads.AppodealHelper;
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks;

/**
 * Announces an interstitial for a moment, then shows it and closes. The listener hears when the ad
 * is shown.
 */
public class InterstitialAdOverlayDialogFragment extends BaseDialogFragment {
    /**
     * Main-looper handler that holds the delayed showAd call; onDestroyView empties its queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable adShownListener;

    public static InterstitialAdOverlayDialogFragment newInstance(long delayMillis) {
        InterstitialAdOverlayDialogFragment fragment = new InterstitialAdOverlayDialogFragment();
        Bundle args = new Bundle();
        args.putLong("delay", delayMillis);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnAdShownListener(Runnable listener) {
        this.adShownListener = listener;
    }

    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With no arguments the delay is zero, so the ad is requested on the next pass of the main
        // loop.
        long delay = getArguments() != null ? getArguments().getLong("delay") : 0L;
        handler.postDelayed(this::showAd, delay);
        return FragmentAdOverlayDialogBinding.inflate(inflater, container, false).getRoot();
    }

    private void showAd() {
        // The activity may be gone by the time the delay ends; in that case nothing is shown.
        if (getActivity() == null) {
            return;
        }
        AppodealHelper.showInterstitial(requireActivity(), new AppodealInterstitialCallbacks() {
            @Override
            public void onAdShowStarted() {
                if (adShownListener != null) {
                    adShownListener.run();
                }
            }
        });
        // The dismissal does not wait for the ad, so onAdShowStarted may run after this dialog is
        // gone.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), R.style.FullscreenDialogFragmentStyle);
    }
}
