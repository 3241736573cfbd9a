/*
 * Holds final references to the eight views of a card that has a single image, imgFeed, where the
 * no-video card has thumbnail and imgPlay. It keeps the same button, guideline, imgVerified and
 * three text views. A subclass locates and casts the views; this class only stores them.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFeedHotPickPhotoBinding extends ViewDataBinding {
  public final AppCompatButton btnHotPick;

  public final CardView cardRoot;

  public final Guideline guideline;

  public final ImageView imgFeed;

  public final ImageView imgVerified;

  public final TextView tvLocation;

  public final TextView tvMeetScore;

  public final TextView tvName;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the implementation passes 0 because
   * nothing observable is tracked.
   */
  protected ViewFeedHotPickPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnHotPick, CardView cardRoot, Guideline guideline, ImageView imgFeed,
      ImageView imgVerified, TextView tvLocation, TextView tvMeetScore, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHotPick = btnHotPick;
    this.cardRoot = cardRoot;
    this.guideline = guideline;
    this.imgFeed = imgFeed;
    this.imgVerified = imgVerified;
    this.tvLocation = tvLocation;
    this.tvMeetScore = tvMeetScore;
    this.tvName = tvName;
  }
}
