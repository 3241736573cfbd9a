/*
 * Holds final references to the eleven views of a card that extends the nine-view card with a
 * video area. That area is a second CardView, cardVideo, plus an ExoPlayer StyledPlayerView,
 * alongside the thumbnail, play image, button, guideline and three text views. A subclass finds
 * and casts the views; this class stores them for callers.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class ViewFeedHotPickVideoBinding extends ViewDataBinding {
  public final AppCompatButton btnHotPick;

  public final CardView cardRoot;

  public final Guideline guideline;

  public final ImageView imgPlay;

  public final ImageView imgVerified;

  public final ImageView thumbnail;

  public final TextView tvLocation;

  public final TextView tvMeetScore;

  public final TextView tvName;

  /**
   * Filled from the view with id video_card, whose name differs from this field's name.
   */
  public final CardView cardVideo;

  /**
   * Only a reference is held; this class never attaches a player to the view.
   */
  public final StyledPlayerView videoPlayer;

  protected ViewFeedHotPickVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnHotPick, CardView cardRoot, Guideline guideline, ImageView imgPlay,
      ImageView imgVerified, ImageView thumbnail, TextView tvLocation, TextView tvMeetScore,
      TextView tvName, CardView cardVideo, StyledPlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHotPick = btnHotPick;
    this.cardRoot = cardRoot;
    this.guideline = guideline;
    this.imgPlay = imgPlay;
    this.imgVerified = imgVerified;
    this.thumbnail = thumbnail;
    this.tvLocation = tvLocation;
    this.tvMeetScore = tvMeetScore;
    this.tvName = tvName;
    this.cardVideo = cardVideo;
    this.videoPlayer = videoPlayer;
  }
}
