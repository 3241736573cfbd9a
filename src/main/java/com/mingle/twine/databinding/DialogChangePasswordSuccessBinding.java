/*
 * Abstract binding for dialog_change_password_success that exposes the layout's button as btnOk. A
 * subclass constructor supplies the button from its mapped views. Callers obtain an instance
 * through the inflate methods, which pass the layout id to inflateInternal.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_change_password_success. The Impl class fills in its views.
 */
public abstract class DialogChangePasswordSuccessBinding extends ViewDataBinding {
  /**
   * Final and assigned only in the constructor, so it refers to the same Button for the binding's
   * whole life.
   */
  public final Button btnOk;

  protected DialogChangePasswordSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
  }

  public static DialogChangePasswordSuccessBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogChangePasswordSuccessBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.dialog_change_password_success, root, attachToRoot, component);
  }
}
