/*
 * Holds final references to the fifteen views of a card that adds a video area to the card with
 * action images. The video area is a second CardView, videoCard, and an ExoPlayer
 * StyledPlayerView, next to the thumbnail, imgPlay, imgVerified, three text views,
 * layoutActionButtons, three action images, a Lottie view and an AppCompatImageView. Callers get
 * each view through a public final field. The constructor only forwards the field count to
 * ViewDataBinding and stores the views it is given.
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
import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class ViewFeedMyFanVideoBinding extends ViewDataBinding {
  public final CardView cardRoot;

  public final ImageView imgLike;

  public final ImageView imgMessage;

  public final ImageView imgPlay;

  public final ImageView imgSayHi;

  public final ImageView imgVerified;

  public final AppCompatImageView ivLikeSource;

  public final ConstraintLayout layoutActionButtons;

  public final LottieAnimationView lottieHiAnimation;

  public final ImageView thumbnail;

  public final TextView tvLocation;

  public final TextView tvMeetScore;

  public final TextView tvName;

  /**
   * A second CardView beside the root cardRoot; it arrives as the next-to-last constructor
   * argument, after tvName.
   */
  public final CardView videoCard;

  /**
   * ExoPlayer's StyledPlayerView; the binding only stores it, so attaching and releasing a player
   * falls to code that uses this binding.
   */
  public final StyledPlayerView videoPlayer;

  protected ViewFeedMyFanVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, ImageView imgLike, ImageView imgMessage, ImageView imgPlay,
      ImageView imgSayHi, ImageView imgVerified, AppCompatImageView ivLikeSource,
      ConstraintLayout layoutActionButtons, LottieAnimationView lottieHiAnimation,
      ImageView thumbnail, TextView tvLocation, TextView tvMeetScore, TextView tvName,
      CardView videoCard, StyledPlayerView videoPlayer) {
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
    this.videoCard = videoCard;
    this.videoPlayer = videoPlayer;
  }
}
