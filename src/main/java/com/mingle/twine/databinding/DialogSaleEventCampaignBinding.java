/*
 * Gives typed access to the dialog_sale_event_campaign layout: a banner image, a close image, a
 * primary button, a countdown text and a show-tomorrow text. Both inflate methods reach
 * inflateInternal with that layout resource, and the short one fills in DataBindingUtil's default
 * component. The protected constructor takes the views the subclass located and stores each in a
 * final field. Any text, image or timing shown in these views is set by callers through the
 * fields, since the binding itself assigns nothing.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_sale_event_campaign. The Impl class fills in its views.
 */
public abstract class DialogSaleEventCampaignBinding extends ViewDataBinding {
  public final ImageView bannerImageView;

  public final ImageView closeImageView;

  public final Button primaryButton;

  public final TextView saleCountDownTextView;

  public final TextView showTomorrowTextView;

  protected DialogSaleEventCampaignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bannerImageView, ImageView closeImageView,
      Button primaryButton, TextView saleCountDownTextView, TextView showTomorrowTextView) {
    // The subclass passes 0 as the local field count because no fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImageView = bannerImageView;
    this.closeImageView = closeImageView;
    this.primaryButton = primaryButton;
    this.saleCountDownTextView = saleCountDownTextView;
    this.showTomorrowTextView = showTomorrowTextView;
  }

  public static DialogSaleEventCampaignBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form, which passes the component to inflateInternal as an
    // Object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogSaleEventCampaignBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.dialog_sale_event_campaign, root, attachToRoot, component);
  }
}
