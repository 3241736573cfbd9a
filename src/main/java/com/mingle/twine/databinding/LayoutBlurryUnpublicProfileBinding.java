/*
 * Abstract binding for the blurred unpublished-profile overlay, holding non-null references to its
 * root RelativeLayout, its message text and its turn-on button. It declares no inflate methods;
 * the videos fragment binding obtains it as an included layout, and the concrete subclass passes
 * the views to the protected constructor.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBlurryUnpublicProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTurnOnProfile;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvPublicProfile;

  protected LayoutBlurryUnpublicProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnTurnOnProfile, RelativeLayout layoutRoot,
      TextView tvPublicProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTurnOnProfile = btnTurnOnProfile;
    this.layoutRoot = layoutRoot;
    this.tvPublicProfile = tvPublicProfile;
  }
}
