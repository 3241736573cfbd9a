/*
 * Gives typed access to the dialog_simple layout's title text, message text and OK button. Callers
 * use the inflate methods, which reach inflateInternal with the layout resource; the shorter form
 * supplies the default component. The subclass finds the three views and passes them into the
 * protected constructor, which keeps each in a final field. The binding itself sets no title or
 * message, so callers write to these fields directly.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_simple. The Impl class fills in its views.
 */
public abstract class DialogSimpleBinding extends ViewDataBinding {
  public final TextView messageView;

  public final Button okButton;

  public final TextView titleView;

  protected DialogSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageView, Button okButton, TextView titleView) {
    // The local field count comes from the subclass, which passes 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageView = messageView;
    this.okButton = okButton;
    this.titleView = titleView;
  }

  public static DialogSimpleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogSimpleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The component argument is typed as Object and passed to inflateInternal unchanged.
    return inflateInternal(inflater, R.layout.dialog_simple, root, attachToRoot, component);
  }
}
