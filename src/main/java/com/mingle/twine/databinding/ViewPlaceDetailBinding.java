/*
 * Base type for the view_place_detail binding, exposing the place name and place location
 * TextViews. The generated subclass takes both views from the mapped array and passes them in
 * parameter order, location first and then name. Both inflate overloads reach inflateInternal with
 * this layout.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for view_place_detail. The Impl class fills in its views.
 */
public abstract class ViewPlaceDetailBinding extends ViewDataBinding {
  /**
   * Set once by the constructor, from the view whose id is tv_place_location.
   */
  public final TextView tvPlaceLocation;

  public final TextView tvPlaceName;

  /**
   * The parameters are in the order location, then name, and the subclass must pass the views in
   * that same order.
   */
  protected ViewPlaceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPlaceLocation, TextView tvPlaceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPlaceLocation = tvPlaceLocation;
    this.tvPlaceName = tvPlaceName;
  }

  public static ViewPlaceDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewPlaceDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The returned binding already has both TextView fields set.
    return inflateInternal(inflater, R.layout.view_place_detail, root, attachToRoot, component);
  }
}
