/*
 * Holds typed references to the public-profile-required layout: the outer FrameLayout container,
 * the content LinearLayout, a CardView, and the tv_public_profile_required and
 * btnTurnOnPublicProfile texts. Both inflate methods go through inflateInternal with
 * layout_public_profile_required, and the shorter one supplies DataBindingUtil's default
 * component. The protected constructor sets each final field once.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for layout_public_profile_required. The Impl class fills in its views.
 */
public abstract class LayoutPublicProfileRequiredBinding extends ViewDataBinding {
  public final CardView actionButton;

  public final TextView btnTurnOnPublicProfile;

  public final LinearLayout contentLayout;

  public final FrameLayout publicProfileContainer;

  public final TextView tvPublicProfileRequired;

  /**
   * The parameters are in alphabetical order by field, so a subclass must pass
   * publicProfileContainer fourth even though it is mapped at slot 0.
   */
  protected LayoutPublicProfileRequiredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView actionButton, TextView btnTurnOnPublicProfile,
      LinearLayout contentLayout, FrameLayout publicProfileContainer,
      TextView tvPublicProfileRequired) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.btnTurnOnPublicProfile = btnTurnOnPublicProfile;
    this.contentLayout = contentLayout;
    this.publicProfileContainer = publicProfileContainer;
    this.tvPublicProfileRequired = tvPublicProfileRequired;
  }

  public static LayoutPublicProfileRequiredBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static LayoutPublicProfileRequiredBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.layout_public_profile_required, root, attachToRoot, component);
  }
}
