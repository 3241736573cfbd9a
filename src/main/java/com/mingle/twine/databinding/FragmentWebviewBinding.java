/*
 * Declares the web view screen's binding, holding the progress bar and the web view as public
 * fields. Its inflate methods inflate R.layout.fragment_webview through the data binding library,
 * and the three-argument form uses the default binding component.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

public abstract class FragmentWebviewBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final WebView webView;

  /**
   * The subclass passes the views in this order, progress bar then web view. Each is stored once
   * and never reassigned.
   */
  protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public static FragmentWebviewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentWebviewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, component);
  }
}
