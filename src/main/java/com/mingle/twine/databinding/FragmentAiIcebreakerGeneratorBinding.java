/*
 * Exposes typed, final handles on four views of fragment_ai_icebreaker_generator, set once by a
 * generated subclass through the protected constructor. Both inflate overloads reach
 * inflateInternal with that layout id, and the short form passes DataBindingUtil's default
 * component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for fragment_ai_icebreaker_generator. It maps the generate button, the progress, the error and the suggestions.
 */
public abstract class FragmentAiIcebreakerGeneratorBinding extends ViewDataBinding {

  public final android.widget.Button btnGenerate;

  public final android.widget.ProgressBar progressBar;

  public final android.widget.TextView tvError;

  public final androidx.recyclerview.widget.RecyclerView rvSuggestions;

  /**
   * Views are matched by position, so the subclass must pass them in exactly this order.
   */
  protected FragmentAiIcebreakerGeneratorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.Button btnGenerate,
      android.widget.ProgressBar progressBar, android.widget.TextView tvError,
      androidx.recyclerview.widget.RecyclerView rvSuggestions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGenerate = btnGenerate;
    this.progressBar = progressBar;
    this.tvError = tvError;
    this.rvSuggestions = rvSuggestions;
  }

  public static FragmentAiIcebreakerGeneratorBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever was registered with DataBindingUtil.setDefaultComponent,
    // and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentAiIcebreakerGeneratorBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // If attachToRoot is true the new view is added to root; if false, root is used only for
    // layout parameters.
    return inflateInternal(inflater, R.layout.fragment_ai_icebreaker_generator, root, attachToRoot, component);
  }
}
