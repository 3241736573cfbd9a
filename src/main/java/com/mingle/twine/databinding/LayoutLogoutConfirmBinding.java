/*
 * Gives typed access to the logout confirmation layout's message text and its two buttons, and
 * inflates that layout through the data binding library. The subclass passes the views it found to
 * the protected constructor. Both inflate overloads end in inflateInternal with
 * R.layout.layout_logout_confirm and return the concrete subclass.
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
 * Base binding for layout_logout_confirm. The Impl class fills in its views.
 */
public abstract class LayoutLogoutConfirmBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final Button okButton;

  public final TextView tvMessage;

  /**
   * Views arrive in field-name order, and the subclass takes them from different slots to match
   * it.
   */
  protected LayoutLogoutConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button okButton, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.tvMessage = tvMessage;
  }

  public static LayoutLogoutConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null if the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static LayoutLogoutConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.layout_logout_confirm, root, attachToRoot, component);
  }
}
