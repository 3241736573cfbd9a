/*
 * Base type for the view_notification_item binding, holding the layout's avatar, badge, message
 * and time views as public final fields. The generated subclass extracts these views from the
 * mapped array and passes them to the constructor. Callers obtain an instance through either
 * inflate overload, which both reach inflateInternal.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base binding for view_notification_item. The Impl class fills in its views.
 */
public abstract class ViewNotificationItemBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the mapped view array; the type is CircleImageView from
   * the hdodenhof library.
   */
  public final CircleImageView imgAvatar;

  public final ImageView imgBadge;

  public final TextView tvMessage;

  public final TextView tvTime;

  /**
   * Each view argument is stored once, so the fields never change after construction.
   */
  protected ViewNotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imgAvatar, ImageView imgBadge, TextView tvMessage, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.imgBadge = imgBadge;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  public static ViewNotificationItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewNotificationItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates view_notification_item, and the returned object has all four view fields already
    // set.
    return inflateInternal(inflater, R.layout.view_notification_item, root, attachToRoot, component);
  }
}
