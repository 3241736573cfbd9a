/*
 * Provides final handles on two buttons of fragment_cs_happy_feedback, assigned once by a
 * generated subclass. Inflation runs through inflateInternal with this layout id, and the short
 * overload adds DataBindingUtil's default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for fragment_cs_happy_feedback. The Impl class fills in its views.
 */
public abstract class FragmentCsHappyFeedbackBinding extends ViewDataBinding {
  public final Button noRatingButton;

  public final Button ratingButton;

  /**
   * There are two Button parameters, so position alone decides that the first becomes
   * noRatingButton and the second ratingButton.
   */
  protected FragmentCsHappyFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button noRatingButton, Button ratingButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noRatingButton = noRatingButton;
    this.ratingButton = ratingButton;
  }

  public static FragmentCsHappyFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentCsHappyFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // If attachToRoot is true the view is added to root; if false, root only lends layout
    // parameters.
    return inflateInternal(inflater, R.layout.fragment_cs_happy_feedback, root, attachToRoot, component);
  }
}
