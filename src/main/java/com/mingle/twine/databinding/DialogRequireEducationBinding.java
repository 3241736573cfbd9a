/*
 * Declares the data-binding class for dialog_require_education. It exposes the RecyclerView and
 * the submit, secondary and skip buttons as public final fields. The subclass maps these views by
 * id and passes them to the protected constructor, which assigns each once. Both inflate overloads
 * end in inflateInternal with this layout's id, and the three-argument one uses DataBindingUtil's
 * default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_require_education. The Impl class fills in its views.
 */
public abstract class DialogRequireEducationBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final Button secondaryButton;

  public final Button skipButton;

  public final Button submitButton;

  /**
   * Buttons arrive sorted by field name, so the subclass sends slots 3, 4 and 2 for the secondary,
   * skip and submit buttons.
   */
  protected DialogRequireEducationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, Button secondaryButton, Button skipButton,
      Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.secondaryButton = secondaryButton;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
  }

  public static DialogRequireEducationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogRequireEducationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.dialog_require_education, root, attachToRoot, component);
  }
}
