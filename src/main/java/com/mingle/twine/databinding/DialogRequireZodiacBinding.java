/*
 * Gives typed access to the dialog_require_zodiac layout: a close image, save and skip buttons,
 * and a RecyclerView. Both inflate methods end in inflateInternal with that layout resource, and
 * the three-argument form supplies DataBindingUtil's default component. The protected constructor
 * receives views already located by the subclass and keeps them in final fields.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_require_zodiac. The Impl class fills in its views.
 */
public abstract class DialogRequireZodiacBinding extends ViewDataBinding {
  public final ImageView btnClose;

  public final Button btnSave;

  public final Button btnSkip;

  /**
   * The binding only exposes the list; nothing in this class sets an adapter or layout manager on
   * it.
   */
  public final RecyclerView rvZodiac;

  protected DialogRequireZodiacBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, Button btnSave, Button btnSkip, RecyclerView rvZodiac) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.btnSkip = btnSkip;
    this.rvZodiac = rvZodiac;
  }

  public static DialogRequireZodiacBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogRequireZodiacBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The returned object is the subclass that inflateInternal creates for this layout resource,
    // seen through the base type.
    return inflateInternal(inflater, R.layout.dialog_require_zodiac, root, attachToRoot, component);
  }
}
