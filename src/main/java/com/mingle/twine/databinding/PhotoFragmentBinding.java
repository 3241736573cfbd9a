/*
 * Exposes the views of photo_fragment: an album panel and selector, the album name and arrow, a
 * close button, a container, a DragablePhotoLayout, a header bar and a DispatchTouchRecyclerView.
 * The inflate overloads hand this layout's id to inflateInternal, and the Impl subclass supplies
 * the nine views to the protected constructor, which only stores them.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.gallery.ui.DispatchTouchRecyclerView;
import com.mingle.twine.gallery.ui.widget.DragablePhotoLayout;

/**
 * Base binding for photo_fragment. The Impl class fills in its views.
 */
public abstract class PhotoFragmentBinding extends ViewDataBinding {
  public final FrameLayout albumPanel;

  public final LinearLayout albumSelector;

  public final TextView albumName;

  public final ImageView arrowIcon;

  public final ImageView closeButton;

  public final FrameLayout containerAlbum;

  /**
   * Uses a custom layout type, so the Impl casts its slot to DragablePhotoLayout.
   */
  public final DragablePhotoLayout dragLayout;

  public final LinearLayout headerBar;

  /**
   * Uses a custom RecyclerView type; callers get its methods without a cast.
   */
  public final DispatchTouchRecyclerView mediaRecyclerView;

  protected PhotoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout albumPanel, LinearLayout albumSelector, TextView albumName, ImageView arrowIcon,
      ImageView closeButton, FrameLayout containerAlbum, DragablePhotoLayout dragLayout,
      LinearLayout headerBar, DispatchTouchRecyclerView mediaRecyclerView) {
    // Each of the nine views is assigned once to a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.albumPanel = albumPanel;
    this.albumSelector = albumSelector;
    this.albumName = albumName;
    this.arrowIcon = arrowIcon;
    this.closeButton = closeButton;
    this.containerAlbum = containerAlbum;
    this.dragLayout = dragLayout;
    this.headerBar = headerBar;
    this.mediaRecyclerView = mediaRecyclerView;
  }

  public static PhotoFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static PhotoFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Fixes the layout to photo_fragment for both overloads.
    return inflateInternal(inflater, R.layout.photo_fragment, root, attachToRoot, component);
  }
}
