/*
 * An abstract binding for the collapsed inbox encounter card, exposing its root layout, heart
 * image, title and secondary text as public fields that the subclass sets once through the
 * protected constructor.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutInboxEncounterCollapsedBinding extends ViewDataBinding {
  public final ConstraintLayout encounterLayout;

  public final ImageView heartImage;

  public final TextView titleText;

  public final TextView secondaryText;

  /**
   * The two TextView parameters share a type, so passing them in the wrong order would still
   * compile but swap the title and the secondary text.
   */
  protected LayoutInboxEncounterCollapsedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout encounterLayout, ImageView heartImage, TextView titleText,
      TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.encounterLayout = encounterLayout;
    this.heartImage = heartImage;
    this.titleText = titleText;
    this.secondaryText = secondaryText;
  }
}
