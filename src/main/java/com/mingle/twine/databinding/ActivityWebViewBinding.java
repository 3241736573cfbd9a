/*
 * Typed handle for the web-view layout, exposing a close-button image, a content frame and a
 * toolbar, all public, final and set once by the subclass. Its inflate overloads go to
 * inflateInternal with R.layout.activity_web_view, and the shorter one fills in DataBindingUtil's
 * default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_web_view. The Impl class fills in its views.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  public final ImageView btnClose;

  public final FrameLayout layoutContent;

  public final Toolbar toolbar;

  /**
   * Parameters come in alphabetical field order; the subclass maps slots 2, 3 and 1 onto them.
   */
  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, FrameLayout layoutContent, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.layoutContent = layoutContent;
    this.toolbar = toolbar;
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }
}
