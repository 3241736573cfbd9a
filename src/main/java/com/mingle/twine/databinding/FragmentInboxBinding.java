/*
 * Holds typed references to the fragment_inbox views: a tab indicator, two badge TextViews and a
 * swipe-aware view pager. A subclass supplies those views once through the protected constructor,
 * and the views stay fixed for the binding's life. Callers get an instance from either inflate
 * overload, which both resolve to inflateInternal with R.layout.fragment_inbox.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;
import com.mingle.global.widgets.AnimatedTabBarIndicator;
import com.mingle.global.widgets.swipelayout.view.SupportSwipeLayoutViewPager;

/**
 * Base binding for fragment_inbox. The Impl class fills in its views.
 */
public abstract class FragmentInboxBinding extends ViewDataBinding {
  public final AnimatedTabBarIndicator tabRedesign;

  public final TextView textMessageBadge;

  public final TextView textSayhiBadge;

  public final SupportSwipeLayoutViewPager viewpager;

  protected FragmentInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimatedTabBarIndicator tabRedesign, TextView textMessageBadge, TextView textSayhiBadge,
      SupportSwipeLayoutViewPager viewpager) {
    // The local field count passed up sets how many observable fields ViewDataBinding is prepared
    // to track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabRedesign = tabRedesign;
    this.textMessageBadge = textMessageBadge;
    this.textSayhiBadge = textSayhiBadge;
    this.viewpager = viewpager;
  }

  public static FragmentInboxBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, read at call time rather than cached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentInboxBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal does the inflation and binding creation for this layout id; the attachToRoot
    // flag has its usual LayoutInflater meaning.
    return inflateInternal(inflater, R.layout.fragment_inbox, root, attachToRoot, component);
  }
}
