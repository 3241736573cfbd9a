/*
 * Binds a photo verification layout's views to public final fields: continue and take-photo
 * buttons, sample, small sample and taken photo cards with their images, two constraint layouts, a
 * guideline and several text views. The protected constructor passes three values to
 * ViewDataBinding first, then sets each field. The static inflate pair chains to
 * ViewDataBinding.inflateInternal with the fragment_verify_photo layout, and the short form adds
 * DataBindingUtil's default component.
 */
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

public abstract class FragmentVerifyPhotoBinding extends ViewDataBinding {
  public final Button btnContinue;

  public final Button btnTakePhoto;

  public final CardView layoutSamplePhoto;

  public final CardView layoutSamplePhotoSmall;

  public final CardView layoutTakenPhoto;

  /**
   * A Guideline only positions other views inside a ConstraintLayout and draws nothing, so moving
   * it shifts the views constrained to it.
   */
  public final Guideline guideline;

  /**
   * RoundedImageView comes from the makeramen library and extends ImageView, unlike
   * ivSamplePhotoSmall, which is a plain ImageView.
   */
  public final RoundedImageView ivSamplePhoto;

  public final RoundedImageView ivTakenPhoto;

  public final ImageView ivSamplePhotoSmall;

  public final ImageView checkIcon;

  public final ConstraintLayout layoutVerification;

  public final ConstraintLayout layoutVerified;

  public final TextView titleText;

  public final TextView tvStatusDescription;

  public final TextView instructionOne;

  public final TextView instructionTwo;

  public final TextView instructionThree;

  public final TextView tvDeleteAccount;

  public final TextView tvStatus;

  public final TextView tvLogout;

  /**
   * The arguments are positional with repeated types (several CardViews, ImageViews and
   * TextViews), so a swapped pair compiles but binds the wrong view.
   */
  protected FragmentVerifyPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, Button btnTakePhoto, CardView layoutSamplePhoto, CardView layoutSamplePhotoSmall,
      CardView layoutTakenPhoto, Guideline guideline, RoundedImageView ivSamplePhoto,
      RoundedImageView ivTakenPhoto, ImageView ivSamplePhotoSmall, ImageView checkIcon,
      ConstraintLayout layoutVerification, ConstraintLayout layoutVerified, TextView titleText,
      TextView tvStatusDescription, TextView instructionOne, TextView instructionTwo,
      TextView instructionThree, TextView tvDeleteAccount, TextView tvStatus, TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.btnTakePhoto = btnTakePhoto;
    this.layoutSamplePhoto = layoutSamplePhoto;
    this.layoutSamplePhotoSmall = layoutSamplePhotoSmall;
    this.layoutTakenPhoto = layoutTakenPhoto;
    this.guideline = guideline;
    this.ivSamplePhoto = ivSamplePhoto;
    this.ivTakenPhoto = ivTakenPhoto;
    this.ivSamplePhotoSmall = ivSamplePhotoSmall;
    this.checkIcon = checkIcon;
    this.layoutVerification = layoutVerification;
    this.layoutVerified = layoutVerified;
    this.titleText = titleText;
    this.tvStatusDescription = tvStatusDescription;
    this.instructionOne = instructionOne;
    this.instructionTwo = instructionTwo;
    this.instructionThree = instructionThree;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvStatus = tvStatus;
    this.tvLogout = tvLogout;
  }

  public static FragmentVerifyPhotoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVerifyPhotoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the view is added to root; with false, root is used for layout
    // parameters only.
    return ViewDataBinding.<FragmentVerifyPhotoBinding>inflateInternal(inflater, com.innovate.KoreaSocial.R.layout.fragment_verify_photo, root, attachToRoot, component);
  }
}
