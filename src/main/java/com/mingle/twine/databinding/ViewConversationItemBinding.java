/*
 * Holds typed references to the views of a conversation row in view_conversation_item, including a
 * swipeable container with unmatch and delete menu items. Callers get an instance through the
 * static inflate methods, which inflate the layout and return the binding. The subclass
 * constructor resolves each view and hands it to the protected constructor, and after that the
 * final fields never change.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.innovate.KoreaSocial.R;
import com.mingle.global.widgets.swipelayout.view.SwipeHorizontalLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base binding for view_conversation_item. The Impl class fills in its views.
 */
public abstract class ViewConversationItemBinding extends ViewDataBinding {
  public final CircleImageView avatarView;

  public final CircleImageView imgVerified;

  public final ImageView ivMessageType;

  public final TextView menuDelete;

  public final TextView menuUnmatch;

  /**
   * The subclass passes the layout root here, so this is the same view as getRoot().
   */
  public final SwipeHorizontalLayout swipeLayout;

  public final ConstraintLayout swipeLayoutContent;

  public final TextView tvFriendUserName;

  /**
   * This is an emoji-capable text view from the androidx emoji library, used for the message text.
   */
  public final EmojiAppCompatTextView tvMessage;

  public final TextView tvNewMessageCount;

  public final TextView tvTimeDescription;

  /**
   * Takes the views in field declaration order. _localFieldCount is the number of observable
   * fields tracked, and the subclass passes 0.
   */
  protected ViewConversationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarView, CircleImageView imgVerified, ImageView ivMessageType,
      TextView menuDelete, TextView menuUnmatch, SwipeHorizontalLayout swipeLayout,
      ConstraintLayout swipeLayoutContent, TextView tvFriendUserName,
      EmojiAppCompatTextView tvMessage, TextView tvNewMessageCount, TextView tvTimeDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.imgVerified = imgVerified;
    this.ivMessageType = ivMessageType;
    this.menuDelete = menuDelete;
    this.menuUnmatch = menuUnmatch;
    this.swipeLayout = swipeLayout;
    this.swipeLayoutContent = swipeLayoutContent;
    this.tvFriendUserName = tvFriendUserName;
    this.tvMessage = tvMessage;
    this.tvNewMessageCount = tvNewMessageCount;
    this.tvTimeDescription = tvTimeDescription;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent() as the binding component.
   */
  public static ViewConversationItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewConversationItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated row is added to root. When it is false, root only
    // supplies layout parameters.
    return inflateInternal(inflater, R.layout.view_conversation_item, root, attachToRoot, component);
  }
}
