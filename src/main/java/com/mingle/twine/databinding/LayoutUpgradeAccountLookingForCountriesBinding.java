/*
 * Exposes the views of layout_upgrade_account_looking_for_countries: a cancel button, a close
 * image, a filter button and a message text. The inflate overloads pass this layout's id to
 * inflateInternal, which returns the binding the Impl subclass creates. That subclass calls the
 * protected constructor, which only stores the views.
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
 * Base binding for layout_upgrade_account_looking_for_countries. The Impl class fills in its views.
 */
public abstract class LayoutUpgradeAccountLookingForCountriesBinding extends ViewDataBinding {
  public final Button cancelButton;

  /**
   * Typed as ImageView rather than Button, so Button-only methods do not apply to this field.
   */
  public final ImageView closeButton;

  public final Button filterButton;

  public final TextView tvMessage;

  protected LayoutUpgradeAccountLookingForCountriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, ImageView closeButton, Button filterButton,
      TextView tvMessage) {
    // The views are stored once and never replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.filterButton = filterButton;
    this.tvMessage = tvMessage;
  }

  public static LayoutUpgradeAccountLookingForCountriesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Falls back to DataBindingUtil's global default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static LayoutUpgradeAccountLookingForCountriesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout id is fixed here, so both overloads always inflate the same layout.
    return inflateInternal(inflater, R.layout.layout_upgrade_account_looking_for_countries, root, attachToRoot, component);
  }
}
