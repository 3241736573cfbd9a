/*
 * Abstract binding for dialog_confirm that exposes two buttons and two text views as public final
 * fields. The constructor takes them in alphabetical order (cancel, confirm, message, title),
 * which differs from their indices in the Impl's mapping. A subclass must therefore match the
 * views by id rather than by index. Instances come from the inflate methods through
 * inflateInternal.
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
 * Base binding for dialog_confirm. The Impl class fills in its views.
 */
public abstract class DialogConfirmBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final Button confirmButton;

  public final TextView messageView;

  public final TextView titleView;

  /**
   * The parameter order fixes which view lands in which field, and swapping two arguments of the
   * same type would compile but cross the fields.
   */
  protected DialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button confirmButton, TextView messageView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  public static DialogConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.dialog_confirm, root, attachToRoot, component);
  }
}
