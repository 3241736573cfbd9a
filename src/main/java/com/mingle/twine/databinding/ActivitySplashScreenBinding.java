/*
 * Typed handle for the splash layout, exposing a Lottie animation view and an image view that the
 * subclass passes in and that stay fixed for the binding's life. Both inflate overloads resolve to
 * inflateInternal with R.layout.activity_splash_screen, and the shorter one supplies
 * DataBindingUtil's default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_splash_screen. The Impl class fills in its views.
 */
public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
  public final LottieAnimationView splashAnimation;

  public final ImageView splashImage;

  /**
   * Parameters arrive in alphabetical field order. The subclass picks each view from its slot, so
   * the two views are passed in the reverse of their slot numbers (slot 2, then slot 1).
   */
  protected ActivitySplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView splashAnimation, ImageView splashImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashAnimation = splashAnimation;
    this.splashImage = splashImage;
  }

  public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_splash_screen, root, attachToRoot, component);
  }
}
