/*
 * Holds typed references to the two views of activity_language_setting, a ListView and a done
 * Button. The Impl subclass fills them once through the protected constructor. Both inflate
 * overloads produce the binding through inflateInternal with this layout id.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_language_setting. The Impl class fills in its views.
 */
public abstract class ActivityLanguageSettingBinding extends ViewDataBinding {
  public final Button doneButton;

  public final ListView languageList;

  /**
   * doneButton comes first here even though the layout maps languageList to index 1. The Impl
   * therefore passes index 2, then index 1, to match this order.
   */
  protected ActivityLanguageSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button doneButton, ListView languageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.languageList = languageList;
  }

  public static ActivityLanguageSettingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivityLanguageSettingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_language_setting, root, attachToRoot, component);
  }
}
