/*
 * Typed binding for the dialog_unlock_viewed_me_confirm layout that exposes no child views, only
 * the root held by ViewDataBinding. Both static inflate overloads end in inflateInternal with that
 * layout resource, and the three-argument form supplies DataBindingUtil's default component. The
 * protected constructor only forwards to the superclass.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_unlock_viewed_me_confirm. It maps only the root view.
 */
public abstract class DialogUnlockViewedMeConfirmBinding extends ViewDataBinding {

  protected DialogUnlockViewedMeConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogUnlockViewedMeConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogUnlockViewedMeConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.dialog_unlock_viewed_me_confirm, root, attachToRoot, component);
  }
}
