/*
 * Gives typed access to the two buttons of dialog_rewarded_video_outofcoins, btnPrimary and
 * btnSecondary. Callers use either inflate method; the three-argument one supplies
 * DataBindingUtil's default component, and both reach inflateInternal with the layout resource.
 * The subclass finds the buttons and hands them to the protected constructor, which stores them in
 * final fields.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for dialog_rewarded_video_outofcoins. The Impl class fills in its views.
 */
public abstract class DialogRewardedVideoOutofcoinsBinding extends ViewDataBinding {
  public final Button btnPrimary;

  public final Button btnSecondary;

  protected DialogRewardedVideoOutofcoinsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPrimary, Button btnSecondary) {
    // The local field count comes from the subclass, which passes 0 because nothing in the layout
    // is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
  }

  public static DialogRewardedVideoOutofcoinsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static DialogRewardedVideoOutofcoinsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout resource decides which subclass inflateInternal builds, so the cast-free return
    // relies on that resource mapping to this binding type.
    return inflateInternal(inflater, R.layout.dialog_rewarded_video_outofcoins, root, attachToRoot, component);
  }
}
