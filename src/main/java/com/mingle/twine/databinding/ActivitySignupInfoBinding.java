/*
 * Declares the typed handle for the signup-info layout, with one public view field, layoutContent,
 * set once from the subclass constructor. Its two static inflate entry points both end in
 * inflateInternal with R.layout.activity_signup_info.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_signup_info. The Impl class fills in its views.
 */
public abstract class ActivitySignupInfoBinding extends ViewDataBinding {
  public final FrameLayout layoutContent;

  protected ActivitySignupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutContent) {
    super(_bindingComponent, _root, _localFieldCount);
    // Public and final, so callers read the frame directly and it never changes after
    // construction.
    this.layoutContent = layoutContent;
  }

  public static ActivitySignupInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The three-argument form is shorthand; both paths go through inflateInternal, which returns
    // the binding for the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivitySignupInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_signup_info, root, attachToRoot, component);
  }
}
