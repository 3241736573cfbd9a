/*
 * Declares the data-binding class for the dialog_question_select layout and exposes its
 * RecyclerView as a public final field. Callers get an instance through either inflate overload.
 * The short overload passes DataBindingUtil's default component. Both end in inflateInternal with
 * this layout's resource id, which yields the concrete subclass that fills in the field.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_question_select. The Impl class fills in its views.
 */
public abstract class DialogQuestionSelectBinding extends ViewDataBinding {
  /**
   * Set once by the constructor. The subclass passes the view it mapped for R.id.recycler_view.
   */
  public final RecyclerView recyclerView;

  protected DialogQuestionSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static DialogQuestionSelectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogQuestionSelectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.dialog_question_select, root, attachToRoot, component);
  }
}
