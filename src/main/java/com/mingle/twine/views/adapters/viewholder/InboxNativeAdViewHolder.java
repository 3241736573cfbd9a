/*
 * Fills a native ad row in the inbox list from an Appodeal NativeAd. The ad's title, rating and
 * call to action go into the bound child views. Those views are then attached to the native ad
 * view, which is finally registered with the ad.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.NativeAd;
import com.appodeal.ads.nativead.Position;
import com.innovate.KoreaSocial.R;
import com.mingle.twine.databinding.ViewInboxNativeAdBinding;

public class InboxNativeAdViewHolder extends RecyclerView.ViewHolder {
    public ViewInboxNativeAdBinding binding;

    public InboxNativeAdViewHolder(ViewInboxNativeAdBinding binding, String placement) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * A null ad leaves the row as it was. The description always shows a fixed sponsored string
     * rather than text from the ad.
     */
    public void bindNativeAd(NativeAd nativeAd) {
        if (nativeAd != null) {
            Context context = itemView.getContext();
            binding.adView.setVisibility(View.VISIBLE);
            binding.adTitle.setText(nativeAd.getTitle());
            binding.adView.setTitleView(binding.adTitle);
            binding.adDescription.setText(context.getString(R.string.native_ads_sponsored));
            binding.adView.setDescriptionView(binding.adDescription);
            binding.adRating.setVisibility(View.VISIBLE);
            // A rating of 0 is shown as 4.5 stars. The step of 0.1 lets a rating such as 4.3 show
            // without being rounded to a half star.
            if (nativeAd.getRating() == 0) {
                binding.adRating.setRating(4.5f);
            } else {
                binding.adRating.setRating(nativeAd.getRating());
            }
            binding.adRating.setStepSize(0.1f);
            binding.adView.setRatingView(binding.adRating);
            binding.adCallToAction.setText(nativeAd.getCallToAction());
            binding.adView.setCallToActionView(binding.adCallToAction);
            binding.adView.setIconView(binding.adIcon);
            binding.adView.setAdAttributionView(binding.adAttribution);
            binding.adView.setAdChoicesPosition(Position.END_BOTTOM);
            // Registration comes last, after every child view has been assigned to adView.
            binding.adView.registerView(nativeAd);
        }
    }
}
