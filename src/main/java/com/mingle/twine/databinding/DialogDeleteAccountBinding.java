/*
 * Abstract binding for dialog_delete_account that exposes a cancel Button and a delete Button. The
 * subclass constructor supplies them as btnCancel and then btnDelete. Callers create instances
 * only through the static inflate methods, which resolve the layout id and delegate to
 * inflateInternal.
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
 * Base binding for dialog_delete_account. The Impl class fills in its views.
 */
public abstract class DialogDeleteAccountBinding extends ViewDataBinding {
  public final Button btnCancel;

  public final Button btnDelete;

  /**
   * Both buttons share a type, so passing them in swapped order would compile yet wire each field
   * to the other button.
   */
  protected DialogDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
  }

  public static DialogDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.dialog_delete_account, root, attachToRoot, component);
  }
}
