/*
 * Holds the toolbar and the content FrameLayout from the activity_forgot_password layout, next to
 * the root that the superclass keeps. It inflates that layout through inflateInternal, and the
 * shorter overload supplies DataBindingUtil's default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_forgot_password. The Impl class fills in its views.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  public final FrameLayout layoutContent;

  public final Toolbar toolbar;

  /**
   * Both fields are final and set only here. The parameters come in alphabetical order,
   * layoutContent before toolbar, so a caller must not swap them.
   */
  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutContent, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.toolbar = toolbar;
  }

  /**
   * Same as the four-argument overload with the default component from DataBindingUtil.
   */
  public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot, component);
  }
}
