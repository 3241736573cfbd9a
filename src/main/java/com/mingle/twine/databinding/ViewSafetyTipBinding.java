/*
 * Inflates view_safety_tip and returns its typed binding with three views: two LinearLayouts and
 * the tip text. The short inflate forwards to the long one, which passes the layout to
 * ViewDataBinding.inflateInternal, and ViewSafetyTipBindingImpl fills the fields from its slot
 * array.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for view_safety_tip. The Impl class fills in its views.
 */
public abstract class ViewSafetyTipBinding extends ViewDataBinding {
  public final LinearLayout contentLayout;

  /**
   * Holds the root view itself, since ViewSafetyTipBindingImpl passes bindings[0] here.
   */
  public final LinearLayout headerLayout;

  public final TextView tvSafetyTip;

  /**
   * Fields are assigned from parameters in the order contentLayout, headerLayout, tvSafetyTip, and
   * subclasses must pass the views in that same order.
   */
  protected ViewSafetyTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, LinearLayout headerLayout, TextView tvSafetyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.tvSafetyTip = tvSafetyTip;
  }

  public static ViewSafetyTipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewSafetyTipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.view_safety_tip, root, attachToRoot, component);
  }
}
