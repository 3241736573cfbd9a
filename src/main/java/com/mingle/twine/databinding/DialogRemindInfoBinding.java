/*
 * Declares the data-binding class for dialog_remind_info and exposes its message text, the
 * don't-ask checkbox and the confirm and cancel buttons as public final fields. The constructor
 * sets each field once, from views the subclass maps by id. Either inflate overload ends in
 * inflateInternal with this layout's id. The three-argument overload uses DataBindingUtil's
 * default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_remind_info. The Impl class fills in its views.
 */
public abstract class DialogRemindInfoBinding extends ViewDataBinding {
  public final Button btnCancel;

  public final Button btnConfirm;

  public final CheckBox cbDontAsk;

  public final TextView tvMessage;

  /**
   * Views arrive in field-name order, not layout order, so the subclass passes array slots 4, 3, 2
   * and 1 in that sequence.
   */
  protected DialogRemindInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnConfirm, CheckBox cbDontAsk, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cbDontAsk = cbDontAsk;
    this.tvMessage = tvMessage;
  }

  public static DialogRemindInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogRemindInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.dialog_remind_info, root, attachToRoot, component);
  }
}
