/*
 * Abstract binding for activity_sign_up that exposes thirteen views as public final fields: three
 * Buttons, three LinearLayouts, an ImageView, a ProgressBar, a plain View and four TextViews. Each
 * field is set once in the constructor from its argument, so the view that lands in a field
 * depends on the argument order a subclass uses. Both inflate methods reach inflateInternal with
 * this layout's id, the shorter one adding DataBindingUtil's default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_sign_up. The Impl class fills in its views.
 */
public abstract class ActivitySignUpBinding extends ViewDataBinding {
  public final Button btnEmail;

  public final Button btnGoogle;

  /**
   * Declared as a LinearLayout rather than a Button, so callers get only LinearLayout methods on
   * it without a cast.
   */
  public final LinearLayout btnLanguage;

  public final Button btnSignUpEmail;

  /**
   * Typed as a plain View, so only generic View operations are available on it without a cast.
   */
  public final View emailDivider;

  public final ImageView imgLogo;

  public final LinearLayout layoutContent;

  public final LinearLayout layoutOr;

  public final ProgressBar progressBar;

  public final TextView tvEmailDescription;

  public final TextView tvGoogleDescription;

  public final TextView tvLanguage;

  public final TextView tvTermsPrivacy;

  /**
   * The thirteen view parameters follow the field count in alphabetical order, and each is
   * assigned unchanged to the field of the same name.
   */
  protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEmail, Button btnGoogle, LinearLayout btnLanguage, Button btnSignUpEmail,
      View emailDivider, ImageView imgLogo, LinearLayout layoutContent, LinearLayout layoutOr,
      ProgressBar progressBar, TextView tvEmailDescription, TextView tvGoogleDescription,
      TextView tvLanguage, TextView tvTermsPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmail = btnEmail;
    this.btnGoogle = btnGoogle;
    this.btnLanguage = btnLanguage;
    this.btnSignUpEmail = btnSignUpEmail;
    this.emailDivider = emailDivider;
    this.imgLogo = imgLogo;
    this.layoutContent = layoutContent;
    this.layoutOr = layoutOr;
    this.progressBar = progressBar;
    this.tvEmailDescription = tvEmailDescription;
    this.tvGoogleDescription = tvGoogleDescription;
    this.tvLanguage = tvLanguage;
    this.tvTermsPrivacy = tvTermsPrivacy;
  }

  public static ActivitySignUpBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivitySignUpBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot, component);
  }
}
