/*
 * Declares typed handles for the ten views of the fragment_profile_media layout, plus static entry
 * points that inflate it. The inflate overloads end in the library's inflateInternal, which builds
 * the subclass. The subclass fills these final fields once, through the protected constructor, so
 * callers reach each view directly instead of looking it up by id.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.views.scalableview.CustomExoPlayerView;

/**
 * Base binding for fragment_profile_media. The Impl class fills in its views.
 */
public abstract class FragmentProfileMediaBinding extends ViewDataBinding {
  public final Button deleteButton;

  public final ImageView photoView;

  public final ImageView playIcon;

  public final Button setPrimaryButton;

  public final TextView statusDetailText;

  public final ImageView statusIcon;

  public final LinearLayout statusLayout;

  public final TextView statusText;

  public final ImageView videoThumbnail;

  /**
   * Typed as the project's CustomExoPlayerView, so the subclass casts the mapped view to that
   * class. If the layout uses another view type here, construction fails with a
   * ClassCastException.
   */
  public final CustomExoPlayerView videoView;

  /**
   * Only subclasses call this, after they have mapped the layout. _localFieldCount is how many
   * observable fields the binding watches, and the subclass passes 0.
   */
  protected FragmentProfileMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button deleteButton, ImageView photoView, ImageView playIcon, Button setPrimaryButton,
      TextView statusDetailText, ImageView statusIcon, LinearLayout statusLayout,
      TextView statusText, ImageView videoThumbnail, CustomExoPlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.photoView = photoView;
    this.playIcon = playIcon;
    this.setPrimaryButton = setPrimaryButton;
    this.statusDetailText = statusDetailText;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.videoThumbnail = videoThumbnail;
    this.videoView = videoView;
  }

  public static FragmentProfileMediaBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentProfileMediaBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_profile_media, root, attachToRoot, component);
  }
}
