/*
 * Checks the state of the context's activity before any image load, then passes the request
 * manager to a callback; withGlide and withManager forward to withRequestManager.
 */
package com.mingle.global.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Hands a Glide RequestManager to the callback only when the context can still start a load: a
 * finishing or destroyed activity (Glide would throw) gets no call.
 */
public class GlideUtil {

    public interface RequestManagerCallback {
        void onRequestManager(RequestManager requestManager);
    }

    public static void withRequestManager(Context context, RequestManagerCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        // A context that wraps no activity, such as the application context, passes this check.
        final Activity activity = findActivity(context);
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        final RequestManager requestManager;
        try {
            requestManager = Glide.with(context);
        } catch (IllegalArgumentException | IllegalStateException e) {
            Log.logException(e);
            return;
        }
        callback.onRequestManager(requestManager);
    }

    public static void withGlide(Context context, RequestManagerCallback callback) {
        withRequestManager(context, callback);
    }

    public static void withManager(Context context, RequestManagerCallback callback) {
        withRequestManager(context, callback);
    }

    private static Activity findActivity(Context context) {
        // Walks the ContextWrapper chain, so a theme wrapper around an activity gives that
        // activity; reaching a context that is not a wrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
