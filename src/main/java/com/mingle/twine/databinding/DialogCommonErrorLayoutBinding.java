/*
 * Abstract binding for dialog_common_error_layout that exposes a description TextView and an OK
 * Button. The subclass constructor passes both views in, descriptionText first and then okButton.
 * The static inflate methods turn the layout id into an instance through inflateInternal, using
 * DataBindingUtil's default component unless one is given.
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
 * Base binding for dialog_common_error_layout. The Impl class fills in its views.
 */
public abstract class DialogCommonErrorLayoutBinding extends ViewDataBinding {
  /**
   * Both view fields are final and set once by the constructor.
   */
  public final TextView descriptionText;

  public final Button okButton;

  protected DialogCommonErrorLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descriptionText, Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.okButton = okButton;
  }

  public static DialogCommonErrorLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogCommonErrorLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.dialog_common_error_layout, root, attachToRoot, component);
  }
}
