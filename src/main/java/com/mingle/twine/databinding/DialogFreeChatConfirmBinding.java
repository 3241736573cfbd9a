/*
 * Declares typed view handles for the free-chat confirm dialog and two static inflate methods.
 * Inflation goes through the data binding runtime, which builds the concrete subclass and passes
 * the close image, two buttons and two text views into the protected constructor.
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
 * Base binding for dialog_free_chat_confirm. The Impl class fills in its views.
 */
public abstract class DialogFreeChatConfirmBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor. It is null when the inflated layout
   * has no view with the matching id.
   */
  public final ImageView btnClose;

  public final Button btnPowerAccount;

  public final Button btnWatchAd;

  public final TextView tvMessage;

  public final TextView tvTitle;

  /**
   * The five views arrive in alphabetical field order, not layout order. The subclass takes each
   * one from its slot in the bindings array.
   */
  protected DialogFreeChatConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, Button btnPowerAccount, Button btnWatchAd, TextView tvMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnPowerAccount = btnPowerAccount;
    this.btnWatchAd = btnWatchAd;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  public static DialogFreeChatConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogFreeChatConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params and may be null.
    return inflateInternal(inflater, R.layout.dialog_free_chat_confirm, root, attachToRoot, component);
  }
}
