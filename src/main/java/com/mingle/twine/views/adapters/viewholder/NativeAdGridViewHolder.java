/*
 * Fills a grid cell with a native ad. It copies the ad's title, description, rating and
 * call-to-action text into the layout's views, tells the ad view which view plays each role, and
 * registers the ad as the last step. A null ad leaves the cell exactly as it was.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.NativeAd;
import com.appodeal.ads.nativead.Position;
import com.mingle.twine.databinding.LayoutNativeAdGridBinding;

public class NativeAdGridViewHolder
        extends RecyclerView.ViewHolder {
    public LayoutNativeAdGridBinding binding;
    private final String placement;

    public NativeAdGridViewHolder(LayoutNativeAdGridBinding itemView, String placement) {
        super(itemView.getRoot());
        this.binding = itemView;
        this.placement=placement;
    }

    public void bindAd(NativeAd ad) {
        if (ad != null) {
            binding.adView.setVisibility(View.VISIBLE);
            // Assign native ad object to the native view.
            binding.sponsoredText.setText(ad.getTitle());
            binding.adView.setTitleView(binding.sponsoredText);
            binding.descriptionText.setText(ad.getDescription());
            binding.adView.setDescriptionView(binding.descriptionText);
            RatingBar ratingBar = binding.ratingBar;
            // A reported rating of 0 shows a fixed 4.5 instead. In both cases the step is 0.1, so
            // a rating such as 3.7 is drawn as given rather than rounded to half stars.
            if (ad.getRating() == 0) {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(4.5f);
                ratingBar.setStepSize(0.1f);
            } else {
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(ad.getRating());
                ratingBar.setStepSize(0.1f);
            }

            binding.adView.setRatingView(ratingBar);

            TextView ctaButton = binding.ctaButton;
            ctaButton.setText(ad.getCallToAction());
            binding.adView.setCallToActionView(ctaButton);

            binding.adView.setIconView(binding.iconView);
            binding.adView.setAdAttributionView(binding.titleText);
            binding.adView.setAdChoicesPosition(Position.END_BOTTOM);
            // Registration comes after every role view has been assigned, so the ad is registered
            // against the complete set of views.
            binding.adView.registerView(ad);
        }
    }
}
