/*
 * Abstract binding type for the media guidelines layout, exposing its back button as btnBack. The
 * subclass's constructor supplies that view. The static inflate overloads build an instance
 * through inflateInternal with R.layout.activity_medias_guidelines, using DataBindingUtil's
 * default component when none is given.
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
 * Base binding for activity_medias_guidelines. The Impl class fills in its views.
 */
public abstract class ActivityMediasGuidelinesBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped view array. The binding sets no listener or value
   * on it, so callers configure it directly.
   */
  public final ImageView btnBack;

  protected ActivityMediasGuidelinesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
  }

  public static ActivityMediasGuidelinesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivityMediasGuidelinesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_medias_guidelines, root, attachToRoot, component);
  }
}
