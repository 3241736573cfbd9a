/*
 * Declares typed, final references to the 17 views of an online feed card with video, including a
 * player view, its card, a thumbnail and an online indicator view. A mapping subclass passes in
 * every reference through the protected constructor, and each field is assigned once. Only layout
 * references are held here, with no variables or listeners.
 */
package com.mingle.twine.databinding;

import android.view.View;

public abstract class ViewFeedOnlineVideoBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The outer root card; the mapping subclass passes it from slot 0.
     */
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.FrameLayout hiAnimationParent;
    public final android.widget.ImageView icHiAnimation;
    public final android.widget.ImageView imgLike;
    public final android.widget.ImageView imgMessage;
    public final android.widget.ImageView imgPlay;
    public final android.widget.ImageView imgSayHi;
    public final android.widget.ImageView imgVerified;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutActionButtons;
    public final com.airbnb.lottie.LottieAnimationView lottieHiAnimation;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final android.view.View onlineView;
    public final android.widget.ImageView thumbnail;
    public final android.widget.TextView tvLocation;
    public final android.widget.TextView tvMeetScore;
    public final android.widget.TextView tvName;
    /**
     * The card around the player, separate from the root cardView; it is taken from slot 1.
     */
    public final androidx.cardview.widget.CardView videoCard;
    /**
     * ExoPlayer's StyledPlayerView, taken from slot 2. This class only keeps the reference and
     * does not attach a player to it.
     */
    public final com.google.android.exoplayer2.ui.StyledPlayerView videoPlayer;

  /**
   * Parameters are in alphabetical order, while slots follow the layout, so a subclass must pair
   * each parameter with the slot of its id.
   */
  protected ViewFeedOnlineVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.FrameLayout hiAnimationParent
        , android.widget.ImageView icHiAnimation
        , android.widget.ImageView imgLike
        , android.widget.ImageView imgMessage
        , android.widget.ImageView imgPlay
        , android.widget.ImageView imgSayHi
        , android.widget.ImageView imgVerified
        , androidx.constraintlayout.widget.ConstraintLayout layoutActionButtons
        , com.airbnb.lottie.LottieAnimationView lottieHiAnimation
        , android.view.View onlineView
        , android.widget.ImageView thumbnail
        , android.widget.TextView tvLocation
        , android.widget.TextView tvMeetScore
        , android.widget.TextView tvName
        , androidx.cardview.widget.CardView videoCard
        , com.google.android.exoplayer2.ui.StyledPlayerView videoPlayer
        ) {
    // The superclass is built first so the final view fields are set on an initialized binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.hiAnimationParent = hiAnimationParent;
    this.icHiAnimation = icHiAnimation;
    this.imgLike = imgLike;
    this.imgMessage = imgMessage;
    this.imgPlay = imgPlay;
    this.imgSayHi = imgSayHi;
    this.imgVerified = imgVerified;
    this.layoutActionButtons = layoutActionButtons;
    this.lottieHiAnimation = lottieHiAnimation;
    this.onlineView = onlineView;
    this.thumbnail = thumbnail;
    this.tvLocation = tvLocation;
    this.tvMeetScore = tvMeetScore;
    this.tvName = tvName;
    this.videoCard = videoCard;
    this.videoPlayer = videoPlayer;
  }

}
