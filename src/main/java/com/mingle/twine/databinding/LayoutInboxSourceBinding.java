/*
 * Exposes the views of the inbox source layout, plus a nested binding for an included safety-tip
 * layout. Callers can therefore reach both the outer views and the included ones through one
 * object. The concrete subclass locates every view and passes each to the protected constructor.
 * The inflate overloads build the layout through inflateInternal and return that subclass.
 */
package com.mingle.twine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.innovate.KoreaSocial.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base binding for layout_inbox_source. The Impl class fills in its views.
 */
public abstract class LayoutInboxSourceBinding extends ViewDataBinding {
  public final TextView hiSourceText;

  public final TextView hotPickSourceText;

  public final TextView likeSourceText;

  public final LinearLayout matchedLayout;

  public final CircleImageView myAvatarImage;

  public final ImageView partnerMediaImage;

  /**
   * This is the binding of the included view_safety_tip layout rather than a plain view, and its
   * own fields reach the views inside the include.
   */
  public final ViewSafetyTipBinding sourceContent;

  /**
   * LayoutInboxSourceBindingImpl passes 1 as _localFieldCount because it observes sourceContent
   * for changes.
   */
  protected LayoutInboxSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hiSourceText, TextView hotPickSourceText, TextView likeSourceText,
      LinearLayout matchedLayout, CircleImageView myAvatarImage, ImageView partnerMediaImage,
      ViewSafetyTipBinding sourceContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hiSourceText = hiSourceText;
    this.hotPickSourceText = hotPickSourceText;
    this.likeSourceText = likeSourceText;
    this.matchedLayout = matchedLayout;
    this.myAvatarImage = myAvatarImage;
    this.partnerMediaImage = partnerMediaImage;
    this.sourceContent = sourceContent;
  }

  public static LayoutInboxSourceBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null if the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Inflates with the given binding component, passed as Object.
  public static LayoutInboxSourceBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.layout_inbox_source, root, attachToRoot, component);
  }
}
