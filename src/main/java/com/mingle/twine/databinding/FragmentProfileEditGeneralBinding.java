/*
 * Gives typed access to a profile edit form's views: name, email and about inputs, a phone field,
 * a check box, dividers, icons, eleven numbered labels, an age error label and a refresh icon. The
 * protected constructor forwards three values to ViewDataBinding and then fixes each view in a
 * public final field. The two static inflate methods chain into ViewDataBinding.inflateInternal
 * with the fragment_profile_edit_general layout.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract; use inflate to obtain an instance.
 */
public abstract class FragmentProfileEditGeneralBinding extends ViewDataBinding {
  /**
   * AppCompatCheckBox keeps its own checked state; read it with isChecked.
   */
  public final AppCompatCheckBox checkBox;

  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  public final AppCompatEditText nameInput;

  public final AppCompatEditText emailInput;

  /**
   * Declared as AppCompatTextView, unlike the edit-text inputs beside it, so code must not cast it
   * to an edit text; its text is set as on any label.
   */
  public final AppCompatTextView phoneInput;

  public final AppCompatEditText aboutInput;

  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final AppCompatImageView thirdIcon;

  public final AppCompatImageView fourthIcon;

  public final AppCompatImageView fifthIcon;

  /**
   * labelOne to labelEleven are named only by position; nothing in this class ties a number to a
   * form field.
   */
  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelFour;

  public final AppCompatTextView labelFive;

  public final AppCompatTextView labelSix;

  public final AppCompatTextView labelSeven;

  public final AppCompatTextView labelEight;

  public final AppCompatTextView labelNine;

  public final AppCompatTextView labelTen;

  public final AppCompatTextView labelEleven;

  public final AppCompatTextView ageErrorLabel;

  public final AppCompatImageView ivRefreshLocation;

  /**
   * The parameters are positional and repeat the same types, so a swapped pair still compiles but
   * binds the wrong view; keep call sites in the same order.
   */
  protected FragmentProfileEditGeneralBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox checkBox, View dividerOne, View dividerTwo,
      View dividerThree, AppCompatEditText nameInput, AppCompatEditText emailInput,
      AppCompatTextView phoneInput, AppCompatEditText aboutInput, AppCompatImageView firstIcon,
      AppCompatImageView secondIcon, AppCompatImageView thirdIcon, AppCompatImageView fourthIcon,
      AppCompatImageView fifthIcon, AppCompatTextView labelOne, AppCompatTextView labelTwo,
      AppCompatTextView labelThree, AppCompatTextView labelFour, AppCompatTextView labelFive,
      AppCompatTextView labelSix, AppCompatTextView labelSeven, AppCompatTextView labelEight,
      AppCompatTextView labelNine, AppCompatTextView labelTen, AppCompatTextView labelEleven,
      AppCompatTextView ageErrorLabel, AppCompatImageView ivRefreshLocation) {
    // Must precede every field assignment; the binding component, root and local field count go to
    // ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.aboutInput = aboutInput;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.ageErrorLabel = ageErrorLabel;
    this.ivRefreshLocation = ivRefreshLocation;
  }

  public static FragmentProfileEditGeneralBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileEditGeneralBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root is used only for
    // layout parameters.
    return ViewDataBinding.<FragmentProfileEditGeneralBinding>inflateInternal(inflater, com.innovate.KoreaSocial.R.layout.fragment_profile_edit_general, root, attachToRoot, component);
  }
}
