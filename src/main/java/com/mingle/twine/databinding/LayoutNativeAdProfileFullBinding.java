/*
 * Exposes the eight views of the full-profile native ad layout as final typed fields, so callers
 * reach the ad's media, icon, title, rating, attribution, description and call-to-action views
 * without looking them up. Both inflate methods end in inflateInternal with this layout resource,
 * and the shorter one supplies DataBindingUtil's default component. The fields are set once by the
 * protected constructor, which a subclass calls with the views it has mapped.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.appodeal.ads.nativead.NativeAdView;
import com.appodeal.ads.nativead.NativeIconView;
import com.appodeal.ads.nativead.NativeMediaView;
import com.innovate.KoreaSocial.R;

/**
 * Base binding for layout_native_ad_profile_full. The Impl class fills in its views.
 */
public abstract class LayoutNativeAdProfileFullBinding extends ViewDataBinding {
  public final TextView adAttributionView;

  public final NativeAdView nativeAdView;

  public final Button nativeCallToAction;

  public final TextView nativeDescriptionView;

  public final NativeIconView nativeIcon;

  public final NativeMediaView nativeMediaView;

  public final RatingBar nativeRatingBar;

  public final TextView nativeTitleView;

  /**
   * The parameters follow the alphabetical order of the fields, not the order of the views in the
   * layout, so a subclass must pass each view in exactly this position.
   */
  protected LayoutNativeAdProfileFullBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView adAttributionView, NativeAdView nativeAdView,
      Button nativeCallToAction, TextView nativeDescriptionView, NativeIconView nativeIcon,
      NativeMediaView nativeMediaView, RatingBar nativeRatingBar, TextView nativeTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAttributionView = adAttributionView;
    this.nativeAdView = nativeAdView;
    this.nativeCallToAction = nativeCallToAction;
    this.nativeDescriptionView = nativeDescriptionView;
    this.nativeIcon = nativeIcon;
    this.nativeMediaView = nativeMediaView;
    this.nativeRatingBar = nativeRatingBar;
    this.nativeTitleView = nativeTitleView;
  }

  public static LayoutNativeAdProfileFullBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static LayoutNativeAdProfileFullBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.layout_native_ad_profile_full, root, attachToRoot, component);
  }
}
