/*
 * Holds final, typed references to the nine views of a card layout: the root CardView, a button, a
 * guideline, three images and three text views. Code can then reach them without looking views up.
 * Subclasses find the views and pass them in already cast. This class only stores them and hands
 * the observable-field count to ViewDataBinding.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ViewFeedHotPickNoVideoBinding extends ViewDataBinding {
  public final AppCompatButton btnHotPick;

  public final CardView cardRoot;

  /**
   * A ConstraintLayout positioning helper; it is never drawn, only used to place other views.
   */
  public final Guideline guideline;

  public final ImageView imgPlay;

  public final ImageView imgVerified;

  public final ImageView thumbnail;

  public final TextView tvLocation;

  public final TextView tvMeetScore;

  public final TextView tvName;

  protected ViewFeedHotPickNoVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnHotPick, CardView cardRoot, Guideline guideline, ImageView imgPlay,
      ImageView imgVerified, ImageView thumbnail, TextView tvLocation, TextView tvMeetScore,
      TextView tvName) {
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
  }
}
