/*
 * Displays a single Appodeal native ad inside the full-profile layout. getInstance stores the ad
 * on the new fragment. After Android calls createContentView and then onViewCreated,
 * refreshNativeAd hands off to bindNativeAdViews. That method copies the ad's title, description,
 * rating and call-to-action into the inflated views, attaches each view to the NativeAdView and
 * registers the ad last. With a null ad the container is made visible but nothing is bound.
 */
package com.mingle.twine.fragments.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appodeal.ads.NativeAd;
import com.appodeal.ads.nativead.NativeIconView;
import com.appodeal.ads.nativead.Position;
import com.mingle.twine.databinding.LayoutNativeAdProfileFullBinding;
import com.mingle.twine.fragments.BaseFragment;

/**
 * Shows one native ad in a full-profile slot: the ad that getInstance was given.
 */
public class FullProfileNativeAdFragment extends BaseFragment {
    /**
     * Assigned in createContentView; bindNativeAdViews dereferences it, so binding must only run
     * after inflation, which onViewCreated guarantees.
     */
    private LayoutNativeAdProfileFullBinding binding;
    @Nullable
    private NativeAd nativeAd;

    /**
     * The ad goes straight into the field rather than into the arguments Bundle, so it has to be
     * supplied here before the fragment is shown.
     */
    public static FullProfileNativeAdFragment getInstance(@Nullable NativeAd nativeAd) {
        FullProfileNativeAdFragment fragment = new FullProfileNativeAdFragment();
        fragment.nativeAd = nativeAd;
        return fragment;
    }

    private void refreshNativeAd() {
        bindNativeAdViews();
    }

    private void bindNativeAdViews() {
        binding.nativeAdView.setVisibility(View.VISIBLE);
        if (nativeAd != null) {
            binding.nativeAdView.setVisibility(View.VISIBLE);

            // Apply the assets to the views
            binding.nativeTitleView.setText(nativeAd.getTitle());
            binding.nativeAdView.setTitleView(binding.nativeTitleView);

            binding.nativeDescriptionView.setText(nativeAd.getDescription());
            binding.nativeAdView.setDescriptionView(binding.nativeDescriptionView);

            RatingBar ratingView = binding.nativeRatingBar;
            // A reported rating of exactly 0.0 makes the bar show 4.5 instead; any other value,
            // for example 3.8, is shown as given. Step size 0.1 lets fractional values like these
            // display.
            if (nativeAd.getRating() == 0.0f) {
                ratingView.setVisibility(View.VISIBLE);
                ratingView.setRating(4.5f);
                ratingView.setStepSize(0.1f);
            } else {
                ratingView.setVisibility(View.VISIBLE);
                ratingView.setRating(nativeAd.getRating());
                ratingView.setStepSize(0.1f);
            }
            binding.nativeAdView.setRatingView(ratingView);

            TextView callToActionView = binding.nativeCallToAction;
            callToActionView.setText(nativeAd.getCallToAction());
            binding.nativeAdView.setCallToActionView(callToActionView);

            // Set other ad assets that should be visible to the user.
            NativeIconView iconView = binding.nativeIcon;
            binding.nativeAdView.setIconView(iconView);

            binding.nativeAdView.setAdAttributionView(binding.adAttributionView);
            binding.nativeAdView.setAdChoicesPosition(Position.END_BOTTOM);
            binding.nativeAdView.setMediaView(binding.nativeMediaView);
            // Registration comes after every asset view, icon, attribution, AdChoices position and
            // media view has been attached.
            binding.nativeAdView.registerView(nativeAd);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutNativeAdProfileFullBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until this point because the binding field is only assigned in
        // createContentView, which runs before onViewCreated.
        refreshNativeAd();
    }
}
