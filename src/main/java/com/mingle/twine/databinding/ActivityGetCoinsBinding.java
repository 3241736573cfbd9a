/*
 * Holds typed references to the views of the activity_get_coins layout: a toolbar with a close
 * image and coin balance, a power-account block with a feature RecyclerView and two buttons, a
 * coin products container, and free-coin rows for invite, video and survey, each with info text,
 * an action button, a claimed button and a divider. The static inflate methods build the binding
 * through ViewDataBinding.inflateInternal with this layout id. The Impl subclass passes each
 * mapped view into the protected constructor, which stores it in a final field. Callers then read
 * the fields directly, as there are no binding variables to set.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_get_coins. The Impl class fills in its views.
 */
public abstract class ActivityGetCoinsBinding extends ViewDataBinding {
  public final ImageView btnClose;

  public final Button btnInvite;

  public final Button btnInviteClaimed;

  public final Button btnPowerAccount;

  public final Button btnPowerAccountMore;

  public final Button btnSurvey;

  public final Button btnSurveyClaimed;

  public final Button btnVideo;

  public final Button btnVideoClaimed;

  public final View dividerInvite;

  public final View dividerSurvey;

  public final View dividerVideo;

  public final LinearLayout layoutCoinProducts;

  public final LinearLayout layoutFreeCoinRows;

  public final LinearLayout layoutFreeCoins;

  public final LinearLayout layoutInvite;

  public final LinearLayout layoutPowerAccount;

  public final LinearLayout layoutSurvey;

  public final LinearLayout layoutVideo;

  public final RecyclerView rvPowerAccountFeatures;

  public final Toolbar toolbar;

  public final TextView tvCoinBalance;

  public final TextView tvFreeCoinTitle;

  public final TextView tvInviteInfo;

  public final TextView tvSurveyInfo;

  public final TextView tvSurveyStatus;

  public final TextView tvVideoInfo;

  public final TextView tvVideoStatus;

  /**
   * Arguments arrive in the order of this parameter list, which is alphabetical by field name and
   * not the order of the layout. ActivityGetCoinsBindingImpl passes bindings entries cast to these
   * exact types, so adding, removing or reordering a parameter means changing both classes
   * together. _localFieldCount is the number of observable fields the binding tracks, and the Impl
   * passes 0.
   */
  protected ActivityGetCoinsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, Button btnInvite, Button btnInviteClaimed, Button btnPowerAccount,
      Button btnPowerAccountMore, Button btnSurvey, Button btnSurveyClaimed, Button btnVideo,
      Button btnVideoClaimed, View dividerInvite, View dividerSurvey, View dividerVideo,
      LinearLayout layoutCoinProducts, LinearLayout layoutFreeCoinRows,
      LinearLayout layoutFreeCoins, LinearLayout layoutInvite, LinearLayout layoutPowerAccount,
      LinearLayout layoutSurvey, LinearLayout layoutVideo, RecyclerView rvPowerAccountFeatures,
      Toolbar toolbar, TextView tvCoinBalance, TextView tvFreeCoinTitle, TextView tvInviteInfo,
      TextView tvSurveyInfo, TextView tvSurveyStatus, TextView tvVideoInfo, TextView tvVideoStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored once here and the fields are final, so a binding keeps referring to the
    // views of the one inflated layout it was built from.
    this.btnClose = btnClose;
    this.btnInvite = btnInvite;
    this.btnInviteClaimed = btnInviteClaimed;
    this.btnPowerAccount = btnPowerAccount;
    this.btnPowerAccountMore = btnPowerAccountMore;
    this.btnSurvey = btnSurvey;
    this.btnSurveyClaimed = btnSurveyClaimed;
    this.btnVideo = btnVideo;
    this.btnVideoClaimed = btnVideoClaimed;
    this.dividerInvite = dividerInvite;
    this.dividerSurvey = dividerSurvey;
    this.dividerVideo = dividerVideo;
    this.layoutCoinProducts = layoutCoinProducts;
    this.layoutFreeCoinRows = layoutFreeCoinRows;
    this.layoutFreeCoins = layoutFreeCoins;
    this.layoutInvite = layoutInvite;
    this.layoutPowerAccount = layoutPowerAccount;
    this.layoutSurvey = layoutSurvey;
    this.layoutVideo = layoutVideo;
    this.rvPowerAccountFeatures = rvPowerAccountFeatures;
    this.toolbar = toolbar;
    this.tvCoinBalance = tvCoinBalance;
    this.tvFreeCoinTitle = tvFreeCoinTitle;
    this.tvInviteInfo = tvInviteInfo;
    this.tvSurveyInfo = tvSurveyInfo;
    this.tvSurveyStatus = tvSurveyStatus;
    this.tvVideoInfo = tvVideoInfo;
    this.tvVideoStatus = tvVideoStatus;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component, so both
   * paths inflate the same layout.
   */
  public static ActivityGetCoinsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivityGetCoinsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater. The result is returned as this abstract type, so
    // callers never need to name the Impl class.
    return inflateInternal(inflater, R.layout.activity_get_coins, root, attachToRoot, component);
  }
}
