/*
 * Holds final references to eight views with ids in the activity_feed_profile layout, among them
 * four ImageView buttons, a FrameLayout container, a progress bar and a Lottie animation view,
 * alongside the root that the superclass keeps. A subclass passes the views into the protected
 * constructor, and both static inflate overloads reach inflateInternal with the layout's resource
 * id.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_feed_profile. The Impl class fills in its views.
 */
public abstract class ActivityFeedProfileBinding extends ViewDataBinding {
  public final ImageView btnChat;

  public final ImageView btnClose;

  public final ImageView btnLike;

  public final ImageView btnSayHi;

  public final FrameLayout container;

  public final LinearLayout layoutActions;

  public final ProgressBar progressLoading;

  public final LottieAnimationView sayHiAnimation;

  /**
   * Parameters follow the fields' alphabetical order rather than their order in the layout, so a
   * caller must pass each view in the parameter named for it. The fields never change after this
   * constructor.
   */
  protected ActivityFeedProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnChat, ImageView btnClose, ImageView btnLike, ImageView btnSayHi,
      FrameLayout container, LinearLayout layoutActions, ProgressBar progressLoading,
      LottieAnimationView sayHiAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChat = btnChat;
    this.btnClose = btnClose;
    this.btnLike = btnLike;
    this.btnSayHi = btnSayHi;
    this.container = container;
    this.layoutActions = layoutActions;
    this.progressLoading = progressLoading;
    this.sayHiAnimation = sayHiAnimation;
  }

  /**
   * Equivalent to the four-argument overload with DataBindingUtil's default component.
   */
  public static ActivityFeedProfileBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivityFeedProfileBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_feed_profile, root, attachToRoot, component);
  }
}
