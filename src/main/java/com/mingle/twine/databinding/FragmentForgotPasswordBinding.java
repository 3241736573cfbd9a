/*
 * Exposes the send button, the email field and its TextInputLayout from fragment_forgot_password
 * as public final fields. Those fields are filled once by a subclass through the protected
 * constructor. Both static inflate overloads inflate the same layout resource through
 * inflateInternal.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.innovate.KoreaSocial.R;

/**
 * Base binding for fragment_forgot_password. The Impl class fills in its views.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  public final Button btnSend;

  public final TextInputEditText etEmail;

  public final TextInputLayout textLayoutEmail;

  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSend, TextInputEditText etEmail, TextInputLayout textLayoutEmail) {
    // The subclass passes 0 for the local field count, so no observable fields are tracked for
    // this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.etEmail = etEmail;
    this.textLayoutEmail = textLayoutEmail;
  }

  public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // This overload just supplies DataBindingUtil's current default component and delegates to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The component is taken as Object and handed to inflateInternal unchanged, so the caller
    // decides which component the binding sees.
    return inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }
}
