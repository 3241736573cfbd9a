/*
 * Declares the encounter screen's binding. It has public final fields for the continue button, the
 * zodiac and personality cards with their texts, switches and buttons, the scroll view, the inner
 * constraint layout, the root and the included public-profile-required binding, plus a protected
 * EncounterViewModel slot. Subclasses fill the fields through the protected constructor and
 * implement setViewModel, while getViewModel reads the stored model back. The inflate overloads
 * inflate R.layout.layout_encounter_fragment, the shorter one using the default binding component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.viewmodels.EncounterViewModel;

public abstract class LayoutEncounterFragmentBinding extends ViewDataBinding {
  public final AppCompatTextView btnContinue;

  public final AppCompatTextView btnEncounterPersonality;

  public final AppCompatTextView btnEncounterZodiac;

  public final ConstraintLayout clEncounter;

  public final CardView cvPersonality;

  public final CardView cvZodiac;

  public final AppCompatImageView ivQuestionMark;

  /**
   * This holds the layout's root view. The subclass refers to it as this.root because its
   * constructor parameter is also named root.
   */
  public final ConstraintLayout root;

  /**
   * This is the nested binding of the included layout. Its views are reached through it rather
   * than through fields of this class.
   */
  public final LayoutPublicProfileRequiredBinding publicProfileRequired;

  public final ScrollView svEncounterContent;

  public final SwitchCompat swPersonality;

  public final SwitchCompat swZodiac;

  public final AppCompatTextView tvEncounterDescription;

  public final AppCompatTextView tvPersonality;

  public final AppCompatTextView tvPersonalityDescription;

  public final AppCompatTextView tvSelectCategory;

  public final AppCompatTextView tvZodiac;

  public final AppCompatTextView tvZodiacDescription;

  /**
   * This is written only by the subclass's setViewModel and stays null until then.
   */
  protected EncounterViewModel mViewModel;

  /**
   * The subclass passes arguments by position, and nine of them share the AppCompatTextView type.
   * A reordering would still compile but would attach the wrong views to these fields.
   */
  protected LayoutEncounterFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnContinue, AppCompatTextView btnEncounterPersonality,
      AppCompatTextView btnEncounterZodiac, ConstraintLayout clEncounter, CardView cvPersonality,
      CardView cvZodiac, AppCompatImageView ivQuestionMark, ConstraintLayout root,
      LayoutPublicProfileRequiredBinding publicProfileRequired, ScrollView svEncounterContent,
      SwitchCompat swPersonality, SwitchCompat swZodiac, AppCompatTextView tvEncounterDescription,
      AppCompatTextView tvPersonality, AppCompatTextView tvPersonalityDescription,
      AppCompatTextView tvSelectCategory, AppCompatTextView tvZodiac,
      AppCompatTextView tvZodiacDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.btnEncounterPersonality = btnEncounterPersonality;
    this.btnEncounterZodiac = btnEncounterZodiac;
    this.clEncounter = clEncounter;
    this.cvPersonality = cvPersonality;
    this.cvZodiac = cvZodiac;
    this.ivQuestionMark = ivQuestionMark;
    this.root = root;
    this.publicProfileRequired = publicProfileRequired;
    this.svEncounterContent = svEncounterContent;
    this.swPersonality = swPersonality;
    this.swZodiac = swZodiac;
    this.tvEncounterDescription = tvEncounterDescription;
    this.tvPersonality = tvPersonality;
    this.tvPersonalityDescription = tvPersonalityDescription;
    this.tvSelectCategory = tvSelectCategory;
    this.tvZodiac = tvZodiac;
    this.tvZodiacDescription = tvZodiacDescription;
  }

  /**
   * This is abstract so each implementation decides how a new model is applied; the shown
   * implementation only stores it.
   */
  public abstract void setViewModel(EncounterViewModel viewModel);

  public EncounterViewModel getViewModel() {
    return mViewModel;
  }

  public static LayoutEncounterFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static LayoutEncounterFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.layout_encounter_fragment, root, attachToRoot, component);
  }
}
