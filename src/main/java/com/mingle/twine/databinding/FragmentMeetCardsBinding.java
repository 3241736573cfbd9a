/*
 * Abstract binding for fragment_meet_cards that exposes four child views as public final fields: a
 * SwipePlaceHolderView, an empty-state LinearLayout with its Button, and a ProgressBar. The fields
 * are set once in the protected constructor from whatever the subclass passes. The inflate
 * overloads pass the layout id to inflateInternal, using the default binding component when none
 * is given.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;
import com.mindorks.placeholderview.SwipePlaceHolderView;

/**
 * Base binding for fragment_meet_cards. The Impl class fills in its views.
 */
public abstract class FragmentMeetCardsBinding extends ViewDataBinding {
  public final Button emptyActionButton;

  public final LinearLayout emptyView;

  public final ProgressBar loadingView;

  public final SwipePlaceHolderView swipeView;

  /**
   * Parameters are in alphabetical order of field name, not in the index order used by the Impl's
   * view map.
   */
  protected FragmentMeetCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button emptyActionButton, LinearLayout emptyView, ProgressBar loadingView,
      SwipePlaceHolderView swipeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyActionButton = emptyActionButton;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.swipeView = swipeView;
  }

  public static FragmentMeetCardsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentMeetCardsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The returned object is typed as this abstract class; its fields are filled by whichever
    // subclass builds it.
    return inflateInternal(inflater, R.layout.fragment_meet_cards, root, attachToRoot, component);
  }
}
