/*
 * Declares typed, final references to the 14 views of an online feed card without video, so
 * callers can reach each view without looking it up. The subclass that maps the inflated layout
 * supplies every reference through the protected constructor, and each field is assigned there
 * exactly once. Only the layout structure is held here; the constructor sets no variables and
 * attaches no listeners.
 */
package com.mingle.twine.databinding;

import android.view.View;

public abstract class ViewFeedOnlineNoVideoBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The root card of the layout; the mapping subclass passes it from slot 0 of its bindings
     * array.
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
    public final android.widget.ImageView thumbnail;
    public final android.widget.TextView tvLocation;
    public final android.widget.TextView tvMeetScore;
    public final android.widget.TextView tvName;

  /**
   * Parameters are in alphabetical order rather than layout order, so a subclass must match each
   * parameter to the slot for its view id. _localFieldCount sizes the observable field tracking in
   * ViewDataBinding.
   */
  protected ViewFeedOnlineNoVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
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
        , android.widget.ImageView thumbnail
        , android.widget.TextView tvLocation
        , android.widget.TextView tvMeetScore
        , android.widget.TextView tvName
        ) {
    // The superclass must be built before the final fields are set.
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
    this.thumbnail = thumbnail;
    this.tvLocation = tvLocation;
    this.tvMeetScore = tvMeetScore;
    this.tvName = tvName;
  }

}
