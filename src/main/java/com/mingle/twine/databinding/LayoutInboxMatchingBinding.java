/*
 * Abstract binding for the inbox matching layout: two circular user images, an animated heart, a
 * matched message and the root ConstraintLayout, plus a nested binding for an included safety-tip
 * layout. The concrete subclass finds the views and the nested binding and passes them to the
 * protected constructor. This class adds no inflate methods or variables.
 */
package com.mingle.twine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutInboxMatchingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView ivHeart;

  @NonNull
  public final CircleImageView ivUserFriend;

  @NonNull
  public final CircleImageView ivUserMe;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView tvHaveBeenMatched;

  /**
   * A binding object rather than a view, because the safety tip is an included layout with its own
   * binding; its views are reached through that binding's fields.
   */
  @NonNull
  public final ViewSafetyTipBinding viewSafetyTip;

  /**
   * Stores what the subclass found; the subclass passes a localFieldCount of 1 so the nested
   * binding can be observed.
   */
  protected LayoutInboxMatchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView ivHeart, CircleImageView ivUserFriend, CircleImageView ivUserMe,
      ConstraintLayout layoutRoot, AppCompatTextView tvHaveBeenMatched,
      ViewSafetyTipBinding viewSafetyTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeart = ivHeart;
    this.ivUserFriend = ivUserFriend;
    this.ivUserMe = ivUserMe;
    this.layoutRoot = layoutRoot;
    this.tvHaveBeenMatched = tvHaveBeenMatched;
    this.viewSafetyTip = viewSafetyTip;
  }
}
