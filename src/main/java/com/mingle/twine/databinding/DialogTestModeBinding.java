/*
 * Gives typed access to the close button and info text of the dialog_test_mode layout, with static
 * inflate entry points. Both inflate overloads lead to inflateInternal with that layout resource.
 * The concrete subclass finds the two views and passes them to the protected constructor, which
 * keeps them in final public fields.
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
 * Base binding for dialog_test_mode. The Impl class fills in its views.
 */
public abstract class DialogTestModeBinding extends ViewDataBinding {
  public final Button closeButton;

  public final TextView infoText;

  protected DialogTestModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.infoText = infoText;
  }

  /**
   * Same result as calling the four-argument overload with DataBindingUtil's default component;
   * attachToRoot decides whether the inflated tree is added to root.
   */
  public static DialogTestModeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogTestModeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.dialog_test_mode, root, attachToRoot, component);
  }
}
