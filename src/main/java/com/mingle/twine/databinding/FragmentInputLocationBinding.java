/*
 * Gives the location-input screen typed handles for its back arrow, location text field and its
 * TextInputLayout, place label and continue button. A subclass resolves these views from
 * fragment_input_location and passes them to the protected constructor. Callers reach that through
 * the inflate overloads, which share a single inflateInternal call.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.innovate.KoreaSocial.R;

/**
 * Base binding for fragment_input_location. The Impl class fills in its views.
 */
public abstract class FragmentInputLocationBinding extends ViewDataBinding {
  public final Button btnContinue;

  public final TextInputEditText etLocation;

  public final ImageView ivBackArrow;

  public final TextInputLayout textLayoutLocation;

  public final TextView tvPlace;

  protected FragmentInputLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnContinue, TextInputEditText etLocation, ImageView ivBackArrow,
      TextInputLayout textLayoutLocation, TextView tvPlace) {
    // The superclass receives the binding component, root view and local field count before the
    // five view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.etLocation = etLocation;
    this.ivBackArrow = ivBackArrow;
    this.textLayoutLocation = textLayoutLocation;
    this.tvPlace = tvPlace;
  }

  public static FragmentInputLocationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Convenience form: uses whatever default component DataBindingUtil holds when this is called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentInputLocationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // All inflation of fragment_input_location goes through this line, so both overloads yield a
    // binding tied to the same layout resource.
    return inflateInternal(inflater, R.layout.fragment_input_location, root, attachToRoot, component);
  }
}
