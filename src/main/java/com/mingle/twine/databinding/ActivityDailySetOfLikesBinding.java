/*
 * Holds final references to the seven views with ids in the activity_daily_set_of_likes layout,
 * among them buttons, a checkbox, two LinearLayout groups and the likes RecyclerView, next to the
 * root that the superclass keeps. A subclass hands the views to the protected constructor, and
 * both static inflate overloads go through inflateInternal with this layout's resource id.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.innovate.KoreaSocial.R;

/**
 * Base binding for activity_daily_set_of_likes. The Impl class fills in its views.
 */
public abstract class ActivityDailySetOfLikesBinding extends ViewDataBinding {
  public final ImageView btnClose;

  public final Button btnSend;

  public final Button btnViewAll;

  public final CheckBox cbEnableEveryDay;

  public final LinearLayout groupSetOfLikes;

  public final LinearLayout layoutEmpty;

  public final RecyclerView rvLikes;

  /**
   * The fields are final and set only here, so each view reference is fixed for the life of the
   * binding. The caller decides which view fills which parameter, and the parameters follow the
   * field names' alphabetical order.
   */
  protected ActivityDailySetOfLikesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, Button btnSend, Button btnViewAll,
      CheckBox cbEnableEveryDay, LinearLayout groupSetOfLikes, LinearLayout layoutEmpty,
      RecyclerView rvLikes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.btnViewAll = btnViewAll;
    this.cbEnableEveryDay = cbEnableEveryDay;
    this.groupSetOfLikes = groupSetOfLikes;
    this.layoutEmpty = layoutEmpty;
    this.rvLikes = rvLikes;
  }

  /**
   * Same as the four-argument overload called with DataBindingUtil's default component.
   */
  public static ActivityDailySetOfLikesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static ActivityDailySetOfLikesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.activity_daily_set_of_likes, root, attachToRoot, component);
  }
}
