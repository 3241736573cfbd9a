/*
 * Holds typed references to the views of activity_inbox_conversation: a toolbar with a profile row
 * of avatar, name and verified icon, a FrameLayout for content and a ProgressBar. The Impl
 * subclass passes these views to the protected constructor, which stores them in final fields. The
 * inflate overloads produce the binding through inflateInternal with this layout id.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_inbox_conversation. The Impl class fills in its views.
 */
public abstract class ActivityInboxConversationBinding extends ViewDataBinding {
  public final ImageView ivAvatar;

  public final ImageView ivVerified;

  public final FrameLayout layoutContent;

  /**
   * This field is typed ProgressBar, matching the cast the Impl applies to slot 7.
   */
  public final ProgressBar layoutLoading;

  public final LinearLayout layoutProfile;

  public final Toolbar toolbar;

  public final TextView tvName;

  /**
   * The parameter order is alphabetical by field name and must match the argument order in
   * ActivityInboxConversationBindingImpl.
   */
  protected ActivityInboxConversationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, ImageView ivVerified, FrameLayout layoutContent,
      ProgressBar layoutLoading, LinearLayout layoutProfile, Toolbar toolbar, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivVerified = ivVerified;
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
    this.layoutProfile = layoutProfile;
    this.toolbar = toolbar;
    this.tvName = tvName;
  }

  public static ActivityInboxConversationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivityInboxConversationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_inbox_conversation, root, attachToRoot, component);
  }
}
