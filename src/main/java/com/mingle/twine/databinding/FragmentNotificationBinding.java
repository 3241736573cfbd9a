/*
 * Abstract binding for fragment_notification that exposes an icon ImageView and a message TextView
 * as final fields set in the constructor. The inflate overloads pass the layout id to
 * inflateInternal, and the shorter one supplies the default component.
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

/**
 * Base binding for fragment_notification. The Impl class fills in its views.
 */
public abstract class FragmentNotificationBinding extends ViewDataBinding {
  public final ImageView ivIcon;

  public final TextView tvMessage;

  /**
   * ivIcon and tvMessage are stored as given; the Impl passes the views mapped from iv_icon and
   * tv_message.
   */
  protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
  }

  public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
  }
}
