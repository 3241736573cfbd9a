/*
 * Holds typed references to a search screen's views, among them a clear button, a text input, a
 * toolbar, a loading bar, a results list and an empty-state text; the protected constructor calls
 * ViewDataBinding first, then sets each public final field once.
 */
package com.mingle.twine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Declares no static inflate helper, so nothing in this class creates an instance; a subclass must
 * make the constructor call.
 */
public abstract class FragmentPlaceSearchBinding extends ViewDataBinding {
  public final ImageView clearButton;

  public final AppCompatEditText searchInput;

  public final LinearLayout containerLayout;

  public final Toolbar toolbar;

  public final ProgressBar loadingBar;

  public final RecyclerView resultsList;

  public final TextView emptyText;

  protected FragmentPlaceSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearButton, AppCompatEditText searchInput, LinearLayout containerLayout,
      Toolbar toolbar, ProgressBar loadingBar, RecyclerView resultsList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.searchInput = searchInput;
    this.containerLayout = containerLayout;
    this.toolbar = toolbar;
    this.loadingBar = loadingBar;
    this.resultsList = resultsList;
    this.emptyText = emptyText;
  }
}
