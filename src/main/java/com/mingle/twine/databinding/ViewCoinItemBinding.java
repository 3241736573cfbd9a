/*
 * Holds the typed inflation entry point for view_coin_item and exposes its coin icon, coin amount,
 * bonus group, label, original price and price as public final fields. The static inflate methods
 * pass the layout id to inflateInternal, and the runtime supplies the concrete subclass that finds
 * these views and fills the fields through the constructor.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for view_coin_item. The Impl class fills in its views.
 */
public abstract class ViewCoinItemBinding extends ViewDataBinding {
  public final ImageView ivCoin;

  /**
   * Container for the bonus row; tvBonus is a separate field for its text.
   */
  public final LinearLayout layoutBonus;

  public final TextView tvBonus;

  public final TextView tvCoinAmount;

  public final TextView tvLabel;

  public final TextView tvOriginalPrice;

  public final TextView tvPrice;

  /**
   * Parameters follow name order (ivCoin, layoutBonus, tvBonus, tvCoinAmount, ...), not slot
   * order, so the subclass picks each view's slot explicitly.
   */
  protected ViewCoinItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCoin, LinearLayout layoutBonus, TextView tvBonus, TextView tvCoinAmount,
      TextView tvLabel, TextView tvOriginalPrice, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoin = ivCoin;
    this.layoutBonus = layoutBonus;
    this.tvBonus = tvBonus;
    this.tvCoinAmount = tvCoinAmount;
    this.tvLabel = tvLabel;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  public static ViewCoinItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Takes DataBindingUtil's default component and delegates to the explicit-component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewCoinItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.view_coin_item, root, attachToRoot, component);
  }
}
