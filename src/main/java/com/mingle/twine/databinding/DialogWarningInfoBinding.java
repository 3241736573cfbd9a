/*
 * Typed access to the dialog_warning_info layout's OK button, last-warning text and title text,
 * plus static inflate entry points. Both overloads end in inflateInternal with that layout
 * resource. The concrete subclass finds the three views and passes them to the protected
 * constructor, which keeps them in final public fields.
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
 * Base binding for dialog_warning_info. The Impl class fills in its views.
 */
public abstract class DialogWarningInfoBinding extends ViewDataBinding {
  public final Button btnOk;

  public final TextView tvLastWarning;

  public final TextView tvTitle;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order, so the
   * subclass passes slots 3, 2 and 1 to match.
   */
  protected DialogWarningInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, TextView tvLastWarning, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.tvLastWarning = tvLastWarning;
    this.tvTitle = tvTitle;
  }

  public static DialogWarningInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogWarningInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout resource fixed here decides which view tree is inflated and which binding class
    // comes back.
    return inflateInternal(inflater, R.layout.dialog_warning_info, root, attachToRoot, component);
  }
}
