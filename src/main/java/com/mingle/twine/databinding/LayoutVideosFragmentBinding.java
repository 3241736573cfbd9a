/*
 * Abstract binding for the videos screen: it exposes non-null references to the views the screen
 * works with, such as the swipe-refresh root, the video pager and the floating action buttons. It
 * also holds the nested binding of the blurred unpublished-profile overlay. It stores the
 * VideoProfileViewModel variable that the concrete subclass reads to fill the live credits text.
 * Screens inflate it through the static methods, which pass this layout's resource id to the data
 * binding library. They then call setViewModel, and the next binding pass shows the model's text.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.innovate.KoreaSocial.R;
import com.mingle.twine.viewmodels.VideoProfileViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutVideosFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final FloatingActionButton fabHi;

  @NonNull
  public final FloatingActionButton fabLike;

  @NonNull
  public final FloatingActionButton fabMessage;

  @NonNull
  public final ImageButton fabUpload;

  @NonNull
  public final FrameLayout hiAnimationParent;

  @NonNull
  public final ImageView icHiAnimation;

  @NonNull
  public final CircleImageView imageViewProfile;

  @NonNull
  public final ImageView imgVerified;

  /**
   * Nested binding of the included overlay layout; its views are reached through that binding's
   * own fields.
   */
  @NonNull
  public final LayoutBlurryUnpublicProfileBinding layoutBlurryUnpublicProfile;

  @NonNull
  public final LinearLayout layoutCoins;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutControls;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutInfoContent;

  @NonNull
  public final LottieAnimationView lottieHiAnimation;

  @NonNull
  public final ProgressBar progress;

  /**
   * The layout's outermost view, filled from slot 0 of the subclass's slot array.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textTutorialUpload;

  @NonNull
  public final TextView tvLiveText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewHoverBottom;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Last value given to setViewModel, possibly null; the subclass reads it on each binding pass to
   * obtain the creditsText LiveData.
   */
  protected VideoProfileViewModel mViewModel;

  /**
   * Stores each view passed in by the subclass; _localFieldCount is the number of observable slots
   * the base class allocates, 2 in the subclass.
   */
  protected LayoutVideosFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackground, Button btnUpload, FloatingActionButton fabHi,
      FloatingActionButton fabLike, FloatingActionButton fabMessage, ImageButton fabUpload,
      FrameLayout hiAnimationParent, ImageView icHiAnimation,
      CircleImageView imageViewProfile, ImageView imgVerified,
      LayoutBlurryUnpublicProfileBinding layoutBlurryUnpublicProfile, LinearLayout layoutCoins,
      ConstraintLayout layoutContent, ConstraintLayout layoutControls, LinearLayout layoutEmpty,
      LinearLayout layoutInfoContent, LottieAnimationView lottieHiAnimation, ProgressBar progress,
      SwipeRefreshLayout swipeRefresh, TextView textTutorialUpload, TextView tvLiveText,
      TextView tvName, View viewHoverBottom, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.btnUpload = btnUpload;
    this.fabHi = fabHi;
    this.fabLike = fabLike;
    this.fabMessage = fabMessage;
    this.fabUpload = fabUpload;
    this.hiAnimationParent = hiAnimationParent;
    this.icHiAnimation = icHiAnimation;
    this.imageViewProfile = imageViewProfile;
    this.imgVerified = imgVerified;
    this.layoutBlurryUnpublicProfile = layoutBlurryUnpublicProfile;
    this.layoutCoins = layoutCoins;
    this.layoutContent = layoutContent;
    this.layoutControls = layoutControls;
    this.layoutEmpty = layoutEmpty;
    this.layoutInfoContent = layoutInfoContent;
    this.lottieHiAnimation = lottieHiAnimation;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
    this.textTutorialUpload = textTutorialUpload;
    this.tvLiveText = tvLiveText;
    this.tvName = tvName;
    this.viewHoverBottom = viewHoverBottom;
    this.viewpager = viewpager;
  }

  /**
   * Implemented by the subclass to store the model, set its dirty bit and request a rebind;
   * passing null leaves the live text empty after the next pass.
   */
  public abstract void setViewModel(@Nullable VideoProfileViewModel viewModel);

  @NonNull
  public static LayoutVideosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutVideosFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot,
      @Nullable java.lang.Object component) {
    // Inflates R.layout.layout_videos_fragment; with attachToRoot true the hierarchy is added to
    // root.
    return ViewDataBinding.<LayoutVideosFragmentBinding>inflateInternal(inflater, R.layout.layout_videos_fragment, root, attachToRoot, component);
  }
}
