/*
 * Abstract binding for dialog_feed_user_status that exposes an action Button and a message
 * TextView as final fields. A subclass constructor passes in the two views. Callers obtain
 * instances through the static inflate methods, which supply the layout id to inflateInternal.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_feed_user_status. The Impl class fills in its views.
 */
public abstract class DialogFeedUserStatusBinding extends ViewDataBinding {
  public final Button btnAction;

  public final TextView tvMessage;

  /**
   * The views arrive as btnAction and then tvMessage, and their distinct types let the compiler
   * reject a swapped order.
   */
  protected DialogFeedUserStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.tvMessage = tvMessage;
  }

  public static DialogFeedUserStatusBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogFeedUserStatusBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.dialog_feed_user_status, root, attachToRoot, component);
  }
}
