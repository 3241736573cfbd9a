/*
 * Gives typed access to the views of the fragment_profile_edit_basics layout: eleven plain section
 * views, eleven icons, nine RecyclerViews, a seek bar, a bio input, a scroll container and a set
 * of text labels. The protected constructor passes its first three arguments to ViewDataBinding
 * and then assigns every view to a public final field, so no reference changes after construction.
 * The static inflate pair chains like the other bindings in this package: the short form adds
 * DataBindingUtil's default component, and the long form calls ViewDataBinding.inflateInternal
 * with the layout id.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract and built only through a subclass; inflate is the public entry point.
 */
public abstract class FragmentProfileEditBasicsBinding extends ViewDataBinding {
  /**
   * The eleven section views are typed as plain View, so only View methods such as setVisibility
   * apply without a cast.
   */
  public final View sectionOne;

  public final View sectionTwo;

  public final View sectionThree;

  public final View sectionFour;

  public final View sectionFive;

  public final View sectionSix;

  public final View sectionSeven;

  public final View sectionEight;

  public final View sectionNine;

  public final View sectionTen;

  public final View sectionEleven;

  /**
   * Editable text input; getText returns an Editable rather than a String.
   */
  public final AppCompatEditText bioInput;

  public final ConstraintLayout contentLayout;

  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final AppCompatImageView thirdIcon;

  public final AppCompatImageView fourthIcon;

  public final AppCompatImageView fifthIcon;

  public final AppCompatImageView sixthIcon;

  public final AppCompatImageView seventhIcon;

  public final AppCompatImageView eighthIcon;

  public final AppCompatImageView ninthIcon;

  public final AppCompatImageView tenthIcon;

  public final AppCompatImageView eleventhIcon;

  /**
   * Each RecyclerView shows no items until code gives it an adapter, and it needs a layout manager
   * unless the layout sets one.
   */
  public final RecyclerView photosList;

  public final RecyclerView interestsList;

  public final RecyclerView languagesList;

  public final RecyclerView hobbiesList;

  public final RecyclerView petsList;

  public final RecyclerView religionsList;

  public final RecyclerView educationList;

  public final RecyclerView occupationsList;

  public final RecyclerView ethnicitiesList;

  /**
   * SeekBar progress is an integer between its min and max, so any value shown with it must be
   * mapped onto that integer range. minLabel, maxLabel and valueLabel below are separate text
   * views that code must update itself.
   */
  public final AppCompatSeekBar ageSeekBar;

  /**
   * A NestedScrollView holds exactly one direct child and scrolls it vertically.
   */
  public final NestedScrollView scrollContainer;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView helpText;

  public final AppCompatTextView saveText;

  public final AppCompatTextView cancelText;

  public final AppCompatTextView maxLabel;

  public final AppCompatTextView minLabel;

  public final AppCompatTextView valueLabel;

  public final AppCompatTextView hintText;

  public final AppCompatTextView errorText;

  public final AppCompatTextView countText;

  public final AppCompatTextView unitText;

  public final AppCompatTextView resetText;

  public final AppCompatTextView doneText;

  public final AppCompatTextView statusLabel;

  public final AppCompatTextView footerLabel;

  public final AppCompatTextView tipLabel;

  /**
   * All views are positional, and many arguments share a type (eleven View, eleven icons, nine
   * RecyclerViews, seventeen text views), so a reordered argument still compiles but binds the
   * wrong view.
   */
  protected FragmentProfileEditBasicsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View sectionOne, View sectionTwo, View sectionThree, View sectionFour,
      View sectionFive, View sectionSix, View sectionSeven, View sectionEight, View sectionNine,
      View sectionTen, View sectionEleven, AppCompatEditText bioInput,
      ConstraintLayout contentLayout, AppCompatImageView firstIcon, AppCompatImageView secondIcon,
      AppCompatImageView thirdIcon, AppCompatImageView fourthIcon, AppCompatImageView fifthIcon,
      AppCompatImageView sixthIcon, AppCompatImageView seventhIcon, AppCompatImageView eighthIcon,
      AppCompatImageView ninthIcon, AppCompatImageView tenthIcon, AppCompatImageView eleventhIcon,
      RecyclerView photosList, RecyclerView interestsList, RecyclerView languagesList,
      RecyclerView hobbiesList, RecyclerView petsList, RecyclerView religionsList,
      RecyclerView educationList, RecyclerView occupationsList, RecyclerView ethnicitiesList,
      AppCompatSeekBar ageSeekBar, NestedScrollView scrollContainer, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView helpText, AppCompatTextView saveText,
      AppCompatTextView cancelText, AppCompatTextView maxLabel, AppCompatTextView minLabel,
      AppCompatTextView valueLabel, AppCompatTextView hintText, AppCompatTextView errorText,
      AppCompatTextView countText, AppCompatTextView unitText, AppCompatTextView resetText,
      AppCompatTextView doneText, AppCompatTextView statusLabel, AppCompatTextView footerLabel,
      AppCompatTextView tipLabel) {
    // Runs before any field assignment, as Java requires; the component, root and local field
    // count pass through untouched.
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
    this.sectionSix = sectionSix;
    this.sectionSeven = sectionSeven;
    this.sectionEight = sectionEight;
    this.sectionNine = sectionNine;
    this.sectionTen = sectionTen;
    this.sectionEleven = sectionEleven;
    this.bioInput = bioInput;
    this.contentLayout = contentLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.seventhIcon = seventhIcon;
    this.eighthIcon = eighthIcon;
    this.ninthIcon = ninthIcon;
    this.tenthIcon = tenthIcon;
    this.eleventhIcon = eleventhIcon;
    this.photosList = photosList;
    this.interestsList = interestsList;
    this.languagesList = languagesList;
    this.hobbiesList = hobbiesList;
    this.petsList = petsList;
    this.religionsList = religionsList;
    this.educationList = educationList;
    this.occupationsList = occupationsList;
    this.ethnicitiesList = ethnicitiesList;
    this.ageSeekBar = ageSeekBar;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.helpText = helpText;
    this.saveText = saveText;
    this.cancelText = cancelText;
    this.maxLabel = maxLabel;
    this.minLabel = minLabel;
    this.valueLabel = valueLabel;
    this.hintText = hintText;
    this.errorText = errorText;
    this.countText = countText;
    this.unitText = unitText;
    this.resetText = resetText;
    this.doneText = doneText;
    this.statusLabel = statusLabel;
    this.footerLabel = footerLabel;
    this.tipLabel = tipLabel;
  }

  public static FragmentProfileEditBasicsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileEditBasicsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the new binding, typed through the explicit type argument; attachToRoot decides
    // whether the inflated view is added to root or root only lends layout parameters.
    return ViewDataBinding.<FragmentProfileEditBasicsBinding>inflateInternal(inflater, com.innovate.KoreaSocial.R.layout.fragment_profile_edit_basics, root, attachToRoot, component);
  }
}
