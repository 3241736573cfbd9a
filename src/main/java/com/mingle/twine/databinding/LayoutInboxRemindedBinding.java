/*
 * Gives typed access to the single text view of the reminded inbox layout and inflates that layout
 * through the data binding library. Both inflate overloads end in inflateInternal with
 * R.layout.layout_inbox_reminded. The object returned is the concrete subclass that filled
 * remindedText.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for layout_inbox_reminded. The Impl class fills in its views.
 */
public abstract class LayoutInboxRemindedBinding extends ViewDataBinding {
  public final TextView remindedText;

  protected LayoutInboxRemindedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView remindedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remindedText = remindedText;
  }

  public static LayoutInboxRemindedBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static LayoutInboxRemindedBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.layout_inbox_reminded, root, attachToRoot, component);
  }
}
