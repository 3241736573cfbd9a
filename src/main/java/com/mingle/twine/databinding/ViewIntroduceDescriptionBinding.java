/*
 * Base type for binding view_introduce_description, exposing no child views. Both inflate variants
 * end in inflateInternal with this layout's resource id, and the second lets the caller choose the
 * binding component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for view_introduce_description. It maps only the root view.
 */
public abstract class ViewIntroduceDescriptionBinding extends ViewDataBinding {

  protected ViewIntroduceDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Forwards all three arguments unchanged, because there are no child-view fields to assign.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ViewIntroduceDescriptionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil, then delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewIntroduceDescriptionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The resource id fixes which layout is inflated, and attachToRoot controls whether the result
    // is added to root.
    return inflateInternal(inflater, R.layout.view_introduce_description, root, attachToRoot, component);
  }
}
