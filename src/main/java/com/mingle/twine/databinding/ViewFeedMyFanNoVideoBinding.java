/*
 * Holds final references to the thirteen views of a card that combines a thumbnail, imgPlay,
 * imgVerified and three text views with a ConstraintLayout named layoutActionButtons. It also
 * holds three more images (imgMessage, imgSayHi, imgLike), a LottieAnimationView and an
 * AppCompatImageView. A subclass finds and casts the views, and this class keeps them for callers.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ViewFeedMyFanNoVideoBinding extends ViewDataBinding {
  public final CardView cardRoot;

  public final ImageView imgLike;

  public final ImageView imgMessage;

  public final ImageView imgPlay;

  public final ImageView imgSayHi;

  public final ImageView imgVerified;

  public final AppCompatImageView ivLikeSource;

  public final ConstraintLayout layoutActionButtons;

  /**
   * A Lottie animation view; the binding only exposes it and never starts or changes an animation.
   */
  public final LottieAnimationView lottieHiAnimation;

  public final ImageView thumbnail;

  public final TextView tvLocation;

  public final TextView tvMeetScore;

  public final TextView tvName;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observable-field listeners
   * by it; the implementation passes 0.
   */
  protected ViewFeedMyFanNoVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, ImageView imgLike, ImageView imgMessage, ImageView imgPlay,
      ImageView imgSayHi, ImageView imgVerified, AppCompatImageView ivLikeSource,
      ConstraintLayout layoutActionButtons, LottieAnimationView lottieHiAnimation,
      ImageView thumbnail, TextView tvLocation, TextView tvMeetScore, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.imgLike = imgLike;
    this.imgMessage = imgMessage;
    this.imgPlay = imgPlay;
    this.imgSayHi = imgSayHi;
    this.imgVerified = imgVerified;
    this.ivLikeSource = ivLikeSource;
    this.layoutActionButtons = layoutActionButtons;
    this.lottieHiAnimation = lottieHiAnimation;
    this.thumbnail = thumbnail;
    this.tvLocation = tvLocation;
    this.tvMeetScore = tvMeetScore;
    this.tvName = tvName;
  }
}
