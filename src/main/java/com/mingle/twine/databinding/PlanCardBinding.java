/*
 * Wraps plan_card as a view binding without data binding. inflate always inflates against the
 * parent without attaching, optionally adds the view itself, and then calls bind. bind looks up
 * each child by id with findViewById and stores the results in final fields. getRoot returns the
 * root FrameLayout.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.innovate.KoreaSocial.R;

/**
 * View binding for plan_card, one plan of the Power Account store.
 */
public final class PlanCardBinding implements ViewBinding {
  /**
   * Holds the layout root, cast to FrameLayout in bind.
   */
  private final FrameLayout rootView;

  public final LinearLayout layoutCard;

  public final TextView tvDiscount;

  public final TextView tvHighlight;

  public final TextView tvPrice;

  public final TextView tvSubPrice;

  public final TextView tvTitle;

  private PlanCardBinding(FrameLayout rootView, LinearLayout layoutCard, TextView tvDiscount,
      TextView tvHighlight, TextView tvPrice, TextView tvSubPrice, TextView tvTitle) {
    this.rootView = rootView;
    this.layoutCard = layoutCard;
    this.tvDiscount = tvDiscount;
    this.tvHighlight = tvHighlight;
    this.tvPrice = tvPrice;
    this.tvSubPrice = tvSubPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PlanCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the view get layout params from the parent without being
    // attached yet.
    View root = inflater.inflate(R.layout.plan_card, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlanCardBinding bind(View rootView) {
    // Throws ClassCastException if the root is not a FrameLayout. findViewById returns null for
    // any id that is missing, and that null is stored unchecked.
    return new PlanCardBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.layoutCard), rootView.findViewById(R.id.tvDiscount),
        rootView.findViewById(R.id.tvHighlight), rootView.findViewById(R.id.tvPrice),
        rootView.findViewById(R.id.tvSubPrice), rootView.findViewById(R.id.tvTitle));
  }
}
