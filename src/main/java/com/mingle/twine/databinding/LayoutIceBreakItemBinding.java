/*
 * An abstract binding for an ice-break item that exposes its single message TextView, which the
 * subclass supplies through the protected constructor.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutIceBreakItemBinding extends ViewDataBinding {
  public final TextView messageText;

  /**
   * The shown subclass passes the view found at the text_message id, stored here once as
   * messageText.
   */
  protected LayoutIceBreakItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }
}
