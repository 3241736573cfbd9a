/*
 * Inflates view_profile_property_selectable_item and returns its typed binding, exposing the
 * tvProperty text view. The short inflate forwards to the long one, which passes the layout to
 * ViewDataBinding.inflateInternal; ViewProfilePropertySelectableItemBindingImpl finds the view and
 * supplies it here.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for view_profile_property_selectable_item. The Impl class fills in its views.
 */
public abstract class ViewProfilePropertySelectableItemBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view ViewProfilePropertySelectableItemBindingImpl
   * takes from slot 1, so it is set before any caller receives the binding.
   */
  public final CheckedTextView tvProperty;

  protected ViewProfilePropertySelectableItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckedTextView tvProperty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvProperty = tvProperty;
  }

  public static ViewProfilePropertySelectableItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewProfilePropertySelectableItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot keeps LayoutInflater's meaning: when true the inflated view is added to root.
    return inflateInternal(inflater, R.layout.view_profile_property_selectable_item, root, attachToRoot, component);
  }
}
