/*
 * Abstract binding for fragment_name_age_selection that exposes eleven views as public final
 * fields: name and age text fields with their input layouts, a back image and a continue button,
 * two option containers with their titles, and an inner LinearLayout called rootLayout. The fields
 * are set once in the protected constructor and never change afterwards. Callers get an instance
 * through the inflate overloads, which pass the layout id to inflateInternal and fall back to the
 * default binding component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.innovate.KoreaSocial.R;

/**
 * Base binding for fragment_name_age_selection. The Impl class fills in its views.
 */
public abstract class FragmentNameAgeSelectionBinding extends ViewDataBinding {
  public final TextInputEditText ageEditText;

  public final TextInputLayout ageInputLayout;

  public final ImageView backButton;

  public final Button continueButton;

  public final LinearLayout firstOptionContainer;

  public final TextView genderTitle;

  public final TextInputEditText nameEditText;

  public final TextInputLayout nameInputLayout;

  /**
   * This is a child LinearLayout mapped by id; the Impl's real root is a ScrollView held in its
   * own private field with the same name.
   */
  public final LinearLayout rootLayout;

  public final LinearLayout secondOptionContainer;

  public final TextView seekingTitle;

  /**
   * Parameters are in alphabetical order of field name, and the Impl lines up its array slots to
   * that order.
   */
  protected FragmentNameAgeSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText ageEditText, TextInputLayout ageInputLayout,
      ImageView backButton, Button continueButton, LinearLayout firstOptionContainer,
      TextView genderTitle, TextInputEditText nameEditText, TextInputLayout nameInputLayout,
      LinearLayout rootLayout, LinearLayout secondOptionContainer, TextView seekingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageEditText = ageEditText;
    this.ageInputLayout = ageInputLayout;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.firstOptionContainer = firstOptionContainer;
    this.genderTitle = genderTitle;
    this.nameEditText = nameEditText;
    this.nameInputLayout = nameInputLayout;
    this.rootLayout = rootLayout;
    this.secondOptionContainer = secondOptionContainer;
    this.seekingTitle = seekingTitle;
  }

  public static FragmentNameAgeSelectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent returns whatever component was registered app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentNameAgeSelectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_name_age_selection, root, attachToRoot, component);
  }
}
