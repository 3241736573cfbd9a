/*
 * Gives typed access to the single circular profile image of the new-face item layout. The inflate
 * pair creates a new view tree from that layout, while the bind pair wraps a view that was already
 * inflated from it. In both pairs the shorter form passes DataBindingUtil's default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base binding for layout_newface_item. The Impl class fills in its views.
 */
public abstract class LayoutNewfaceItemBinding extends ViewDataBinding {
  public final CircleImageView imgProfile;

  /**
   * Stores the image view that the subclass found in its mapped view tree; the field is final, so
   * it can't be replaced later.
   */
  protected LayoutNewfaceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imgProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgProfile = imgProfile;
  }

  public static LayoutNewfaceItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static LayoutNewfaceItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.layout_newface_item, root, attachToRoot, component);
  }

  public static LayoutNewfaceItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  // Binds an inflated view of layout_newface_item with the given binding component, passed as Object.
  public static LayoutNewfaceItemBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from layout_newface_item.
    return (LayoutNewfaceItemBinding) bind(component, view, R.layout.layout_newface_item);
  }
}
