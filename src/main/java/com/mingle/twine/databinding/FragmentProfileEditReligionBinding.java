/*
 * Exposes the close, save, search and clear controls and the religions list of the
 * fragment_profile_edit_religion layout as typed public fields, and inflates that layout. The
 * three-argument inflate supplies DataBindingUtil's default component to the four-argument
 * overload, which calls inflateInternal with the layout resource. A concrete subclass passes the
 * six views through the protected constructor in its parameter order.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for fragment_profile_edit_religion. The Impl class fills in its views.
 */
public abstract class FragmentProfileEditReligionBinding extends ViewDataBinding {
  public final ImageView clearSearchButton;

  public final ImageView closeButton;

  public final RecyclerView religionsRecyclerView;

  public final TextView saveButton;

  public final EditText searchEditText;

  public final ImageView searchIcon;

  /**
   * Three ImageView parameters, clearSearchButton, closeButton and searchIcon, sit among the
   * others. A subclass that mixes up their order still compiles but sends clicks and icons to the
   * wrong field.
   */
  protected FragmentProfileEditReligionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clearSearchButton, ImageView closeButton,
      RecyclerView religionsRecyclerView, TextView saveButton, EditText searchEditText,
      ImageView searchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearSearchButton = clearSearchButton;
    this.closeButton = closeButton;
    this.religionsRecyclerView = religionsRecyclerView;
    this.saveButton = saveButton;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
  }

  public static FragmentProfileEditReligionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentProfileEditReligionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_profile_edit_religion, root, attachToRoot, component);
  }
}
