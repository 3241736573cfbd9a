/*
 * Holds typed references to the views of activity_login: a back arrow, email and password inputs
 * each inside a TextInputLayout, a login button and a forgot-password text. A subclass passes the
 * views into the protected constructor, which stores them in final fields. The inflate overloads
 * produce the binding through inflateInternal with this layout id.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_login. The Impl class fills in its views.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  public final Button btnLogin;

  public final TextInputEditText etEmail;

  public final TextInputEditText etPassword;

  public final ImageView ivBackArrow;

  public final TextInputLayout textLayoutEmail;

  public final TextInputLayout textLayoutPassword;

  public final TextView tvForgotPassword;

  /**
   * Parameters run in field-name order. The subclass must pass each view cast to the exact
   * Material or platform type named here, or the cast fails during construction.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, TextInputEditText etEmail, TextInputEditText etPassword, ImageView ivBackArrow,
      TextInputLayout textLayoutEmail, TextInputLayout textLayoutPassword, TextView tvForgotPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivBackArrow = ivBackArrow;
    this.textLayoutEmail = textLayoutEmail;
    this.textLayoutPassword = textLayoutPassword;
    this.tvForgotPassword = tvForgotPassword;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }
}
