/*
 * Abstract binding for dialog_flash_message_preview that exposes a close ImageView, a photo
 * ImageView, a text view and a VideoView as final fields. A subclass constructor hands in the four
 * views. The static inflate methods create instances through inflateInternal, using the default
 * binding component unless one is passed.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_flash_message_preview. The Impl class fills in its views.
 */
public abstract class DialogFlashMessagePreviewBinding extends ViewDataBinding {
  public final ImageView btnClose;

  public final ImageView ivPhoto;

  public final TextView tvText;

  public final VideoView videoView;

  /**
   * btnClose and ivPhoto are both ImageViews, so only argument order keeps them apart; the Impl
   * passes bindings[1] and then bindings[2].
   */
  protected DialogFlashMessagePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, ImageView ivPhoto, TextView tvText,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.ivPhoto = ivPhoto;
    this.tvText = tvText;
    this.videoView = videoView;
  }

  public static DialogFlashMessagePreviewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogFlashMessagePreviewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout id selects which layout is inflated and which binding type is returned.
    return inflateInternal(inflater, R.layout.dialog_flash_message_preview, root, attachToRoot, component);
  }
}
