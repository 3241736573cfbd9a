/*
 * Gives typed access to the five views of the dialog_require_profession layout: a counter text, a
 * profession input field and three buttons. Callers get an instance only through the inflate
 * methods. The short form forwards to the long form with DataBindingUtil's default component. The
 * long form hands the layout resource to inflateInternal, which builds the matching subclass, and
 * that subclass passes the views it found into the protected constructor.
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
 * Base binding for dialog_require_profession. The Impl class fills in its views.
 */
public abstract class DialogRequireProfessionBinding extends ViewDataBinding {
  public final TextView counterText;

  public final EditText professionEditText;

  public final Button secondaryButton;

  public final Button skipButton;

  public final Button submitButton;

  /**
   * Every view argument is stored in a final field, so each field points at one view for the life
   * of the binding.
   */
  protected DialogRequireProfessionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView counterText, EditText professionEditText,
      Button secondaryButton, Button skipButton, Button submitButton) {
    // _localFieldCount is the number of observed fields the base class tracks; the subclass passes
    // 0 because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.counterText = counterText;
    this.professionEditText = professionEditText;
    this.secondaryButton = secondaryButton;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
  }

  public static DialogRequireProfessionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogRequireProfessionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot is passed through unchanged, so when it is true the inflated layout is added to
    // root as with a plain LayoutInflater call.
    return inflateInternal(inflater, R.layout.dialog_require_profession, root, attachToRoot, component);
  }
}
