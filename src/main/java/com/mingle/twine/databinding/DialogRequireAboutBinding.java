/*
 * Declares the data-binding class for dialog_require_about. It exposes the about text field, its
 * counter text and the submit, secondary and skip buttons as public final fields. The subclass
 * maps these views by id and passes them to the protected constructor, which sets each one once.
 * Both inflate overloads reach inflateInternal with this layout's id, and the shorter one supplies
 * DataBindingUtil's default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_require_about. The Impl class fills in its views.
 */
public abstract class DialogRequireAboutBinding extends ViewDataBinding {
  public final EditText aboutEditText;

  public final TextView counterText;

  public final Button secondaryButton;

  public final Button skipButton;

  public final Button submitButton;

  /**
   * Arguments come in field-name order, so the subclass sends slots 1, 2, 4, 5 and 3 rather than
   * layout order.
   */
  protected DialogRequireAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText aboutEditText, TextView counterText, Button secondaryButton, Button skipButton,
      Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutEditText = aboutEditText;
    this.counterText = counterText;
    this.secondaryButton = secondaryButton;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
  }

  public static DialogRequireAboutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogRequireAboutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.dialog_require_about, root, attachToRoot, component);
  }
}
