/*
 * Declares the typed views of view_system_message_item: a linear container with the message text
 * and the time text. It offers two ways in: inflate builds a new view tree from the layout, while
 * bind attaches to a tree already inflated from it. Each entry without a component forwards to its
 * twin with DataBindingUtil's default component. Both paths end in a base-class call with the
 * layout's resource id.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for view_system_message_item. The Impl class fills in its views.
 */
public abstract class ViewSystemMessageItemBinding extends ViewDataBinding {
  public final LinearLayout messageContainer;

  public final TextView messageText;

  public final TextView timeText;

  /**
   * The view arguments are positional and match the Impl's casts: container (the root), message
   * text, then time text.
   */
  protected ViewSystemMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout messageContainer, TextView messageText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageContainer = messageContainer;
    this.messageText = messageText;
    this.timeText = timeText;
  }

  public static ViewSystemMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewSystemMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.view_system_message_item, root, attachToRoot, component);
  }

  public static ViewSystemMessageItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  // Binds an inflated view of view_system_message_item with the given binding component, passed as Object.
  public static ViewSystemMessageItemBinding bind(View view, Object component) {
    // view should be the root of a view_system_message_item tree, since the lookup goes by that
    // layout id.
    return (ViewSystemMessageItemBinding) bind(component, view, R.layout.view_system_message_item);
  }
}
