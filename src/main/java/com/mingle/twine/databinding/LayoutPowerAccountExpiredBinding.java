/*
 * Holds typed references to a layout with a root ConstraintLayout, a button container, and title,
 * message, price, renew and cancel texts; the protected constructor calls ViewDataBinding first
 * and then sets each public final field once.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Declares no inflate helper, so only a subclass can produce an instance.
 */
public abstract class LayoutPowerAccountExpiredBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final LinearLayout buttonContainer;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView priceText;

  public final TextView renewText;

  public final TextView cancelText;

  protected LayoutPowerAccountExpiredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, LinearLayout buttonContainer,
      TextView titleText, TextView messageText, TextView priceText, TextView renewText,
      TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.buttonContainer = buttonContainer;
    this.titleText = titleText;
    this.messageText = messageText;
    this.priceText = priceText;
    this.renewText = renewText;
    this.cancelText = cancelText;
  }
}
