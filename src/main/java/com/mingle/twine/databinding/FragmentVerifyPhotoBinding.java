package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Typed view holder for the photo verification layout. It declares three photo cards but only two
 * RoundedImageView photos.
 */
public abstract class FragmentVerifyPhotoBinding extends ViewDataBinding {
  public final Button submitButton;

  public final Button retakeButton;

  public final CardView photoCardOne;

  public final CardView photoCardTwo;

  public final CardView photoCardThree;

  /**
   * A Guideline is a layout helper with no drawing of its own. It is exposed only so that its
   * position can be adjusted.
   */
  public final Guideline guideline;

  public final RoundedImageView photoOne;

  public final RoundedImageView photoTwo;

  public final ImageView overlayIcon;

  public final ImageView checkIcon;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  public final TextView titleText;

  public final TextView descriptionText;

  public final TextView instructionOne;

  public final TextView instructionTwo;

  public final TextView instructionThree;

  public final TextView stepText;

  public final TextView statusText;

  public final TextView actionText;

  /**
   * Parameters are assigned by position. The three cards, the two photos and the several TextViews
   * all share types, so their order must match the field list.
   */
  protected FragmentVerifyPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, Button retakeButton, CardView photoCardOne, CardView photoCardTwo,
      CardView photoCardThree, Guideline guideline, RoundedImageView photoOne,
      RoundedImageView photoTwo, ImageView overlayIcon, ImageView checkIcon,
      ConstraintLayout contentLayout, ConstraintLayout footerLayout, TextView titleText,
      TextView descriptionText, TextView instructionOne, TextView instructionTwo,
      TextView instructionThree, TextView stepText, TextView statusText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.retakeButton = retakeButton;
    this.photoCardOne = photoCardOne;
    this.photoCardTwo = photoCardTwo;
    this.photoCardThree = photoCardThree;
    this.guideline = guideline;
    this.photoOne = photoOne;
    this.photoTwo = photoTwo;
    this.overlayIcon = overlayIcon;
    this.checkIcon = checkIcon;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.instructionOne = instructionOne;
    this.instructionTwo = instructionTwo;
    this.instructionThree = instructionThree;
    this.stepText = stepText;
    this.statusText = statusText;
    this.actionText = actionText;
  }

  /**
   * Inflates with the default component, which may be null.
   */
  public static FragmentVerifyPhotoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot follows LayoutInflater. When it is false, the caller adds the returned root view
   * itself.
   */
  public static FragmentVerifyPhotoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Binds the fragment_verify_photo layout from the com.innovate.KoreaSocial R class.
    return ViewDataBinding.<FragmentVerifyPhotoBinding>inflateInternal(inflater, com.innovate.KoreaSocial.R.layout.fragment_verify_photo, root, attachToRoot, component);
  }
}
