/*
 * Gives typed access to the view_sale_event_campaign_feature_item layout, either by inflating it
 * or by binding a view that already holds it. Each short overload fills in DataBindingUtil's
 * default component and forwards to the overload that takes a component, which calls
 * ViewDataBinding's static inflateInternal or bind.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for view_sale_event_campaign_feature_item. The Impl class fills in its views.
 */
public abstract class ViewSaleEventCampaignFeatureItemBinding extends ViewDataBinding {
  /**
   * The one view this binding exposes besides the root, assigned once by the constructor.
   */
  public final TextView featureText;

  protected ViewSaleEventCampaignFeatureItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView featureText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set before the constructor returns, so every binding handed out by inflate or bind already
    // has it.
    this.featureText = featureText;
  }

  public static ViewSaleEventCampaignFeatureItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewSaleEventCampaignFeatureItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.view_sale_event_campaign_feature_item, root, attachToRoot, component);
  }

  /**
   * Binds a view that is already inflated, without inflating anything new.
   */
  public static ViewSaleEventCampaignFeatureItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  // Binds an inflated view of view_sale_event_campaign_feature_item with the given binding component, passed as Object.
  public static ViewSaleEventCampaignFeatureItemBinding bind(View view, Object component) {
    // The cast holds only when the view was inflated from this layout, so that the binding
    // returned for it is of this type.
    return (ViewSaleEventCampaignFeatureItemBinding) bind(component, view, R.layout.view_sale_event_campaign_feature_item);
  }
}
