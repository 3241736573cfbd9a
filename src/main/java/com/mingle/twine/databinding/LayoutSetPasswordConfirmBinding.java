/*
 * Gives typed access to the set-password confirmation layout's message text and its cancel and
 * set-password texts. Both inflate methods build the tree through inflateInternal with
 * layout_set_password_confirm, and the shorter one supplies DataBindingUtil's default component.
 * The protected constructor then fixes each final field.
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
 * Base binding for layout_set_password_confirm. The Impl class fills in its views.
 */
public abstract class LayoutSetPasswordConfirmBinding extends ViewDataBinding {
  public final TextView cancelPasswordTextView;

  public final TextView setPasswordTextView;

  public final TextView tvMessage;

  /**
   * A subclass must pass the views in this order: cancel text, set-password text, then message
   * text.
   */
  protected LayoutSetPasswordConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelPasswordTextView, TextView setPasswordTextView,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelPasswordTextView = cancelPasswordTextView;
    this.setPasswordTextView = setPasswordTextView;
    this.tvMessage = tvMessage;
  }

  public static LayoutSetPasswordConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static LayoutSetPasswordConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot has LayoutInflater's meaning: true adds the new tree to root, while false uses
    // root only for layout parameters.
    return inflateInternal(inflater, R.layout.layout_set_password_confirm, root, attachToRoot, component);
  }
}
