/*
 * Gives typed access to the cancel and confirm buttons of the dialog_say_hi_confirm layout. Both
 * inflate methods end in inflateInternal with that layout resource, and the subclass it builds
 * finds the two buttons. The subclass then passes them into the protected constructor, which
 * stores them in final fields.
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
 * Base binding for dialog_say_hi_confirm. The Impl class fills in its views.
 */
public abstract class DialogSayHiConfirmBinding extends ViewDataBinding {
  public final Button btnCancel;

  public final Button btnConfirm;

  protected DialogSayHiConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnConfirm) {
    // The subclass passes 0 as the local field count because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  public static DialogSayHiConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogSayHiConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot is passed through as given, so the caller decides whether the inflated view
    // joins root.
    return inflateInternal(inflater, R.layout.dialog_say_hi_confirm, root, attachToRoot, component);
  }
}
