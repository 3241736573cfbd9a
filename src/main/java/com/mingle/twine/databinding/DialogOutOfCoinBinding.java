/*
 * Typed handles for the out-of-coin dialog: a cancel image, two LinearLayout containers, a
 * progress bar, two text views and three buttons. Static inflate methods let the data binding
 * runtime build the concrete subclass for dialog_out_of_coin and fill these fields through the
 * protected constructor.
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
 * Base binding for dialog_out_of_coin. The Impl class fills in its views.
 */
public abstract class DialogOutOfCoinBinding extends ViewDataBinding {
  /**
   * All nine view fields are final and set once in the constructor. A field is null when the
   * layout lacks its id.
   */
  public final ImageView cancelButton;

  public final LinearLayout coinPackagesLayout;

  public final ProgressBar loadingView;

  public final TextView rewardCoinsText;

  public final TextView rewardOptionsHeader;

  public final LinearLayout rewardOptionsLayout;

  public final Button sayHiButton;

  public final Button surveyButton;

  public final Button watchAdButton;

  /**
   * The nine views arrive in alphabetical field order. The subclass reads each from an array slot
   * that follows layout order instead.
   */
  protected DialogOutOfCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelButton, LinearLayout coinPackagesLayout, ProgressBar loadingView,
      TextView rewardCoinsText, TextView rewardOptionsHeader, LinearLayout rewardOptionsLayout,
      Button sayHiButton, Button surveyButton, Button watchAdButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.coinPackagesLayout = coinPackagesLayout;
    this.loadingView = loadingView;
    this.rewardCoinsText = rewardCoinsText;
    this.rewardOptionsHeader = rewardOptionsHeader;
    this.rewardOptionsLayout = rewardOptionsLayout;
    this.sayHiButton = sayHiButton;
    this.surveyButton = surveyButton;
    this.watchAdButton = watchAdButton;
  }

  public static DialogOutOfCoinBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default binding component, null unless the app has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogOutOfCoinBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false the tree is returned unattached, and root only supplies layout
    // params.
    return inflateInternal(inflater, R.layout.dialog_out_of_coin, root, attachToRoot, component);
  }
}
