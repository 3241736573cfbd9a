/*
 * Declares the typed view fields for the inbox native ad layout and the static entry points that
 * inflate it. The fields cover the Appodeal NativeAdView container, the NativeIconView, the title,
 * description and attribution texts, the rating bar and the call-to-action button. Each field is
 * final and set once from the view that the subclass pulls out of the inflated tree.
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
import com.innovate.KoreaSocial.R;

/**
 * Base binding for view_inbox_native_ad. The Impl class fills in its views.
 */
public abstract class ViewInboxNativeAdBinding extends ViewDataBinding {
  public final TextView adAttribution;

  public final Button adCallToAction;

  public final TextView adDescription;

  public final NativeIconView adIcon;

  public final RatingBar adRating;

  public final TextView adTitle;

  /**
   * The ad container view. The root itself is a separate FrameLayout that the subclass keeps
   * private.
   */
  public final NativeAdView adView;

  /**
   * Arguments are positional. adAttribution, adDescription and adTitle are all TextViews, so
   * swapping them in the subclass would compile but would show text in the wrong view.
   */
  protected ViewInboxNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adAttribution, Button adCallToAction, TextView adDescription, NativeIconView adIcon,
      RatingBar adRating, TextView adTitle, NativeAdView adView) {
    // The subclass passes 0 here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.adAttribution = adAttribution;
    this.adCallToAction = adCallToAction;
    this.adDescription = adDescription;
    this.adIcon = adIcon;
    this.adRating = adRating;
    this.adTitle = adTitle;
    this.adView = adView;
  }

  public static ViewInboxNativeAdBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewInboxNativeAdBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates view_inbox_native_ad under root. root may be null only when attachToRoot is false.
    return inflateInternal(inflater, R.layout.view_inbox_native_ad, root, attachToRoot, component);
  }
}
