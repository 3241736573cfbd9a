/*
 * Holds the views of a native ad layout as public final fields set after the ViewDataBinding super
 * call: the Appodeal NativeAdView container with its title, description, call-to-action button,
 * icon view, rating bar and sponsored text.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.appodeal.ads.nativead.NativeAdView;
import com.appodeal.ads.nativead.NativeIconView;

/**
 * No static inflate helper is declared here, so instances must come from a subclass.
 */
public abstract class LayoutNativeAdGridBinding extends ViewDataBinding {
  public final TextView titleText;

  public final NativeAdView adView;

  public final Button ctaButton;

  public final TextView descriptionText;

  public final NativeIconView iconView;

  public final RatingBar ratingBar;

  public final TextView sponsoredText;

  protected LayoutNativeAdGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, NativeAdView adView, Button ctaButton, TextView descriptionText,
      NativeIconView iconView, RatingBar ratingBar, TextView sponsoredText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.adView = adView;
    this.ctaButton = ctaButton;
    this.descriptionText = descriptionText;
    this.iconView = iconView;
    this.ratingBar = ratingBar;
    this.sponsoredText = sponsoredText;
  }
}
