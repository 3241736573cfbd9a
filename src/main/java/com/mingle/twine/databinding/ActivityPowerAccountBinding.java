/*
 * Abstract binding type for the power account layout, exposing sixteen views as final fields.
 * Three of these fields are bindings rather than views: layoutPackagesError and
 * layoutSalePackagesError are separate LayoutPowerAccountRetryBinding instances, and
 * layoutPurchased is a LayoutPowerAccountPackageBinding. The subclass maps and casts all of them
 * and passes them to the constructor. The static inflate overloads create the instance through
 * inflateInternal with R.layout.activity_power_account, using DataBindingUtil's default component
 * in the three-argument form.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_power_account. The Impl class fills in its views.
 */
public abstract class ActivityPowerAccountBinding extends ViewDataBinding {
  public final ImageView btnClose;

  public final Button btnPurchase;

  /**
   * Holds the regular packages, while flexSalePackages holds the sale ones; neither is filled by
   * the binding itself.
   */
  public final FlexboxLayout flexPackages;

  public final FlexboxLayout flexSalePackages;

  public final ImageView ivSaleBanner;

  public final LinearLayout layoutPackagesContainer;

  /**
   * A child binding, not a View: its views are reached through its own fields. Its root comes from
   * an include inside layoutPackagesContainer.
   */
  public final LayoutPowerAccountRetryBinding layoutPackagesError;

  /**
   * Also included inside layoutPackagesContainer, alongside layoutPackagesError.
   */
  public final LayoutPowerAccountPackageBinding layoutPurchased;

  public final LinearLayout layoutSale;

  /**
   * Same binding type as layoutPackagesError but a separate instance, coming from the include
   * inside layoutSale.
   */
  public final LayoutPowerAccountRetryBinding layoutSalePackagesError;

  public final TabLayout pageIndicator;

  public final RecyclerView rvSaleFeatures;

  public final TextView tvPolicy;

  public final TextView tvSaleCountdown;

  public final TextView tvSaleFeaturesTitle;

  public final ViewPager viewPager;

  /**
   * Parameters follow alphabetical field order. The Impl passes its mapped slots in this same
   * order, so adding a view means changing both signatures together.
   */
  protected ActivityPowerAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, Button btnPurchase, FlexboxLayout flexPackages,
      FlexboxLayout flexSalePackages, ImageView ivSaleBanner, LinearLayout layoutPackagesContainer,
      LayoutPowerAccountRetryBinding layoutPackagesError,
      LayoutPowerAccountPackageBinding layoutPurchased, LinearLayout layoutSale,
      LayoutPowerAccountRetryBinding layoutSalePackagesError, TabLayout pageIndicator,
      RecyclerView rvSaleFeatures, TextView tvPolicy, TextView tvSaleCountdown,
      TextView tvSaleFeaturesTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnPurchase = btnPurchase;
    this.flexPackages = flexPackages;
    this.flexSalePackages = flexSalePackages;
    this.ivSaleBanner = ivSaleBanner;
    this.layoutPackagesContainer = layoutPackagesContainer;
    this.layoutPackagesError = layoutPackagesError;
    this.layoutPurchased = layoutPurchased;
    this.layoutSale = layoutSale;
    this.layoutSalePackagesError = layoutSalePackagesError;
    this.pageIndicator = pageIndicator;
    this.rvSaleFeatures = rvSaleFeatures;
    this.tvPolicy = tvPolicy;
    this.tvSaleCountdown = tvSaleCountdown;
    this.tvSaleFeaturesTitle = tvSaleFeaturesTitle;
    this.viewPager = viewPager;
  }

  /**
   * The three-argument form forwards to the four-argument one with DataBindingUtil's default
   * component.
   */
  public static ActivityPowerAccountBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivityPowerAccountBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_power_account, root, attachToRoot, component);
  }
}
