/*
 * Declares the data-binding class for dialog_require_personality. It exposes a close ImageView,
 * the RecyclerView and the submit and skip buttons as public final fields. The subclass maps these
 * views by id and passes them to the protected constructor, which sets each once. Both inflate
 * overloads end in inflateInternal with this layout's id, and the three-argument one uses
 * DataBindingUtil's default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_require_personality. The Impl class fills in its views.
 */
public abstract class DialogRequirePersonalityBinding extends ViewDataBinding {
  public final ImageView closeButton;

  public final RecyclerView recyclerView;

  public final Button skipButton;

  public final Button submitButton;

  /**
   * Views come in field-name order, so the subclass passes slots 1, 2, 4 and 3, with the skip
   * button ahead of the submit button.
   */
  protected DialogRequirePersonalityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, RecyclerView recyclerView, Button skipButton,
      Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
  }

  public static DialogRequirePersonalityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogRequirePersonalityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.dialog_require_personality, root, attachToRoot, component);
  }
}
