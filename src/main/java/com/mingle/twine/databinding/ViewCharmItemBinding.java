/*
 * Holds the typed inflation entry point for view_charm_item and exposes nine of its views as
 * public final fields: avatar, badge, name, time, message, new indicator and the coin reward
 * group. The static inflate methods give the layout id to inflateInternal; the runtime builds the
 * concrete subclass, which looks the views up by id and passes them to the constructor here. After
 * that, the fields never change.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base binding for view_charm_item. The Impl class fills in its views.
 */
public abstract class ViewCharmItemBinding extends ViewDataBinding {
  /**
   * A CircleImageView from the de.hdodenhof library, not a platform ImageView.
   */
  public final CircleImageView avatarView;

  public final TextView badgeView;

  public final TextView coinCountView;

  public final ImageView coinIconView;

  public final LinearLayout coinRewardLayout;

  public final TextView messageView;

  public final TextView nameView;

  /**
   * Typed as a plain View, so only the View API is available for this indicator.
   */
  public final View newIndicatorView;

  public final TextView timeView;

  /**
   * View parameters come in alphabetical name order, not in the order of the subclass's bindings
   * indices; the subclass reorders them by casting each slot.
   */
  protected ViewCharmItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarView, TextView badgeView, TextView coinCountView,
      ImageView coinIconView, LinearLayout coinRewardLayout, TextView messageView,
      TextView nameView, View newIndicatorView, TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.coinCountView = coinCountView;
    this.coinIconView = coinIconView;
    this.coinRewardLayout = coinRewardLayout;
    this.messageView = messageView;
    this.nameView = nameView;
    this.newIndicatorView = newIndicatorView;
    this.timeView = timeView;
  }

  public static ViewCharmItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, then the same path as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewCharmItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.view_charm_item, root, attachToRoot, component);
  }
}
