/*
 * Gives typed access to the three id-tagged views of the fragment_feed_profile_media_item layout.
 * A subclass resolves the views and passes them to the protected constructor. Callers start at the
 * static inflate methods, and both overloads end in inflateInternal with the same layout resource.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;
import com.mingle.twine.views.scalableview.CustomExoPlayerView;

/**
 * Base binding for fragment_feed_profile_media_item. The Impl class fills in its views.
 */
public abstract class FragmentFeedProfileMediaItemBinding extends ViewDataBinding {
  public final TextView bufferedPercentText;

  public final ImageView thumbnailImage;

  public final CustomExoPlayerView videoView;

  protected FragmentFeedProfileMediaItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bufferedPercentText, ImageView thumbnailImage,
      CustomExoPlayerView videoView) {
    // The local field count is handed to ViewDataBinding, which uses it to size its table of
    // observed fields; the subclass here passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bufferedPercentText = bufferedPercentText;
    this.thumbnailImage = thumbnailImage;
    this.videoView = videoView;
  }

  public static FragmentFeedProfileMediaItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component is read on each call, so inflation picks up whatever component
    // DataBindingUtil holds at that moment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static FragmentFeedProfileMediaItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_feed_profile_media_item, root, attachToRoot, component);
  }
}
