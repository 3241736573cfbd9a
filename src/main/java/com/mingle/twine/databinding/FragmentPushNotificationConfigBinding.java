/*
 * Exposes the four notification switches of fragment_push_notification_config as final fields. The
 * inflate overloads create the subclass through inflateInternal. The fields are set once in the
 * protected constructor, so callers read or change each switch's state directly.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for fragment_push_notification_config. The Impl class fills in its views.
 */
public abstract class FragmentPushNotificationConfigBinding extends ViewDataBinding {
  public final SwitchCompat switchLike;

  public final SwitchCompat switchMessage;

  public final SwitchCompat switchPromotion;

  public final SwitchCompat switchSayHi;

  /**
   * All four switch parameters share one type, so a swapped argument still compiles but wires a
   * switch to the wrong field.
   */
  protected FragmentPushNotificationConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat switchLike, SwitchCompat switchMessage,
      SwitchCompat switchPromotion, SwitchCompat switchSayHi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchLike = switchLike;
    this.switchMessage = switchMessage;
    this.switchPromotion = switchPromotion;
    this.switchSayHi = switchSayHi;
  }

  public static FragmentPushNotificationConfigBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentPushNotificationConfigBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_push_notification_config, root, attachToRoot, component);
  }
}
