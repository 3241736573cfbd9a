/*
 * Gives typed access to the retry layout's error container, error text and retry button. Both
 * inflate methods reach inflateInternal with layout_power_account_retry, and the shorter one fills
 * in DataBindingUtil's default component. The protected constructor sets each final field once
 * from the views the subclass maps.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for layout_power_account_retry. The Impl class fills in its views.
 */
public abstract class LayoutPowerAccountRetryBinding extends ViewDataBinding {
  public final Button btnRetry;

  public final LinearLayout layoutError;

  public final TextView tvError;

  protected LayoutPowerAccountRetryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRetry, LinearLayout layoutError, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.layoutError = layoutError;
    this.tvError = tvError;
  }

  public static LayoutPowerAccountRetryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static LayoutPowerAccountRetryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot follows LayoutInflater: when true the new tree is added to root, otherwise root
    // only supplies layout parameters.
    return inflateInternal(inflater, R.layout.layout_power_account_retry, root, attachToRoot, component);
  }
}
