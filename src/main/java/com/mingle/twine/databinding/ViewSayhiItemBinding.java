/*
 * Declares the typed view fields for view_sayhi_item: a swipe layout root, an included charm item
 * binding and a delete text view. It also offers inflate entry points. Both inflate calls end in
 * inflateInternal with the layout's resource id, and the one without a component uses
 * DataBindingUtil's default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;
import com.mingle.global.widgets.swipelayout.view.SwipeHorizontalLayout;

/**
 * Base binding for view_sayhi_item. The Impl class fills in its views.
 */
public abstract class ViewSayhiItemBinding extends ViewDataBinding {
  /**
   * The included layout's own binding, so the charm item's views are reached through it.
   */
  public final ViewCharmItemBinding content;

  public final TextView deleteButton;

  public final SwipeHorizontalLayout swipeLayout;

  /**
   * _localFieldCount sets how many observable slots the base class tracks, and the Impl passes 1
   * for the include.
   */
  protected ViewSayhiItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewCharmItemBinding content, TextView deleteButton, SwipeHorizontalLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.deleteButton = deleteButton;
    this.swipeLayout = swipeLayout;
  }

  public static ViewSayhiItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewSayhiItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.view_sayhi_item, root, attachToRoot, component);
  }
}
