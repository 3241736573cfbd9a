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
  public final View f0;

  public final View f1;

  public final View f2;

  public final View f3;

  public final View f4;

  public final FrameLayout fireworkContainer;

  public final Button okButton;

  public final TextView tvMessage;

  protected LayoutSuccessfullyPurchasePaDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View f0, View f1, View f2, View f3, View f4,
      FrameLayout fireworkContainer, Button okButton, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.f0 = f0;
    this.f1 = f1;
    this.f2 = f2;
    this.f3 = f3;
    this.f4 = f4;
    this.fireworkContainer = fireworkContainer;
    this.okButton = okButton;
    this.tvMessage = tvMessage;
  }

  public static LayoutSuccessfullyPurchasePaDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static LayoutSuccessfullyPurchasePaDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.layout_successfully_purchase_pa_dialog, root, attachToRoot, component);
  }
}
