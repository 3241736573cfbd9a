/*
 * Holds typed references to the views of a video card in view_feed_people_i_liked_video. Besides
 * the thumbnail, text and remind views, it carries a separate videoCard with an ExoPlayer
 * StyledPlayerView. The static inflate methods inflate the layout and return the binding. A
 * subclass constructor resolves each view and hands it to the protected constructor, and after
 * that the references never change.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.innovate.KoreaSocial.R;

/**
 * Base binding for view_feed_people_i_liked_video. The Impl class fills in its views.
 */
public abstract class ViewFeedPeopleILikedVideoBinding extends ViewDataBinding {
  public final CardView btnRemind;

  public final CardView cardView;

  public final ImageView icMatchedAnimation;

  public final ImageView imgPlay;

  public final ImageView imgRemind;

  public final ImageView imgVerified;

  public final FrameLayout matchedAnimationParent;

  public final ImageView thumbnail;

  public final TextView tvLocation;

  public final TextView tvMeetScore;

  public final TextView tvName;

  public final TextView tvRemindStatus;

  public final CardView videoCard;

  /**
   * A StyledPlayerView from ExoPlayer, which shows playback from a player attached to it; this
   * binding only holds the reference.
   */
  public final StyledPlayerView videoPlayer;

  /**
   * Parameters follow the field order. _localFieldCount is the number of observable fields the
   * subclass tracks.
   */
  protected ViewFeedPeopleILikedVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView btnRemind, CardView cardView, ImageView icMatchedAnimation,
      ImageView imgPlay, ImageView imgRemind, ImageView imgVerified,
      FrameLayout matchedAnimationParent, ImageView thumbnail, TextView tvLocation,
      TextView tvMeetScore, TextView tvName, TextView tvRemindStatus, CardView videoCard,
      StyledPlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemind = btnRemind;
    this.cardView = cardView;
    this.icMatchedAnimation = icMatchedAnimation;
    this.imgPlay = imgPlay;
    this.imgRemind = imgRemind;
    this.imgVerified = imgVerified;
    this.matchedAnimationParent = matchedAnimationParent;
    this.thumbnail = thumbnail;
    this.tvLocation = tvLocation;
    this.tvMeetScore = tvMeetScore;
    this.tvName = tvName;
    this.tvRemindStatus = tvRemindStatus;
    this.videoCard = videoCard;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent() as the binding component.
   */
  public static ViewFeedPeopleILikedVideoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ViewFeedPeopleILikedVideoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates R.layout.view_feed_people_i_liked_video and adds it to root only when attachToRoot
    // is true.
    return inflateInternal(inflater, R.layout.view_feed_people_i_liked_video, root, attachToRoot, component);
  }
}
