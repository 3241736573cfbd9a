/*
 * Abstract binding for dialog_encountered that exposes nine views: a close ImageView, a hello
 * Button, background and type ImageViews, a ProgressBar and four TextViews. The constructor takes
 * them sorted by field name rather than by mapping index. Each view is stored once in a final
 * field. The static inflate methods are the entry point, passing the layout id to inflateInternal
 * with either the default component or a given one.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_encountered. The Impl class fills in its views.
 */
public abstract class DialogEncounteredBinding extends ViewDataBinding {
  public final ImageView btnClose;

  public final Button btnSayHello;

  public final ImageView imgBackground;

  public final ImageView imgEncounterType;

  public final ProgressBar progressBar;

  public final TextView tvCompatibility;

  public final TextView tvFindOut;

  public final TextView tvNameAge;

  public final TextView tvTitle;

  /**
   * Several arguments share a type (three ImageViews and four TextViews), so the compiler cannot
   * catch a subclass passing them in the wrong order.
   */
  protected DialogEncounteredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, Button btnSayHello, ImageView imgBackground, ImageView imgEncounterType,
      ProgressBar progressBar, TextView tvCompatibility, TextView tvFindOut, TextView tvNameAge,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSayHello = btnSayHello;
    this.imgBackground = imgBackground;
    this.imgEncounterType = imgEncounterType;
    this.progressBar = progressBar;
    this.tvCompatibility = tvCompatibility;
    this.tvFindOut = tvFindOut;
    this.tvNameAge = tvNameAge;
    this.tvTitle = tvTitle;
  }

  /**
   * Forwards the call with DataBindingUtil's default component as the binding component.
   */
  public static DialogEncounteredBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogEncounteredBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.dialog_encountered, root, attachToRoot, component);
  }
}
