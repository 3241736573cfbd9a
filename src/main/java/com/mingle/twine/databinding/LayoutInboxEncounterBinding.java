/*
 * An abstract binding for the expanded inbox encounter card. It exposes the root layout, a heart
 * image, four texts and two text buttons as public fields, set once through the protected
 * constructor.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutInboxEncounterBinding extends ViewDataBinding {
  public final ConstraintLayout encounterLayout;

  public final ImageView heartImage;

  public final TextView messageText;

  public final TextView hintText;

  public final TextView friendStatusText;

  public final TextView titleText;

  public final TextView findOutButton;

  public final TextView likeButton;

  /**
   * Six TextView parameters follow one another, so the subclass must pass them in exactly this
   * order. In the shown subclass, messageText, hintText and friendStatusText come from the three
   * guide ids, and titleText comes from the type id.
   */
  protected LayoutInboxEncounterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout encounterLayout, ImageView heartImage,
      TextView messageText, TextView hintText, TextView friendStatusText,
      TextView titleText, TextView findOutButton, TextView likeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.encounterLayout = encounterLayout;
    this.heartImage = heartImage;
    this.messageText = messageText;
    this.hintText = hintText;
    this.friendStatusText = friendStatusText;
    this.titleText = titleText;
    this.findOutButton = findOutButton;
    this.likeButton = likeButton;
  }
}
