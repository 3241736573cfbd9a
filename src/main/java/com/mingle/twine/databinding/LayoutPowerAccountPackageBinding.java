/*
 * Holds typed references to the purchased-package layout: the feedback button, the bought-info
 * container, and the expiry, status and thanks texts. inflateInternal does the inflating for both
 * inflate methods; the shorter form only fills in DataBindingUtil's default component. Each field
 * is final and is set once in the protected constructor.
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
 * Base binding for layout_power_account_package. The Impl class fills in its views.
 */
public abstract class LayoutPowerAccountPackageBinding extends ViewDataBinding {
  public final Button btnFeedback;

  public final LinearLayout layoutBoughtInfo;

  public final TextView tvExpiryDate;

  public final TextView tvStatus;

  public final TextView tvThanks;

  /**
   * layoutBoughtInfo receives whatever view the subclass passes for it; in the subclass shown,
   * that view is the layout's root.
   */
  protected LayoutPowerAccountPackageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnFeedback, LinearLayout layoutBoughtInfo,
      TextView tvExpiryDate, TextView tvStatus, TextView tvThanks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeedback = btnFeedback;
    this.layoutBoughtInfo = layoutBoughtInfo;
    this.tvExpiryDate = tvExpiryDate;
    this.tvStatus = tvStatus;
    this.tvThanks = tvThanks;
  }

  public static LayoutPowerAccountPackageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static LayoutPowerAccountPackageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.layout_power_account_package, root, attachToRoot, component);
  }
}
