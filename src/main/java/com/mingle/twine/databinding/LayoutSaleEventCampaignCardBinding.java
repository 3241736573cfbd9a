/*
 * Holds typed references to the sale event card: the rounded image, the countdown text, the
 * features RecyclerView, the get-now button, the later text, and the like and close image views.
 * Both inflate methods call inflateInternal with layout_sale_event_campaign_card, and the shorter
 * one adds DataBindingUtil's default component. Each field is final and is assigned once by the
 * protected constructor from the views a subclass supplies.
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
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Base binding for layout_sale_event_campaign_card. The Impl class fills in its views.
 */
public abstract class LayoutSaleEventCampaignCardBinding extends ViewDataBinding {
  public final ImageView btnClose;

  public final Button btnGetNow;

  public final ImageView btnLike;

  public final RoundedImageView rivSaleEvent;

  public final RecyclerView rvFeatures;

  public final TextView tvCountDown;

  public final TextView tvLater;

  /**
   * The order is alphabetical by field name, which differs from the slot order, so a subclass must
   * match each view to its position here; for example, btnClose comes first.
   */
  protected LayoutSaleEventCampaignCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, Button btnGetNow, ImageView btnLike,
      RoundedImageView rivSaleEvent, RecyclerView rvFeatures, TextView tvCountDown,
      TextView tvLater) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnGetNow = btnGetNow;
    this.btnLike = btnLike;
    this.rivSaleEvent = rivSaleEvent;
    this.rvFeatures = rvFeatures;
    this.tvCountDown = tvCountDown;
    this.tvLater = tvLater;
  }

  public static LayoutSaleEventCampaignCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static LayoutSaleEventCampaignCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.layout_sale_event_campaign_card, root, attachToRoot, component);
  }
}
