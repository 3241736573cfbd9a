/*
 * Lets callers inflate fragment_unlock_success and get back a typed binding. The layout names no
 * child views, so the class has no fields and only wraps inflateInternal with this layout id.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for fragment_unlock_success. It maps only the root view.
 */
public abstract class FragmentUnlockSuccessBinding extends ViewDataBinding {

  /**
   * Only the subclass calls this, with the root view and a watched-field count of 0.
   */
  protected FragmentUnlockSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentUnlockSuccessBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component, which is null until the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentUnlockSuccessBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_unlock_success, root, attachToRoot, component);
  }
}
