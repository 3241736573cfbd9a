/*
 * Typed handle for the verify-photo layout: five views plus bottomSection, which is a nested
 * binding for an included explanation layout rather than a plain view. All six fields are public
 * and final and are assigned once from the subclass constructor. The two inflate overloads end in
 * inflateInternal with R.layout.activity_verify_photo, and the short one uses DataBindingUtil's
 * default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_verify_photo. The Impl class fills in its views.
 */
public abstract class ActivityVerifyPhotoBinding extends ViewDataBinding {
  /**
   * A child binding, not a View. The subclass drives its dirty state, rebinds and lifecycle owner
   * through this reference.
   */
  public final LayoutVerifyPhotoExplanationBinding bottomSection;

  public final FrameLayout layoutContent;

  public final TextView photoInstructions;

  public final FrameLayout photoPreview;

  public final TextView titleText;

  public final Toolbar toolbar;

  /**
   * Parameters follow alphabetical field order, not the subclass's slot order.
   */
  protected ActivityVerifyPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutVerifyPhotoExplanationBinding bottomSection, FrameLayout layoutContent,
      TextView photoInstructions, FrameLayout photoPreview, TextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSection = bottomSection;
    this.layoutContent = layoutContent;
    this.photoInstructions = photoInstructions;
    this.photoPreview = photoPreview;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public static ActivityVerifyPhotoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivityVerifyPhotoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_verify_photo, root, attachToRoot, component);
  }
}
