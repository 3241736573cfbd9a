/*
 * Gives typed access to the close button, the two relationship lists and the save button of the
 * fragment_profile_edit_relationship layout. It also supplies the inflate overloads. The
 * three-argument inflate passes DataBindingUtil's default component on to the four-argument one,
 * which inflates the layout via inflateInternal. A subclass fills the public final fields through
 * the protected constructor.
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
 * Base binding for fragment_profile_edit_relationship. The Impl class fills in its views.
 */
public abstract class FragmentProfileEditRelationshipBinding extends ViewDataBinding {
  public final ImageView closeButton;

  public final RecyclerView iAmHereForList;

  public final RecyclerView lookingForList;

  public final TextView saveButton;

  /**
   * iAmHereForList and lookingForList are adjacent RecyclerView parameters. Swapping them at a
   * call still compiles but wires each list to the other field.
   */
  protected FragmentProfileEditRelationshipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, RecyclerView iAmHereForList,
      RecyclerView lookingForList, TextView saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.iAmHereForList = iAmHereForList;
    this.lookingForList = lookingForList;
    this.saveButton = saveButton;
  }

  public static FragmentProfileEditRelationshipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentProfileEditRelationshipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_profile_edit_relationship, root, attachToRoot, component);
  }
}
