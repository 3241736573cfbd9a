/*
 * Holds the typed inflation entry point for view_app_bar_layout and exposes its toolbar and title
 * as public final fields. The static inflate methods pass the layout id to inflateInternal; the
 * runtime then builds the concrete subclass, which finds both views and hands them to the
 * constructor here.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for view_app_bar_layout. The Impl class fills in its views.
 */
public abstract class ViewAppBarLayoutBinding extends ViewDataBinding {
  public final TextView titleView;

  public final Toolbar toolbar;

  /**
   * Parameters come in name order, titleView before toolbar, not in the order of their slots in
   * the bindings array; the subclass does the reordering.
   */
  protected ViewAppBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  /**
   * Uses DataBindingUtil's default component and then delegates to the four-argument overload.
   */
  public static ViewAppBarLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewAppBarLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.view_app_bar_layout, root, attachToRoot, component);
  }
}
