/*
 * Typed access to the fragment_account_settings layout: a content container, fourteen more
 * LinearLayouts, one SwitchCompat and a password TextView, plus static inflate entry points. Both
 * inflate overloads end in inflateInternal with that layout resource, and the shorter one uses
 * DataBindingUtil's default component. The concrete subclass finds all seventeen views by id and
 * passes them to the protected constructor. That constructor copies each view into a final public
 * field, so callers read the fields instead of looking views up themselves.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for fragment_account_settings. The Impl class fills in its views.
 */
public abstract class FragmentAccountSettingsBinding extends ViewDataBinding {
  /**
   * Index 1 in the subclass's id map, the first view recorded after the root ScrollView.
   */
  public final LinearLayout layoutContent;

  public final LinearLayout layoutDeleteAccount;

  public final LinearLayout layoutDistance;

  public final LinearLayout layoutGoogleLogout;

  public final LinearLayout layoutInfo;

  public final LinearLayout layoutLanguage;

  public final LinearLayout layoutLocation;

  public final LinearLayout layoutLogout;

  public final LinearLayout layoutNotificationTime;

  public final LinearLayout layoutRange;

  public final LinearLayout layoutRateApp;

  public final LinearLayout layoutSearchLocation;

  public final LinearLayout layoutSurvey;

  public final LinearLayout layoutTheme;

  public final LinearLayout layoutVerifyAccount;

  public final SwitchCompat switchOption;

  public final TextView textPassword;

  /**
   * Takes the seventeen views in the alphabetical order of their field names, which differs from
   * the index order in the subclass. Each bindings slot must go to the matching position, and
   * fifteen parameters share the LinearLayout type, so a swapped pair would still compile and run.
   */
  protected FragmentAccountSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutContent, LinearLayout layoutDeleteAccount,
      LinearLayout layoutDistance, LinearLayout layoutGoogleLogout, LinearLayout layoutInfo,
      LinearLayout layoutLanguage, LinearLayout layoutLocation, LinearLayout layoutLogout,
      LinearLayout layoutNotificationTime, LinearLayout layoutRange, LinearLayout layoutRateApp,
      LinearLayout layoutSearchLocation, LinearLayout layoutSurvey, LinearLayout layoutTheme,
      LinearLayout layoutVerifyAccount, SwitchCompat switchOption, TextView textPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.layoutDistance = layoutDistance;
    this.layoutGoogleLogout = layoutGoogleLogout;
    this.layoutInfo = layoutInfo;
    this.layoutLanguage = layoutLanguage;
    this.layoutLocation = layoutLocation;
    this.layoutLogout = layoutLogout;
    this.layoutNotificationTime = layoutNotificationTime;
    this.layoutRange = layoutRange;
    this.layoutRateApp = layoutRateApp;
    this.layoutSearchLocation = layoutSearchLocation;
    this.layoutSurvey = layoutSurvey;
    this.layoutTheme = layoutTheme;
    this.layoutVerifyAccount = layoutVerifyAccount;
    this.switchOption = switchOption;
    this.textPassword = textPassword;
  }

  /**
   * Same as the four-argument overload with DataBindingUtil's default component; attachToRoot
   * decides whether the inflated tree is added to root.
   */
  public static FragmentAccountSettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentAccountSettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_account_settings, root, attachToRoot, component);
  }
}
