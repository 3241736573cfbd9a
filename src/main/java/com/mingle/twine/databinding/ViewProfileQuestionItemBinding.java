/*
 * Inflates view_profile_question_item and returns its typed binding, exposing the tvQuestion text
 * view. The short inflate supplies DataBindingUtil's default component and forwards to the long
 * one, which passes the layout to ViewDataBinding.inflateInternal;
 * ViewProfileQuestionItemBindingImpl finds the view.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for view_profile_question_item. The Impl class fills in its views.
 */
public abstract class ViewProfileQuestionItemBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view ViewProfileQuestionItemBindingImpl takes from slot
   * 1, before the binding reaches any caller.
   */
  public final TextView tvQuestion;

  protected ViewProfileQuestionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQuestion = tvQuestion;
  }

  public static ViewProfileQuestionItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewProfileQuestionItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true, LayoutInflater adds the inflated view to root; otherwise root only
    // supplies layout parameters.
    return inflateInternal(inflater, R.layout.view_profile_question_item, root, attachToRoot, component);
  }
}
