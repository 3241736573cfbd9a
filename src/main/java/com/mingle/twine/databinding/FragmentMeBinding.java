/*
 * Keeps typed references to the views in the fragment_me layout, so screen code reaches them as
 * fields instead of looking them up. The protected constructor first hands the binding component,
 * root view and local field count to ViewDataBinding. It then stores each view in a public final
 * field, so the references stay fixed for the binding's life. The two static inflate overloads
 * form a chain: the three-argument form supplies DataBindingUtil's default component, and the
 * four-argument form passes the layout id to ViewDataBinding.inflateInternal, which inflates the
 * layout and returns the typed binding.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mingle.twine.views.customviews.CircularProgressBar;
import com.mingle.twine.views.customviews.LockableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract with a protected constructor, so only a subclass can build an instance; outside code
 * gets one through inflate.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
  /**
   * Typed as the app's own CircularProgressBar rather than the platform ProgressBar, so callers
   * use that class's API.
   */
  public final CircularProgressBar progressBar;

  public final FloatingActionButton floatingActionButton;

  public final LinearLayout linearLayout;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout profileLayout;

  public final ConstraintLayout photosLayout;

  public final ConstraintLayout verifyLayout;

  public final ConstraintLayout settingsLayout;

  public final ConstraintLayout premiumLayout;

  public final ConstraintLayout logoutLayout;

  public final CardView cardView;

  /**
   * Ten icons named only by position, firstIcon through tenthIcon; the names do not say which row
   * each belongs to, so check the layout before changing one.
   */
  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  public final ImageView fifthIcon;

  public final ImageView sixthIcon;

  public final ImageView seventhIcon;

  public final ImageView eighthIcon;

  public final ImageView ninthIcon;

  public final ImageView tenthIcon;

  /**
   * CircleImageView comes from the hdodenhof library and extends ImageView, so ordinary ImageView
   * calls such as setImageBitmap work on it.
   */
  public final CircleImageView avatarImage;

  public final ImageView badgeIcon;

  public final FrameLayout frameContainer;

  public final ConstraintLayout contentLayout;

  public final View divider;

  public final ConstraintLayout scrollContentLayout;

  /**
   * The app's own LockableScrollView rather than a platform ScrollView; any locking behaviour
   * lives in that class.
   */
  public final LockableScrollView lockableScrollView;

  public final SwitchCompat swLimitMessage;

  public final SwitchCompat swPublicProfile;

  public final TextView nameText;

  public final TextView ageText;

  public final TextView heightText;

  public final TextView bodyTypeText;

  public final TextView ethnicityText;

  public final TextView religionText;

  public final TextView educationText;

  public final TextView occupationText;

  public final TextView languageText;

  public final TextView locationText;

  public final TextView statusText;

  public final TextView aboutText;

  public final TextView interestsText;

  public final TextView goalText;

  /**
   * Unlike most text fields here, this one is an AppCompatTextView, so AppCompat-only methods are
   * available on it without a cast; verifiedText below is typed the same way.
   */
  public final AppCompatTextView premiumBadgeText;

  public final TextView rankText;

  public final AppCompatTextView verifiedText;

  public final TextView followersText;

  public final TextView followingText;

  public final TextView tvGetCoinsBadge;

  /**
   * Every view is passed by position, and many neighbouring parameters share a type, so swapping
   * two ImageView or TextView arguments still compiles but binds a field to the wrong view; keep
   * the argument order in step with any subclass that calls this.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressBar progressBar, FloatingActionButton floatingActionButton,
      LinearLayout linearLayout, ConstraintLayout topLayout, ConstraintLayout profileLayout,
      ConstraintLayout photosLayout, ConstraintLayout verifyLayout,
      ConstraintLayout settingsLayout, ConstraintLayout premiumLayout,
      ConstraintLayout logoutLayout, CardView cardView, ImageView firstIcon, ImageView secondIcon,
      ImageView thirdIcon, ImageView fourthIcon, ImageView fifthIcon, ImageView sixthIcon,
      ImageView seventhIcon, ImageView eighthIcon, ImageView ninthIcon, ImageView tenthIcon,
      CircleImageView avatarImage, ImageView badgeIcon, FrameLayout frameContainer,
      ConstraintLayout contentLayout, View divider, ConstraintLayout scrollContentLayout,
      LockableScrollView lockableScrollView, SwitchCompat swLimitMessage,
      SwitchCompat swPublicProfile, TextView nameText, TextView ageText, TextView heightText,
      TextView bodyTypeText, TextView ethnicityText, TextView religionText, TextView educationText,
      TextView occupationText, TextView languageText, TextView locationText, TextView statusText,
      TextView aboutText, TextView interestsText, TextView goalText,
      AppCompatTextView premiumBadgeText, TextView rankText, AppCompatTextView verifiedText,
      TextView followersText, TextView followingText, TextView tvGetCoinsBadge) {
    // Java requires the super call first, and none of the view fields are set until it returns;
    // the three leading arguments go to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.floatingActionButton = floatingActionButton;
    this.linearLayout = linearLayout;
    this.topLayout = topLayout;
    this.profileLayout = profileLayout;
    this.photosLayout = photosLayout;
    this.verifyLayout = verifyLayout;
    this.settingsLayout = settingsLayout;
    this.premiumLayout = premiumLayout;
    this.logoutLayout = logoutLayout;
    this.cardView = cardView;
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
    this.avatarImage = avatarImage;
    this.badgeIcon = badgeIcon;
    this.frameContainer = frameContainer;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.scrollContentLayout = scrollContentLayout;
    this.lockableScrollView = lockableScrollView;
    this.swLimitMessage = swLimitMessage;
    this.swPublicProfile = swPublicProfile;
    this.nameText = nameText;
    this.ageText = ageText;
    this.heightText = heightText;
    this.bodyTypeText = bodyTypeText;
    this.ethnicityText = ethnicityText;
    this.religionText = religionText;
    this.educationText = educationText;
    this.occupationText = occupationText;
    this.languageText = languageText;
    this.locationText = locationText;
    this.statusText = statusText;
    this.aboutText = aboutText;
    this.interestsText = interestsText;
    this.goalText = goalText;
    this.premiumBadgeText = premiumBadgeText;
    this.rankText = rankText;
    this.verifiedText = verifiedText;
    this.followersText = followersText;
    this.followingText = followingText;
    this.tvGetCoinsBadge = tvGetCoinsBadge;
  }

  public static FragmentMeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the component DataBindingUtil holds as its default, which is null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id comes from a fully qualified R class outside this binding's package. With
    // attachToRoot true the inflated view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, com.innovate.KoreaSocial.R.layout.fragment_me, root, attachToRoot, component);
  }
}
