/*
 * Declares the who-online screen's binding. It has public fields for a button, a proxy around the
 * feed ViewStub, the binding of an included public-profile-required layout, the empty-state layout
 * and the swipe refresh layout. The inflate overloads inflate R.layout.fragment_who_online, the
 * shorter one using the default binding component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.innovate.KoreaSocial.R;

public abstract class FragmentWhoOnlineBinding extends ViewDataBinding {
  public final Button button;

  /**
   * This is a proxy rather than a view, and the binding it holds exists only after the stub is
   * inflated, so callers must check its binding for null.
   */
  public final ViewStubProxy feedViewStub;

  /**
   * This is the nested binding of the included layout. The subclass registers it as a child so its
   * rebinds and changes pass through this binding.
   */
  public final LayoutPublicProfileRequiredBinding publicProfileRequired;

  public final LinearLayout layoutEmpty;

  public final SwipeRefreshLayout refreshLayout;

  protected FragmentWhoOnlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ViewStubProxy feedViewStub, LayoutPublicProfileRequiredBinding publicProfileRequired,
      LinearLayout layoutEmpty, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.feedViewStub = feedViewStub;
    this.publicProfileRequired = publicProfileRequired;
    this.layoutEmpty = layoutEmpty;
    this.refreshLayout = refreshLayout;
  }

  public static FragmentWhoOnlineBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentWhoOnlineBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_who_online, root, attachToRoot, component);
  }
}
