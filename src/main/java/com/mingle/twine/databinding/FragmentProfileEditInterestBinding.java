/*
 * Holds typed references to the close button, interests list and save button of the
 * fragment_profile_edit_interest layout, and inflates that layout into a binding. The
 * three-argument inflate fills in DataBindingUtil's default component and defers to the
 * four-argument one, which hands the layout resource and component to inflateInternal. A concrete
 * subclass supplies the three views through the protected constructor, which stores each in a
 * public final field.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for fragment_profile_edit_interest. The Impl class fills in its views.
 */
public abstract class FragmentProfileEditInterestBinding extends ViewDataBinding {
  public final ImageView closeButton;

  public final RecyclerView interestsList;

  public final TextView saveButton;

  protected FragmentProfileEditInterestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, RecyclerView interestsList, TextView saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.interestsList = interestsList;
    this.saveButton = saveButton;
  }

  /**
   * Callers without a custom binding component use this overload, and it gives the same result as
   * passing the default component explicitly.
   */
  public static FragmentProfileEditInterestBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentProfileEditInterestBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_profile_edit_interest, root, attachToRoot, component);
  }
}
