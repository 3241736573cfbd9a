/*
 * Holds typed references to the views of activity_invite_friend: a close image, an info text, a
 * link text and a share button. ActivityInviteFriendBindingImpl casts the mapped views and passes
 * them to the protected constructor, which keeps them in final fields. The inflate overloads build
 * the binding through inflateInternal with this layout id.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_invite_friend. The Impl class fills in its views.
 */
public abstract class ActivityInviteFriendBinding extends ViewDataBinding {
  public final ImageView btnClose;

  public final Button btnShare;

  public final TextView tvInviteInfo;

  public final TextView tvInviteLink;

  /**
   * Parameters follow field-name order, not layout order, and the Impl must pass its casts in the
   * same order.
   */
  protected ActivityInviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, Button btnShare, TextView tvInviteInfo, TextView tvInviteLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnShare = btnShare;
    this.tvInviteInfo = tvInviteInfo;
    this.tvInviteLink = tvInviteLink;
  }

  public static ActivityInviteFriendBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivityInviteFriendBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_invite_friend, root, attachToRoot, component);
  }
}
