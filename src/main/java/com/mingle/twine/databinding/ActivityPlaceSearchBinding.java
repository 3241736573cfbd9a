/*
 * Abstract binding type for the place search layout that exposes a single FrameLayout, container.
 * The Impl supplies it from the mapped views. The static inflate overloads produce an instance
 * through inflateInternal with R.layout.activity_place_search, using DataBindingUtil's default
 * component when none is passed.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_place_search. The Impl class fills in its views.
 */
public abstract class ActivityPlaceSearchBinding extends ViewDataBinding {
  /**
   * The binding only hands this view out and puts nothing in it.
   */
  public final FrameLayout container;

  protected ActivityPlaceSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public static ActivityPlaceSearchBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivityPlaceSearchBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_place_search, root, attachToRoot, component);
  }
}
