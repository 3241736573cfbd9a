/*
 * Abstract view binding for the feed video layout: it holds non-null references to the play
 * button, the video player view, the download progress text and the thumbnail image, and offers
 * static inflate methods. Callers inflate through these methods, which pass this layout's resource
 * id to the data binding library. The library then builds a concrete subclass that finds the views
 * and hands them to the protected constructor.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.views.scalableview.CustomExoPlayerView;

public abstract class FragmentFeedVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnPlayVideo;

  @NonNull
  public final CustomExoPlayerView exoPlayerView;

  @NonNull
  public final TextView tvDownloadingProgress;

  @NonNull
  public final ImageView videoThumbnail;

  /**
   * Stores the views already found by the subclass; _localFieldCount tells the base class how many
   * observable slots to set aside for change listeners.
   */
  protected FragmentFeedVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnPlayVideo, CustomExoPlayerView exoPlayerView, TextView tvDownloadingProgress,
      ImageView videoThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayVideo = btnPlayVideo;
    this.exoPlayerView = exoPlayerView;
    this.tvDownloadingProgress = tvDownloadingProgress;
    this.videoThumbnail = videoThumbnail;
  }

  @NonNull
  public static FragmentFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedVideoBinding inflate(
      @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
      boolean attachToRoot, @Nullable java.lang.Object component) {
    // Inflates R.layout.fragment_feed_video; with attachToRoot true the hierarchy is added to
    // root, while a null root means no parent layout params are applied.
    return ViewDataBinding.<FragmentFeedVideoBinding>inflateInternal(inflater, R.layout.fragment_feed_video, root, attachToRoot, component);
  }
}
