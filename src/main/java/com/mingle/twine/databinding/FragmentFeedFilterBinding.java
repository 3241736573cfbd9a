/*
 * Provides final handles on twelve views of fragment_feed_filter, including three custom view
 * types from the views.customviews package, all set once through the protected constructor by a
 * generated subclass. Inflation runs through inflateInternal with this layout id, and the short
 * overload only adds DataBindingUtil's default component. Nothing here holds state beyond those
 * references, so callers read or configure the views directly.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.views.customviews.AgeRangeSeekBar;
import com.mingle.twine.views.customviews.DistanceSeekBar;
import com.mingle.twine.views.customviews.SegmentedGroup;

/**
 * Base binding for fragment_feed_filter. The Impl class fills in its views.
 */
public abstract class FragmentFeedFilterBinding extends ViewDataBinding {
  public final AgeRangeSeekBar ageRangeSeekBar;

  public final TextView ageRangeText;

  public final LinearLayout countriesLayout;

  public final DistanceSeekBar distanceSeekBar;

  public final TextView distanceText;

  public final LinearLayout locationButton;

  public final TextView locationText;

  public final SegmentedGroup lookingForGenderGroup;

  public final LinearLayout lookingForSection;

  public final RadioGroup powerGroup;

  public final RadioButton powerOffButton;

  public final RadioButton powerOnButton;

  /**
   * The twelve views arrive by position in alphabetical field order. Several share a type (three
   * LinearLayouts, three TextViews, two RadioButtons), so a swap still compiles but binds the
   * wrong widget.
   */
  protected FragmentFeedFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AgeRangeSeekBar ageRangeSeekBar, TextView ageRangeText, LinearLayout countriesLayout,
      DistanceSeekBar distanceSeekBar, TextView distanceText, LinearLayout locationButton,
      TextView locationText, SegmentedGroup lookingForGenderGroup, LinearLayout lookingForSection,
      RadioGroup powerGroup, RadioButton powerOffButton, RadioButton powerOnButton) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ageRangeSeekBar = ageRangeSeekBar;
    this.ageRangeText = ageRangeText;
    this.countriesLayout = countriesLayout;
    this.distanceSeekBar = distanceSeekBar;
    this.distanceText = distanceText;
    this.locationButton = locationButton;
    this.locationText = locationText;
    this.lookingForGenderGroup = lookingForGenderGroup;
    this.lookingForSection = lookingForSection;
    this.powerGroup = powerGroup;
    this.powerOffButton = powerOffButton;
    this.powerOnButton = powerOnButton;
  }

  public static FragmentFeedFilterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null if none was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentFeedFilterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // If attachToRoot is true the inflated view is added to root; if false, only root's layout
    // parameters are borrowed.
    return inflateInternal(inflater, R.layout.fragment_feed_filter, root, attachToRoot, component);
  }
}
