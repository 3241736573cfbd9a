package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the inbox encounter item. The root is exposed as a field together with the
 * heart icon and text views.
 */
public abstract class LayoutInboxEncounterBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final ImageView encounterHeart;

  public final TextView encounterGuide;

  public final TextView encounterGuide2;

  public final TextView encounterGuide3;

  public final TextView encounterType;

  protected LayoutInboxEncounterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, ImageView encounterHeart,
      TextView encounterGuide, TextView encounterGuide2, TextView encounterGuide3,
      TextView encounterType) {
    // _localFieldCount is 0 in the Impl class, since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.encounterHeart = encounterHeart;
    this.encounterGuide = encounterGuide;
    this.encounterGuide2 = encounterGuide2;
    this.encounterGuide3 = encounterGuide3;
    this.encounterType = encounterType;
  }
}
