/*
 * Holds typed handles for the prevent-upload-media dialog's message text and OK button. Static
 * inflate methods let the data binding runtime build the concrete subclass for
 * dialog_prevent_upload_media.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_prevent_upload_media. The Impl class fills in its views.
 */
public abstract class DialogPreventUploadMediaBinding extends ViewDataBinding {
  public final TextView messageText;

  public final Button okButton;

  /**
   * The subclass passes both views from their array slots. Either one is null when the layout has
   * no view with its id.
   */
  protected DialogPreventUploadMediaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView messageText, Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.okButton = okButton;
  }

  public static DialogPreventUploadMediaBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogPreventUploadMediaBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout params and the tree stays unattached.
    return inflateInternal(inflater, R.layout.dialog_prevent_upload_media, root, attachToRoot, component);
  }
}
