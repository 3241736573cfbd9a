/*
 * A view binding for a layout whose root is a LinearLayout; it keeps that root and returns it from
 * getRoot without exposing any child views.
 */
package com.mingle.twine.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutEncounterSpotlightTargetBinding implements ViewBinding {
  private final LinearLayout rootView;

  private LayoutEncounterSpotlightTargetBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
