/*
 * Holds the typed inflation entry point for view_coin_item_dialog and exposes its coin image, coin
 * text, extra-coin group and text, label and price as public final fields. Callers inflate through
 * the static methods, which send the layout id to inflateInternal, and the runtime constructs the
 * concrete subclass, which supplies each view to the constructor here.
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
 * Base binding for view_coin_item_dialog. The Impl class fills in its views.
 */
public abstract class ViewCoinItemDialogBinding extends ViewDataBinding {
  public final ImageView coinImage;

  public final TextView coinText;

  /**
   * Groups the extra-coin content; its text is the separate extraCoinText field.
   */
  public final LinearLayout extraCoinLayout;

  public final TextView extraCoinText;

  public final TextView labelText;

  public final TextView priceText;

  /**
   * Parameters are in name order, which here happens to equal the subclass's slot order from 1 to
   * 6.
   */
  protected ViewCoinItemDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coinImage, TextView coinText, LinearLayout extraCoinLayout, TextView extraCoinText,
      TextView labelText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinImage = coinImage;
    this.coinText = coinText;
    this.extraCoinLayout = extraCoinLayout;
    this.extraCoinText = extraCoinText;
    this.labelText = labelText;
    this.priceText = priceText;
  }

  public static ViewCoinItemDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, then follows the explicit-component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewCoinItemDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.view_coin_item_dialog, root, attachToRoot, component);
  }
}
