/*
 * Holds typed handles for the login bonus dialog's claim button and coin text view. Static inflate
 * methods let the data binding runtime create the concrete subclass for dialog_login_bonus.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_login_bonus. The Impl class fills in its views.
 */
public abstract class DialogLoginBonusBinding extends ViewDataBinding {
  public final Button btnClaim;

  public final TextView tvCoins;

  /**
   * The subclass supplies both views from their array slots. Either one is null if the layout has
   * no view with its id.
   */
  protected DialogLoginBonusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClaim, TextView tvCoins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClaim = btnClaim;
    this.tvCoins = tvCoins;
  }

  public static DialogLoginBonusBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogLoginBonusBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only provides layout params and the inflated tree is not added
    // to it.
    return inflateInternal(inflater, R.layout.dialog_login_bonus, root, attachToRoot, component);
  }
}
