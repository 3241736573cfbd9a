/*
 * Declares typed, final references to the 13 views of an online feed card with a photo, so callers
 * can reach each view without looking it up. A mapping subclass builds all of them from one
 * inflated layout and passes them through the protected constructor, which assigns each field
 * once. The class keeps no other state.
 */
package com.mingle.twine.databinding;

import android.view.View;

public abstract class ViewFeedOnlinePhotoBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The root card of the layout, taken from slot 0 of the bindings array.
     */
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.FrameLayout hiAnimationParent;
    public final android.widget.ImageView icHiAnimation;
    /**
     * The photo view; in the mapping subclass it is slot 1, the first view id in its table.
     */
    public final android.widget.ImageView imgFeed;
    public final android.widget.ImageView imgLike;
    public final android.widget.ImageView imgMessage;
    public final android.widget.ImageView imgSayHi;
    public final android.widget.ImageView imgVerified;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutActionButtons;
    public final com.airbnb.lottie.LottieAnimationView lottieHiAnimation;
    public final android.widget.TextView tvLocation;
    public final android.widget.TextView tvMeetScore;
    public final android.widget.TextView tvName;

  /**
   * Parameters are in alphabetical order, so the caller must choose the matching array slot for
   * each one rather than passing the slots in sequence.
   */
  protected ViewFeedOnlinePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.FrameLayout hiAnimationParent
        , android.widget.ImageView icHiAnimation
        , android.widget.ImageView imgFeed
        , android.widget.ImageView imgLike
        , android.widget.ImageView imgMessage
        , android.widget.ImageView imgSayHi
        , android.widget.ImageView imgVerified
        , androidx.constraintlayout.widget.ConstraintLayout layoutActionButtons
        , com.airbnb.lottie.LottieAnimationView lottieHiAnimation
        , android.widget.TextView tvLocation
        , android.widget.TextView tvMeetScore
        , android.widget.TextView tvName
        ) {
    // ViewDataBinding must be initialized before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.hiAnimationParent = hiAnimationParent;
    this.icHiAnimation = icHiAnimation;
    this.imgFeed = imgFeed;
    this.imgLike = imgLike;
    this.imgMessage = imgMessage;
    this.imgSayHi = imgSayHi;
    this.imgVerified = imgVerified;
    this.layoutActionButtons = layoutActionButtons;
    this.lottieHiAnimation = lottieHiAnimation;
    this.tvLocation = tvLocation;
    this.tvMeetScore = tvMeetScore;
    this.tvName = tvName;
  }

}
