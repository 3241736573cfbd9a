/*
 * Stands in for Appodeal's native ad view (not served here): a plain frame that keeps the asset views it is given.
 * No ad network is behind it, so registering an ad does nothing.
 */
package com.appodeal.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.appodeal.ads.NativeAd;

/**
 * Each setter only stores its view or position for the matching getter to return, and
 * unregisterView and destroy have empty bodies too, so nothing is filled in; Appodeal's own view
 * fills the set asset views from the registered ad.
 */
public class NativeAdView extends FrameLayout {
    private View titleView;
    private View descriptionView;
    private View ratingView;
    private View callToActionView;
    private NativeIconView iconView;
    private NativeMediaView mediaView;
    private View adAttributionView;
    private Position adChoicesPosition;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public View getDescriptionView() {
        return descriptionView;
    }

    public void setDescriptionView(View descriptionView) {
        this.descriptionView = descriptionView;
    }

    public View getRatingView() {
        return ratingView;
    }

    public void setRatingView(View ratingView) {
        this.ratingView = ratingView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public NativeIconView getIconView() {
        return iconView;
    }

    public void setIconView(NativeIconView iconView) {
        this.iconView = iconView;
    }

    public NativeMediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(NativeMediaView mediaView) {
        this.mediaView = mediaView;
    }

    public View getAdAttributionView() {
        return adAttributionView;
    }

    public void setAdAttributionView(View adAttributionView) {
        this.adAttributionView = adAttributionView;
    }

    public Position getAdChoicesPosition() {
        return adChoicesPosition;
    }

    public void setAdChoicesPosition(Position adChoicesPosition) {
        this.adChoicesPosition = adChoicesPosition;
    }

    public void registerView(NativeAd nativeAd) {
    }

    public void unregisterView() {
    }

    public void destroy() {
    }
}
