/*
 * Declares the typed view fields for the feed video card and the static entry points that inflate
 * view_feed_video. It has the photo card's fields plus a nested video card, an ExoPlayer
 * StyledPlayerView, a thumbnail image and a play icon. The subclass extracts these views from the
 * inflated tree and passes them to the constructor, which stores each one once in a final field.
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
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.innovate.KoreaSocial.R;

/**
 * Base binding for view_feed_video. The Impl class fills in its views.
 */
public abstract class ViewFeedVideoBinding extends ViewDataBinding {
  public final CardView cardView;

  public final FrameLayout hiAnimationParent;

  public final ImageView icHiAnimation;

  public final ImageView imgLike;

  public final ImageView imgMessage;

  public final ImageView imgPlay;

  public final ImageView imgSayHi;

  public final ImageView imgVerified;

  public final ConstraintLayout layoutActionButtons;

  public final LottieAnimationView lottieHiAnimation;

  public final ImageView thumbnail;

  public final TextView tvLocation;

  public final TextView tvMeetScore;

  public final TextView tvName;

  /**
   * A card nested inside the root card, separate from cardView.
   */
  public final CardView videoCard;

  public final StyledPlayerView videoPlayer;

  /**
   * Arguments are positional and follow this exact order. The subclass passes two CardViews,
   * cardView and videoCard, and several ImageViews. Swapping any two of the same type would
   * compile but would bind the wrong view.
   */
  protected ViewFeedVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, FrameLayout hiAnimationParent, ImageView icHiAnimation, ImageView imgLike,
      ImageView imgMessage, ImageView imgPlay, ImageView imgSayHi, ImageView imgVerified,
      ConstraintLayout layoutActionButtons, LottieAnimationView lottieHiAnimation,
      ImageView thumbnail, TextView tvLocation, TextView tvMeetScore, TextView tvName,
      CardView videoCard, StyledPlayerView videoPlayer) {
    // The subclass passes 0 here, so the base class tracks no observable fields.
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
    this.videoCard = videoCard;
    this.videoPlayer = videoPlayer;
  }

  public static ViewFeedVideoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewFeedVideoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates view_feed_video under root. If attachToRoot is false, root may be null and only
    // supplies layout parameters.
    return inflateInternal(inflater, R.layout.view_feed_video, root, attachToRoot, component);
  }
}
