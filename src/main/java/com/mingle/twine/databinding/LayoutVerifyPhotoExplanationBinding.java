/*
 * Exposes the views of layout_verify_photo_explanation: an action button, a container LinearLayout
 * and the text inside it. The inflate overloads delegate to inflateInternal with this layout's id.
 * The Impl subclass supplies the views to the protected constructor, which stores them.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for layout_verify_photo_explanation. The Impl class fills in its views.
 */
public abstract class LayoutVerifyPhotoExplanationBinding extends ViewDataBinding {
  public final Button actionButton;

  public final LinearLayout conductContainer;

  /**
   * conductText sits inside the layout next to conductContainer, and each field gets its own slot
   * from the Impl.
   */
  public final TextView conductText;

  protected LayoutVerifyPhotoExplanationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, LinearLayout conductContainer,
      TextView conductText) {
    // The three views are set once and stay fixed for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.conductContainer = conductContainer;
    this.conductText = conductText;
  }

  public static LayoutVerifyPhotoExplanationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the global default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static LayoutVerifyPhotoExplanationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Always inflates layout_verify_photo_explanation, whichever overload is used.
    return inflateInternal(inflater, R.layout.layout_verify_photo_explanation, root, attachToRoot, component);
  }
}
