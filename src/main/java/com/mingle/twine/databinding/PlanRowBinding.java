/*
 * Wraps plan_row as a view binding without data binding. inflate inflates against the parent
 * without attaching, optionally adds the root itself, and then calls bind. bind finds each child
 * by id and stores it in a final field. Compared with plan_card, it has tvOriginalPrice and
 * tvPricePerDuration instead of tvHighlight and tvSubPrice.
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
 * View binding for plan_row, one plan of the Power Account store during a sale.
 */
public final class PlanRowBinding implements ViewBinding {
  /**
   * Holds the root view, which must be a FrameLayout for bind's cast.
   */
  private final FrameLayout rootView;

  public final LinearLayout layoutCard;

  public final TextView tvDiscount;

  public final TextView tvOriginalPrice;

  public final TextView tvPrice;

  public final TextView tvPricePerDuration;

  public final TextView tvTitle;

  private PlanRowBinding(FrameLayout rootView, LinearLayout layoutCard, TextView tvDiscount,
      TextView tvOriginalPrice, TextView tvPrice, TextView tvPricePerDuration, TextView tvTitle) {
    this.rootView = rootView;
    this.layoutCard = layoutCard;
    this.tvDiscount = tvDiscount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPricePerDuration = tvPricePerDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PlanRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with the parent for layout params but does not attach; attaching is handled by the
    // next step.
    View root = inflater.inflate(R.layout.plan_row, parent, false);
    // A null parent combined with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlanRowBinding bind(View rootView) {
    // Throws ClassCastException for a non-FrameLayout root. Any id that is absent leaves a null
    // field, because findViewById results are not checked.
    return new PlanRowBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.layoutCard), rootView.findViewById(R.id.tvDiscount),
        rootView.findViewById(R.id.tvOriginalPrice), rootView.findViewById(R.id.tvPrice),
        rootView.findViewById(R.id.tvPricePerDuration), rootView.findViewById(R.id.tvTitle));
  }
}
