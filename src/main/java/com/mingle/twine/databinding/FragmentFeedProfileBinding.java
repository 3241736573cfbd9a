/*
 * Declares the base binding for the feed profile layout, with one public final reference for each
 * id-bearing view. A subclass such as FragmentFeedProfileBindingImpl finds the views and passes
 * them through the protected constructor. That constructor stores each view in its field once, so
 * the references stay fixed for the binding's lifetime. Callers get an instance from the static
 * inflate methods, which inflate R.layout.fragment_feed_profile and return the binding created for
 * it. Most profile attributes come as a CardView, a TextView label and a content view that is
 * either a TextView or a RecyclerView.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.views.customviews.DotsIndicator;
import com.mingle.twine.views.standalonescrollbar.StandaloneScrollBar;
import com.mingle.twine.views.standalonescrollbar.view.ScrollView2;

/**
 * Base binding for fragment_feed_profile. The Impl class fills in its views.
 */
public abstract class FragmentFeedProfileBinding extends ViewDataBinding {
  public final CardView aboutMeCard;

  public final TextView aboutMeTextView;

  public final CardView bodyTypeCard;

  /**
   * This field is typed RecyclerView, as are most of the other ...TextView fields. Only
   * aboutMeTextView, heightTextView, lookingForTextView, professionTextView and religionTextView
   * are real TextViews, so only those accept setText without a cast.
   */
  public final RecyclerView bodyTypeTextView;

  public final ImageView btnFlag;

  public final ImageView closeButton;

  public final CardView dietaryPreferenceCard;

  public final RecyclerView dietaryPreferenceTextView;

  /**
   * divider1 to divider3 and lineMiddle are plain View references, so only View methods such as
   * setVisibility apply to them without a cast.
   */
  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final CardView drinkCard;

  public final RecyclerView drinkTextView;

  public final CardView educationCard;

  public final RecyclerView educationTextView;

  public final CardView ethnicityCard;

  public final RecyclerView ethnicityTextView;

  public final CardView exerciseCard;

  public final RecyclerView exerciseTextView;

  public final CardView haveChildrenCard;

  public final RecyclerView haveChildrenTextView;

  public final CardView heightCard;

  public final TextView heightTextView;

  public final CardView hereForCard;

  public final RecyclerView hereForTextView;

  /**
   * hiProfile is an ImageView, like btnFlag, closeButton, nextMedia, prevMedia and the two
   * verified symbols. This class attaches no listeners or images to any of them, so callers must
   * set those.
   */
  public final ImageView hiProfile;

  public final CardView interestedInCard;

  public final RecyclerView interestedInTextView;

  public final TextView labelAboutMe;

  public final TextView labelBodyType;

  public final TextView labelDietaryPreference;

  public final TextView labelDrink;

  public final TextView labelEducation;

  public final TextView labelEthnicity;

  public final TextView labelExercise;

  public final TextView labelHaveChildren;

  public final TextView labelHeightUnit;

  public final TextView labelHereFor;

  /**
   * labelInstagram has no matching card or content field in this class.
   */
  public final TextView labelInstagram;

  public final TextView labelInterestedIn;

  public final TextView labelLanguagesIKnow;

  public final TextView labelLookingFor;

  public final TextView labelLoveLanguages;

  public final TextView labelMaritalStatus;

  public final TextView labelPersonalityType;

  public final TextView labelPetType;

  public final TextView labelProfession;

  public final TextView labelReligion;

  public final TextView labelSleepingHabits;

  public final TextView labelSmoke;

  public final TextView labelWantChildren;

  public final TextView labelZodiac;

  public final RecyclerView languageTextView;

  public final CardView languagesIKnowCard;

  public final View lineMiddle;

  public final CardView lookingForCard;

  public final TextView lookingForTextView;

  public final CardView loveLanguagesCard;

  public final RecyclerView loveLanguagesTextView;

  public final CardView maritalStatusCard;

  public final RecyclerView maritalStatusTextView;

  public final ImageView nextMedia;

  public final CardView personalityTypeCard;

  public final RecyclerView personalityTypeTextView;

  public final CardView petTypeCard;

  public final RecyclerView petTypeTextView;

  public final ImageView prevMedia;

  public final CardView professionCard;

  public final TextView professionTextView;

  /**
   * promptsTextView and tagsTextView are RecyclerViews with no card or label fields of their own.
   */
  public final RecyclerView promptsTextView;

  public final CardView religionCard;

  public final TextView religionTextView;

  /**
   * StandaloneScrollBar and ScrollView2 are project view types. This class only holds the
   * references and wires nothing between scrollBar and svProfile.
   */
  public final StandaloneScrollBar scrollBar;

  public final CardView sleepingHabitsCard;

  public final RecyclerView sleepingHabitsTextView;

  public final CardView smokeCard;

  public final RecyclerView smokeTextView;

  public final ScrollView2 svProfile;

  public final RecyclerView tagsTextView;

  /**
   * The three block titles are TextViews with no card. In the Impl mapping each one takes the slot
   * just before the first card that follows it: 19, 27 and 72.
   */
  public final TextView tvLifestyleBlockTitle;

  public final TextView tvLoveBlockTitle;

  public final TextView tvPhysicalBlockTitle;

  public final TextView userLocation;

  public final TextView userLocationLabel;

  public final TextView userName;

  /**
   * userNameVerifiedSymbol and userStatusVerifiedSymbol are separate ImageViews, so each can be
   * shown or hidden on its own.
   */
  public final ImageView userNameVerifiedSymbol;

  /**
   * userPhotoDots and userPhotos are held independently; this class does not connect the
   * DotsIndicator to the ViewPager2.
   */
  public final DotsIndicator userPhotoDots;

  public final ViewPager2 userPhotos;

  public final TextView userStatus;

  public final ImageView userStatusVerifiedSymbol;

  public final CardView wantChildrenCard;

  public final RecyclerView wantChildrenTextView;

  public final CardView zodiacCard;

  public final RecyclerView zodiacTextView;

  /**
   * Parameters run in alphabetical order of field name, and a subclass must pass views in exactly
   * this order. Many neighbours share a type, so swapping two TextView or RecyclerView arguments
   * still compiles but binds the wrong view. FragmentFeedProfileBindingImpl passes 0 for
   * _localFieldCount because it observes no fields.
   */
  protected FragmentFeedProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView aboutMeCard, TextView aboutMeTextView, CardView bodyTypeCard,
      RecyclerView bodyTypeTextView, ImageView btnFlag, ImageView closeButton,
      CardView dietaryPreferenceCard, RecyclerView dietaryPreferenceTextView, View divider1,
      View divider2, View divider3, CardView drinkCard, RecyclerView drinkTextView,
      CardView educationCard, RecyclerView educationTextView, CardView ethnicityCard,
      RecyclerView ethnicityTextView, CardView exerciseCard, RecyclerView exerciseTextView,
      CardView haveChildrenCard, RecyclerView haveChildrenTextView, CardView heightCard,
      TextView heightTextView, CardView hereForCard, RecyclerView hereForTextView,
      ImageView hiProfile, CardView interestedInCard, RecyclerView interestedInTextView,
      TextView labelAboutMe, TextView labelBodyType, TextView labelDietaryPreference,
      TextView labelDrink, TextView labelEducation, TextView labelEthnicity, TextView labelExercise,
      TextView labelHaveChildren, TextView labelHeightUnit, TextView labelHereFor,
      TextView labelInstagram, TextView labelInterestedIn, TextView labelLanguagesIKnow,
      TextView labelLookingFor, TextView labelLoveLanguages, TextView labelMaritalStatus,
      TextView labelPersonalityType, TextView labelPetType, TextView labelProfession,
      TextView labelReligion, TextView labelSleepingHabits, TextView labelSmoke,
      TextView labelWantChildren, TextView labelZodiac, RecyclerView languageTextView,
      CardView languagesIKnowCard, View lineMiddle, CardView lookingForCard,
      TextView lookingForTextView, CardView loveLanguagesCard, RecyclerView loveLanguagesTextView,
      CardView maritalStatusCard, RecyclerView maritalStatusTextView, ImageView nextMedia,
      CardView personalityTypeCard, RecyclerView personalityTypeTextView, CardView petTypeCard,
      RecyclerView petTypeTextView, ImageView prevMedia, CardView professionCard,
      TextView professionTextView, RecyclerView promptsTextView, CardView religionCard,
      TextView religionTextView, StandaloneScrollBar scrollBar, CardView sleepingHabitsCard,
      RecyclerView sleepingHabitsTextView, CardView smokeCard, RecyclerView smokeTextView,
      ScrollView2 svProfile, RecyclerView tagsTextView, TextView tvLifestyleBlockTitle,
      TextView tvLoveBlockTitle, TextView tvPhysicalBlockTitle, TextView userLocation,
      TextView userLocationLabel, TextView userName, ImageView userNameVerifiedSymbol,
      DotsIndicator userPhotoDots, ViewPager2 userPhotos, TextView userStatus,
      ImageView userStatusVerifiedSymbol, CardView wantChildrenCard,
      RecyclerView wantChildrenTextView, CardView zodiacCard, RecyclerView zodiacTextView) {
    // Java requires the superclass constructor first, so the component, root and local field count
    // are recorded before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is assigned exactly once from the parameter of the same name. Adding a
    // field means adding a parameter here and an argument at the matching position in every
    // subclass call.
    this.aboutMeCard = aboutMeCard;
    this.aboutMeTextView = aboutMeTextView;
    this.bodyTypeCard = bodyTypeCard;
    this.bodyTypeTextView = bodyTypeTextView;
    this.btnFlag = btnFlag;
    this.closeButton = closeButton;
    this.dietaryPreferenceCard = dietaryPreferenceCard;
    this.dietaryPreferenceTextView = dietaryPreferenceTextView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.drinkCard = drinkCard;
    this.drinkTextView = drinkTextView;
    this.educationCard = educationCard;
    this.educationTextView = educationTextView;
    this.ethnicityCard = ethnicityCard;
    this.ethnicityTextView = ethnicityTextView;
    this.exerciseCard = exerciseCard;
    this.exerciseTextView = exerciseTextView;
    this.haveChildrenCard = haveChildrenCard;
    this.haveChildrenTextView = haveChildrenTextView;
    this.heightCard = heightCard;
    this.heightTextView = heightTextView;
    this.hereForCard = hereForCard;
    this.hereForTextView = hereForTextView;
    this.hiProfile = hiProfile;
    this.interestedInCard = interestedInCard;
    this.interestedInTextView = interestedInTextView;
    this.labelAboutMe = labelAboutMe;
    this.labelBodyType = labelBodyType;
    this.labelDietaryPreference = labelDietaryPreference;
    this.labelDrink = labelDrink;
    this.labelEducation = labelEducation;
    this.labelEthnicity = labelEthnicity;
    this.labelExercise = labelExercise;
    this.labelHaveChildren = labelHaveChildren;
    this.labelHeightUnit = labelHeightUnit;
    this.labelHereFor = labelHereFor;
    this.labelInstagram = labelInstagram;
    this.labelInterestedIn = labelInterestedIn;
    this.labelLanguagesIKnow = labelLanguagesIKnow;
    this.labelLookingFor = labelLookingFor;
    this.labelLoveLanguages = labelLoveLanguages;
    this.labelMaritalStatus = labelMaritalStatus;
    this.labelPersonalityType = labelPersonalityType;
    this.labelPetType = labelPetType;
    this.labelProfession = labelProfession;
    this.labelReligion = labelReligion;
    this.labelSleepingHabits = labelSleepingHabits;
    this.labelSmoke = labelSmoke;
    this.labelWantChildren = labelWantChildren;
    this.labelZodiac = labelZodiac;
    this.languageTextView = languageTextView;
    this.languagesIKnowCard = languagesIKnowCard;
    this.lineMiddle = lineMiddle;
    this.lookingForCard = lookingForCard;
    this.lookingForTextView = lookingForTextView;
    this.loveLanguagesCard = loveLanguagesCard;
    this.loveLanguagesTextView = loveLanguagesTextView;
    this.maritalStatusCard = maritalStatusCard;
    this.maritalStatusTextView = maritalStatusTextView;
    this.nextMedia = nextMedia;
    this.personalityTypeCard = personalityTypeCard;
    this.personalityTypeTextView = personalityTypeTextView;
    this.petTypeCard = petTypeCard;
    this.petTypeTextView = petTypeTextView;
    this.prevMedia = prevMedia;
    this.professionCard = professionCard;
    this.professionTextView = professionTextView;
    this.promptsTextView = promptsTextView;
    this.religionCard = religionCard;
    this.religionTextView = religionTextView;
    this.scrollBar = scrollBar;
    this.sleepingHabitsCard = sleepingHabitsCard;
    this.sleepingHabitsTextView = sleepingHabitsTextView;
    this.smokeCard = smokeCard;
    this.smokeTextView = smokeTextView;
    // svProfile is the ScrollView2 from slot 1 in the Impl mapping, not the layout root; the Impl
    // keeps the root separately as a LinearLayout.
    this.svProfile = svProfile;
    this.tagsTextView = tagsTextView;
    this.tvLifestyleBlockTitle = tvLifestyleBlockTitle;
    this.tvLoveBlockTitle = tvLoveBlockTitle;
    this.tvPhysicalBlockTitle = tvPhysicalBlockTitle;
    this.userLocation = userLocation;
    this.userLocationLabel = userLocationLabel;
    this.userName = userName;
    this.userNameVerifiedSymbol = userNameVerifiedSymbol;
    this.userPhotoDots = userPhotoDots;
    this.userPhotos = userPhotos;
    this.userStatus = userStatus;
    this.userStatusVerifiedSymbol = userStatusVerifiedSymbol;
    this.wantChildrenCard = wantChildrenCard;
    this.wantChildrenTextView = wantChildrenTextView;
    this.zodiacCard = zodiacCard;
    this.zodiacTextView = zodiacTextView;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), so a component set globally through
   * DataBindingUtil also applies to bindings inflated here.
   */
  public static FragmentFeedProfileBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentFeedProfileBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout into root as LayoutInflater does and returns the binding
    // created for it. When attachToRoot is false, root only supplies layout parameters, and the
    // caller must add the returned root view itself.
    return inflateInternal(inflater, R.layout.fragment_feed_profile, root, attachToRoot, component);
  }
}
