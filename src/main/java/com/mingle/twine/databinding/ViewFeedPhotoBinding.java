/*
 * Declares the typed view fields for the feed photo card and the static entry points that inflate
 * its layout. Callers use inflate, which builds view_feed_photo through the data binding base
 * class. The returned binding's final fields point at the card, the photo, the name, meet-score
 * and location texts, the action buttons and the hi animation views. The fields are set once, in
 * the constructor, from views the subclass pulls out of the inflated tree.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.innovate.KoreaSocial.R;

/**
 * Base binding for view_feed_photo. The Impl class fills in its views.
 */
public abstract class ViewFeedPhotoBinding extends ViewDataBinding {
  public final CardView cardView;

  public final FrameLayout hiAnimationParent;

  public final ImageView icHiAnimation;

  public final ImageView imgFeed;

  public final ImageView imgLike;

  public final ImageView imgMessage;

  public final ImageView imgSayHi;

  public final ImageView imgVerified;

  public final ConstraintLayout layoutActionButtons;

  public final LottieAnimationView lottieHiAnimation;

  public final TextView tvLocation;

  public final TextView tvMeetScore;

  public final TextView tvName;

  /**
   * Arguments are positional, so the subclass's cast list must follow this exact order. Swapping
   * two views of the same type, such as imgLike and imgMessage, would still compile but would wire
   * the wrong view to each field.
   */
  protected ViewFeedPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, FrameLayout hiAnimationParent, ImageView icHiAnimation, ImageView imgFeed,
      ImageView imgLike, ImageView imgMessage, ImageView imgSayHi, ImageView imgVerified,
      ConstraintLayout layoutActionButtons, LottieAnimationView lottieHiAnimation,
      TextView tvLocation, TextView tvMeetScore, TextView tvName) {
    // _localFieldCount tells the base class how many observable fields to track. The subclass
    // passes 0.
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

  public static ViewFeedPhotoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewFeedPhotoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates view_feed_photo under root. When attachToRoot is true the new view is added to
    // root. Otherwise root only supplies layout parameters and may be null.
    return inflateInternal(inflater, R.layout.view_feed_photo, root, attachToRoot, component);
  }
}
