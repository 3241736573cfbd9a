/*
 * Typed binding for forgot_email_sent_dialog that exposes its OK button alongside the inherited
 * root. The static inflate overloads resolve to inflateInternal with that layout resource, and the
 * shorter one supplies DataBindingUtil's default component. The concrete subclass looks up the
 * button and passes it to the protected constructor, which stores it in a final field.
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
 * Base binding for forgot_email_sent_dialog. The Impl class fills in its views.
 */
public abstract class ForgotEmailSentDialogBinding extends ViewDataBinding {
  public final Button okButton;

  protected ForgotEmailSentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = okButton;
  }

  public static ForgotEmailSentDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ForgotEmailSentDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.forgot_email_sent_dialog, root, attachToRoot, component);
  }
}
