/*
 * Declares typed, final references to 13 views of a feed card layout without video: two cards, two
 * frame layouts, five image views and four text views. The protected constructor takes one
 * reference per field and assigns each field once, after ViewDataBinding has been initialized.
 * Subclasses supply the views; the class keeps no other state.
 */
package com.mingle.twine.databinding;

import android.view.View;

public abstract class ViewFeedPeopleILikedNoVideoBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The main card; secondaryCardView is a separate card field.
     */
    public final androidx.cardview.widget.CardView cardView;
    public final androidx.cardview.widget.CardView secondaryCardView;
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    public final android.widget.ImageView thirdImage;
    public final android.widget.ImageView fourthImage;
    public final android.widget.FrameLayout secondFrameLayout;
    public final android.widget.ImageView fifthImage;
    public final android.widget.TextView firstText;
    public final android.widget.TextView secondText;
    public final android.widget.TextView thirdText;
    public final android.widget.TextView fourthText;

    /**
     * Unlike the other bindings, these parameters are not alphabetical, so a subclass must pass
     * views in exactly this declared order, cards first and texts last.
     */
    protected ViewFeedPeopleILikedNoVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , androidx.cardview.widget.CardView secondaryCardView
        , android.widget.FrameLayout frameLayout
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.ImageView thirdImage
        , android.widget.ImageView fourthImage
        , android.widget.FrameLayout secondFrameLayout
        , android.widget.ImageView fifthImage
        , android.widget.TextView firstText
        , android.widget.TextView secondText
        , android.widget.TextView thirdText
        , android.widget.TextView fourthText
        ) {
    // The superclass is set up first; every field after it is final and is assigned only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.secondaryCardView = secondaryCardView;
    this.frameLayout = frameLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.secondFrameLayout = secondFrameLayout;
    this.fifthImage = fifthImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

}
