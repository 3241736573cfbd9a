/*
 * Stands in for Appodeal's native ad (not served here). The stand-in Appodeal never hands one out.
 */
package com.appodeal.ads;

import android.content.Context;

public interface NativeAd {
    String getTitle();

    String getDescription();

    String getCallToAction();

    float getRating();

    boolean canShow(Context context, String placement);

    void destroy();

    MediaAssets getMediaAssets();

    interface MediaAssets {
        Object getIcon();
    }
}
