/*
 * Exposes the save button, search field, clear and close icons, languages list and arrow text of
 * the fragment_profile_edit_languages_i_know layout as typed public fields. It also provides the
 * inflate entry points. The three-argument inflate supplies DataBindingUtil's default component
 * and calls the four-argument overload, which inflates the layout through inflateInternal. A
 * subclass passes the views in through the protected constructor.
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
 * Base binding for fragment_profile_edit_languages_i_know. The Impl class fills in its views.
 */
public abstract class FragmentProfileEditLanguagesIKnowBinding extends ViewDataBinding {
  public final TextView btnSave;

  public final EditText etSearchText;

  public final ImageView ivClear;

  public final ImageView ivClose;

  public final RecyclerView rvLanguages;

  public final TextView tvArrow;

  /**
   * The position of a parameter, not any view index, decides which field a view lands in. A
   * subclass must pass the views in exactly this order. The two ImageView and two TextView
   * parameters would accept each other's views without a compile error.
   */
  protected FragmentProfileEditLanguagesIKnowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSave, EditText etSearchText, ImageView ivClear,
      ImageView ivClose, RecyclerView rvLanguages, TextView tvArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etSearchText = etSearchText;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.rvLanguages = rvLanguages;
    this.tvArrow = tvArrow;
  }

  public static FragmentProfileEditLanguagesIKnowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentProfileEditLanguagesIKnowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_profile_edit_languages_i_know, root, attachToRoot, component);
  }
}
