/*
 * Gives typed access to the reward layout's coin button, countdown text and description text, and
 * inflates fragment_random_reward into the matching subclass. The three fields are final and are
 * set in the protected constructor.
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
 * Base binding for fragment_random_reward. The Impl class fills in its views.
 */
public abstract class FragmentRandomRewardBinding extends ViewDataBinding {
  public final Button btnGetCoins;

  public final TextView tvCountdown;

  public final TextView tvDescription;

  /**
   * Parameters come in field order. Both text views share a type, so a swap would compile but put
   * the countdown view in the description field.
   */
  protected FragmentRandomRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetCoins, TextView tvCountdown, TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCoins = btnGetCoins;
    this.tvCountdown = tvCountdown;
    this.tvDescription = tvDescription;
  }

  public static FragmentRandomRewardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes on the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentRandomRewardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_random_reward, root, attachToRoot, component);
  }
}
