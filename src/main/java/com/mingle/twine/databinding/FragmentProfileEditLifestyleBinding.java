/*
 * Gives typed access to the fragment_profile_edit_lifestyle layout: six section views, six icons,
 * six RecyclerViews, a scroll container and ten text labels. The protected constructor hands three
 * values to ViewDataBinding before setting each public final field. The two static inflate
 * overloads chain to ViewDataBinding.inflateInternal, and the shorter one adds DataBindingUtil's
 * default component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract; obtain instances from inflate.
 */
public abstract class FragmentProfileEditLifestyleBinding extends ViewDataBinding {
  /**
   * The section views are plain View fields, so only View methods apply without a cast.
   */
  public final View sectionOne;

  public final View sectionTwo;

  public final View sectionThree;

  public final View sectionFour;

  public final View sectionFive;

  public final View sectionSix;

  /**
   * Icons named by position only; the numbers do not say which section each belongs to.
   */
  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final AppCompatImageView thirdIcon;

  public final AppCompatImageView fourthIcon;

  public final AppCompatImageView fifthIcon;

  public final AppCompatImageView sixthIcon;

  /**
   * Each list stays empty until it has an adapter, and it needs a layout manager unless the layout
   * supplies one.
   */
  public final RecyclerView smokingList;

  public final RecyclerView drinkingList;

  public final RecyclerView hobbiesList;

  public final RecyclerView dietList;

  public final RecyclerView childrenList;

  public final RecyclerView livingList;

  /**
   * A NestedScrollView accepts exactly one direct child and scrolls it vertically.
   */
  public final NestedScrollView scrollContainer;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView helpText;

  public final AppCompatTextView labelText;

  public final AppCompatTextView valueText;

  public final AppCompatTextView maxText;

  public final AppCompatTextView minText;

  public final AppCompatTextView hintText;

  public final AppCompatTextView errorText;

  public final AppCompatTextView footerText;

  /**
   * Views arrive by position, and the sections, icons, lists and labels each repeat one type, so a
   * reordered argument compiles yet binds the wrong view.
   */
  protected FragmentProfileEditLifestyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View sectionOne, View sectionTwo, View sectionThree, View sectionFour,
      View sectionFive, View sectionSix, AppCompatImageView firstIcon, AppCompatImageView secondIcon,
      AppCompatImageView thirdIcon, AppCompatImageView fourthIcon, AppCompatImageView fifthIcon,
      AppCompatImageView sixthIcon, RecyclerView smokingList, RecyclerView drinkingList,
      RecyclerView hobbiesList, RecyclerView dietList, RecyclerView childrenList,
      RecyclerView livingList, NestedScrollView scrollContainer, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView helpText, AppCompatTextView labelText,
      AppCompatTextView valueText, AppCompatTextView maxText, AppCompatTextView minText,
      AppCompatTextView hintText, AppCompatTextView errorText, AppCompatTextView footerText) {
    // Must run before the fields are set; its three arguments pass to ViewDataBinding as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
    this.sectionSix = sectionSix;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.smokingList = smokingList;
    this.drinkingList = drinkingList;
    this.hobbiesList = hobbiesList;
    this.dietList = dietList;
    this.childrenList = childrenList;
    this.livingList = livingList;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.helpText = helpText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.maxText = maxText;
    this.minText = minText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.footerText = footerText;
  }

  public static FragmentProfileEditLifestyleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProfileEditLifestyleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated view joins root; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<FragmentProfileEditLifestyleBinding>inflateInternal(inflater, com.innovate.KoreaSocial.R.layout.fragment_profile_edit_lifestyle, root, attachToRoot, component);
  }
}
