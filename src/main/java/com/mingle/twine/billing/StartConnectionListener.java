/*
 * Receives the client's connection callbacks for one startConnection call. On success it sets
 * BillingManager.connected and then runs the action waiting on that connection. On disconnect it
 * clears the flag, and any other setup result is reported through onSetupFailed.
 */
package com.mingle.twine.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import timber.log.Timber;

class StartConnectionListener implements BillingClientStateListener {
    final BillingManager billingManager;
    /**
     * The action to run after setup; it may be null.
     */
    final Runnable setupCallback;

    StartConnectionListener(BillingManager billingManager, Runnable setupCallback) {
        this.billingManager = billingManager;
        this.setupCallback = setupCallback;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // 连接服务监听 disconnected
        billingManager.connected = false;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Timber.tag("BillingManager").d("Setup finished. Response code: %s", billingResult.getResponseCode());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The billing client is ready.
            billingManager.connected = true;
            if (setupCallback != null) {
                // Runs at most once, since this listener belongs to a single connection attempt.
                setupCallback.run();
            }
        } else {
            // No store to connect to (billing unavailable): the listener hears it, the action stays dropped.
            billingManager.onSetupFailed(billingResult);
        }
    }
}
