/*
 * Tells whether the app's active network carries traffic over cellular, using the application
 * context so no activity is needed.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.mingle.twine.TwineApplication;

/**
 * The kind of network the app is on.
 */
public class ConnectivityUtil {

    /**
     * One shared instance; it holds no state.
     */
    private static final ConnectivityUtil INSTANCE = new ConnectivityUtil();

    public static ConnectivityUtil getInstance() {
        return INSTANCE;
    }

    /**
     * True when the active network goes over mobile data; false on any other network or none.
     */
    public boolean isMobileNetwork() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) TwineApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // No active network, or one whose capabilities are no longer known, counts as not mobile.
        final Network network = connectivityManager.getActiveNetwork();
        final NetworkCapabilities capabilities = network != null ? connectivityManager.getNetworkCapabilities(network) : null;
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }
}
