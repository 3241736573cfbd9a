/*
 * Abstract binding type for the liked-people layout that exposes five child views, a back button,
 * a coins group, a content frame, a toolbar and a coins label, as final fields. The subclass maps
 * and casts them and passes them to the constructor. The static inflate overloads build an
 * instance through inflateInternal with R.layout.activity_people_i_liked, defaulting to
 * DataBindingUtil's component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_people_i_liked. The Impl class fills in its views.
 */
public abstract class ActivityPeopleILikedBinding extends ViewDataBinding {
  public final ImageView btnBack;

  public final LinearLayout btnGetCoins;

  /**
   * A FrameLayout that the binding itself never fills; callers place their content into it.
   */
  public final FrameLayout layoutContent;

  public final Toolbar toolbar;

  public final TextView tvCoins;

  /**
   * Parameters come in alphabetical field order, not slot order. The Impl feeds them bindings[2],
   * [3], [5], [1] and [4], so reordering either side breaks the mapping.
   */
  protected ActivityPeopleILikedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, LinearLayout btnGetCoins, FrameLayout layoutContent, Toolbar toolbar,
      TextView tvCoins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnGetCoins = btnGetCoins;
    this.layoutContent = layoutContent;
    this.toolbar = toolbar;
    this.tvCoins = tvCoins;
  }

  public static ActivityPeopleILikedBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivityPeopleILikedBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_people_i_liked, root, attachToRoot, component);
  }
}
