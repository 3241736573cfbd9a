/*
 * Holds final references to the twelve views of a card with one image, imgFeed, where the no-video
 * variant has thumbnail and imgPlay. It also holds layoutActionButtons, the imgMessage, imgSayHi
 * and imgLike images, a Lottie view, an AppCompatImageView, imgVerified and three text views. A
 * subclass supplies the cast views, and this class only stores them and forwards the field count.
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

public abstract class ViewFeedMyFanPhotoBinding extends ViewDataBinding {
  public final CardView cardRoot;

  /**
   * This variant has this image where the no-video variant has thumbnail and imgPlay.
   */
  public final ImageView imgFeed;

  public final ImageView imgLike;

  public final ImageView imgMessage;

  public final ImageView imgSayHi;

  public final ImageView imgVerified;

  /**
   * Typed as AppCompatImageView rather than ImageView, so the view in the layout must be of that
   * type or the subclass's cast fails.
   */
  public final AppCompatImageView ivLikeSource;

  public final ConstraintLayout layoutActionButtons;

  public final LottieAnimationView lottieHiAnimation;

  public final TextView tvLocation;

  public final TextView tvMeetScore;

  public final TextView tvName;

  protected ViewFeedMyFanPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, ImageView imgFeed, ImageView imgLike, ImageView imgMessage,
      ImageView imgSayHi, ImageView imgVerified, AppCompatImageView ivLikeSource,
      ConstraintLayout layoutActionButtons, LottieAnimationView lottieHiAnimation,
      TextView tvLocation, TextView tvMeetScore, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.imgFeed = imgFeed;
    this.imgLike = imgLike;
    this.imgMessage = imgMessage;
    this.imgSayHi = imgSayHi;
    this.imgVerified = imgVerified;
    this.ivLikeSource = ivLikeSource;
    this.layoutActionButtons = layoutActionButtons;
    this.lottieHiAnimation = lottieHiAnimation;
    this.tvLocation = tvLocation;
    this.tvMeetScore = tvMeetScore;
    this.tvName = tvName;
  }
}
