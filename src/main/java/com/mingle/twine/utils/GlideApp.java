/*
 * Static entry points that pass straight to Glide.with, so callers write GlideApp.with(...).
 */
package com.mingle.twine.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to Glide, in the form Glide's generated API gives it: {@code GlideApp.with(...)}.
 * The app sets no options of its own, so each call hands on to {@link Glide}.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /**
     * Given an activity, Glide ties the requests to that activity's lifecycle, pausing and
     * clearing them along with it.
     */
    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }
}
