/*
 * Provides final handles on three buttons of fragment_cs_bad_feedback, assigned once by a
 * generated subclass through the protected constructor. Inflation goes through inflateInternal
 * with this layout id, and the short overload only adds DataBindingUtil's default component.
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
 * Base binding for fragment_cs_bad_feedback. The Impl class fills in its views.
 */
public abstract class FragmentCsBadFeedbackBinding extends ViewDataBinding {
  public final Button ignoreButton;

  public final Button safetyHubButton;

  public final Button supportButton;

  /**
   * The buttons are matched by position and share a type, so a mix-up in the caller's order
   * compiles but wires the wrong button to each field.
   */
  protected FragmentCsBadFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button ignoreButton, Button safetyHubButton, Button supportButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ignoreButton = ignoreButton;
    this.safetyHubButton = safetyHubButton;
    this.supportButton = supportButton;
  }

  public static FragmentCsBadFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentCsBadFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_cs_bad_feedback, root, attachToRoot, component);
  }
}
