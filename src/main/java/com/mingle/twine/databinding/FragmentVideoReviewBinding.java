/*
 * Holds direct references to the video review screen's views so callers can use them without
 * looking each one up. A concrete subclass finds every view and hands it to the protected
 * constructor. The static inflate methods build the whole tree from fragment_video_review and
 * return that subclass, typed as this base class. Each field is final, so it is set once during
 * construction and points to the same view for the life of the binding.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.views.scalableview.CustomExoPlayerView;

/**
 * Base binding for fragment_video_review. The Impl class fills in its views.
 */
public abstract class FragmentVideoReviewBinding extends ViewDataBinding {
  public final LinearLayout audioAutoDeleteGroup;

  public final ImageView btnPlay;

  public final ImageView checkAutoDelete;

  public final ImageView imgThumb;

  public final ImageView ivClose;

  public final ImageView ivSend;

  public final CustomExoPlayerView videoView;

  /**
   * The fields are assigned only here, after ViewDataBinding has stored the root and the number of
   * observed local fields.
   */
  protected FragmentVideoReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout audioAutoDeleteGroup, ImageView btnPlay, ImageView checkAutoDelete,
      ImageView imgThumb, ImageView ivClose, ImageView ivSend, CustomExoPlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioAutoDeleteGroup = audioAutoDeleteGroup;
    this.btnPlay = btnPlay;
    this.checkAutoDelete = checkAutoDelete;
    this.imgThumb = imgThumb;
    this.ivClose = ivClose;
    this.ivSend = ivSend;
    this.videoView = videoView;
  }

  public static FragmentVideoReviewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default binding component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentVideoReviewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates through DataBindingUtil, which picks the concrete binding class by
    // layout id. attachToRoot keeps LayoutInflater's meaning: with false, root only supplies
    // layout params.
    return inflateInternal(inflater, R.layout.fragment_video_review, root, attachToRoot, component);
  }
}
