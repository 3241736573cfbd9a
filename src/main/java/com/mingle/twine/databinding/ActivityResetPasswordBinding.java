/*
 * Abstract binding for activity_reset_password that exposes six views as public final fields: a
 * back-arrow image, two TextInputLayouts with their TextInputEditTexts for the password and its
 * confirmation, and a save button. The constructor assigns each field once from its argument, so a
 * field holds whichever view the subclass passes in that position. Both static inflate methods
 * lead to inflateInternal with this layout's id, the shorter one adding DataBindingUtil's default
 * component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_reset_password. The Impl class fills in its views.
 */
public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
  public final Button btnSave;

  public final TextInputEditText etConfirmPassword;

  public final TextInputEditText etPassword;

  public final ImageView ivBackArrow;

  public final TextInputLayout textLayoutConfirmPassword;

  public final TextInputLayout textLayoutPassword;

  /**
   * Parameters follow alphabetical field order, not layout order, so the subclass must map each
   * array slot to the matching position.
   */
  protected ActivityResetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSave, TextInputEditText etConfirmPassword,
      TextInputEditText etPassword, ImageView ivBackArrow, TextInputLayout textLayoutConfirmPassword,
      TextInputLayout textLayoutPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.ivBackArrow = ivBackArrow;
    this.textLayoutConfirmPassword = textLayoutConfirmPassword;
    this.textLayoutPassword = textLayoutPassword;
  }

  public static ActivityResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivityResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_reset_password, root, attachToRoot, component);
  }
}
