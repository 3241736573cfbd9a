/*
 * Provides typed fields for the add-tag button, close button, save button, tag text field and tags
 * list of the fragment_profile_edit_tag layout, together with its inflate methods. The
 * three-argument inflate uses DataBindingUtil's default component and delegates to the
 * four-argument form, which inflates the layout through inflateInternal. A subclass supplies the
 * views via the protected constructor.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for fragment_profile_edit_tag. The Impl class fills in its views.
 */
public abstract class FragmentProfileEditTagBinding extends ViewDataBinding {
  public final Button addTagButton;

  public final ImageView closeButton;

  public final TextView saveButton;

  public final EditText tagEditText;

  public final RecyclerView tagsList;

  /**
   * The views are assigned strictly by parameter position. A subclass must pass the add-tag Button
   * first and the RecyclerView last, whatever slots the views came from.
   */
  protected FragmentProfileEditTagBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addTagButton, ImageView closeButton, TextView saveButton, EditText tagEditText, RecyclerView tagsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTagButton = addTagButton;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.tagEditText = tagEditText;
    this.tagsList = tagsList;
  }

  public static FragmentProfileEditTagBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentProfileEditTagBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_profile_edit_tag, root, attachToRoot, component);
  }
}
