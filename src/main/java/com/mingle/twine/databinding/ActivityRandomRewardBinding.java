/*
 * Abstract binding for activity_random_reward that exposes a FrameLayout content area and a
 * Toolbar as public final fields, assigned once by the constructor from views the subclass
 * resolves. The three-argument inflate passes DataBindingUtil's default component to the
 * four-argument form, which calls inflateInternal with this layout's id.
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
 * Base binding for activity_random_reward. The Impl class fills in its views.
 */
public abstract class ActivityRandomRewardBinding extends ViewDataBinding {
  public final FrameLayout layoutContent;

  public final Toolbar toolbar;

  /**
   * Parameters arrive as layoutContent and then toolbar; the subclass passes array slots 2 and 1
   * in that order.
   */
  protected ActivityRandomRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutContent, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.toolbar = toolbar;
  }

  public static ActivityRandomRewardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivityRandomRewardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_random_reward, root, attachToRoot, component);
  }
}
