/*
 * Exposes the views of layout_successfully_purchase_pa_dialog as public final fields: five anchor
 * views, a frame container, an OK button and a message text. Callers get an instance through
 * inflate, which uses either the default component or a given one and delegates to
 * ViewDataBinding.inflateInternal. The matching Impl subclass supplies the views to the protected
 * constructor, which only stores them.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for layout_successfully_purchase_pa_dialog. The Impl class fills in its views.
 */
public abstract class LayoutSuccessfullyPurchasePaDialogBinding extends ViewDataBinding {
  /**
   * The five anchors are typed as plain View, so callers need a cast to use any widget-specific
   * method.
   */
  public final View fireworkAnchor1;

  public final View fireworkAnchor2;

  public final View fireworkAnchor3;

  public final View fireworkAnchor4;

  public final View fireworkAnchor5;

  /**
   * Holds the layout's root view, because the Impl passes bindings slot 0 here.
   */
  public final FrameLayout fireworkContainer;

  public final Button okButton;

  public final TextView tvMessage;

  protected LayoutSuccessfullyPurchasePaDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View fireworkAnchor1, View fireworkAnchor2, View fireworkAnchor3, View fireworkAnchor4, View fireworkAnchor5,
      FrameLayout fireworkContainer, Button okButton, TextView tvMessage) {
    // Each field is final and assigned once here, and none of the fields is ever null-checked.
    super(_bindingComponent, _root, _localFieldCount);
    this.fireworkAnchor1 = fireworkAnchor1;
    this.fireworkAnchor2 = fireworkAnchor2;
    this.fireworkAnchor3 = fireworkAnchor3;
    this.fireworkAnchor4 = fireworkAnchor4;
    this.fireworkAnchor5 = fireworkAnchor5;
    this.fireworkContainer = fireworkContainer;
    this.okButton = okButton;
    this.tvMessage = tvMessage;
  }

  public static LayoutSuccessfullyPurchasePaDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is whatever was set globally before this
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static LayoutSuccessfullyPurchasePaDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Passes this layout's id, so the returned binding always belongs to
    // layout_successfully_purchase_pa_dialog.
    return inflateInternal(inflater, R.layout.layout_successfully_purchase_pa_dialog, root, attachToRoot, component);
  }
}
