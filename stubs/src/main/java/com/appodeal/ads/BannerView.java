/*
 * Stands in for Appodeal's banner view (not served here): a plain view that never shows a banner.
 */
package com.appodeal.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BannerView extends View {
    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
