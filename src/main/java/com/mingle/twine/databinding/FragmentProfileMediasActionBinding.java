/*
 * Binds a layout holding photo and video buttons, icons and labels to public final fields set once
 * in the protected constructor. The static inflate overloads chain to
 * ViewDataBinding.inflateInternal, and the short one adds DataBindingUtil's default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

public abstract class FragmentProfileMediasActionBinding extends ViewDataBinding {
  public final ImageView photoIcon;

  public final ImageView videoIcon;

  /**
   * The buttons are LinearLayouts, not Button widgets, so click handling is attached to these
   * containers.
   */
  public final LinearLayout photoButton;

  public final LinearLayout videoButton;

  public final TextView photoLabel;

  public final TextView videoLabel;

  protected FragmentProfileMediasActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView photoIcon, ImageView videoIcon, LinearLayout photoButton,
      LinearLayout videoButton, TextView photoLabel, TextView videoLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoIcon = photoIcon;
    this.videoIcon = videoIcon;
    this.photoButton = photoButton;
    this.videoButton = videoButton;
    this.photoLabel = photoLabel;
    this.videoLabel = videoLabel;
  }

  public static FragmentProfileMediasActionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileMediasActionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id comes from the imported R class; attachToRoot decides whether the inflated
    // view is added to root or root only lends layout parameters.
    return ViewDataBinding.<FragmentProfileMediasActionBinding>inflateInternal(inflater, R.layout.fragment_profile_medias_action, root, attachToRoot, component);
  }
}
