/*
 * Exposes the like image and profile image of view_daily_set_of_like_item to callers that inflate
 * the layout through the static inflate methods. The subclass constructor finds both views and
 * passes them in, and the fields never change afterwards.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for view_daily_set_of_like_item. The Impl class fills in its views.
 */
public abstract class ViewDailySetOfLikeItemBinding extends ViewDataBinding {
  public final ImageView imgLike;

  public final ImageView imgProfile;

  /**
   * Receives the views in field order, imgLike before imgProfile, even though their slots in the
   * mapped array are 2 and 1.
   */
  protected ViewDailySetOfLikeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgLike, ImageView imgProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLike = imgLike;
    this.imgProfile = imgProfile;
  }

  public static ViewDailySetOfLikeItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewDailySetOfLikeItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.view_daily_set_of_like_item, root, attachToRoot, component);
  }
}
