/*
 * Wraps a Play Billing client. The constructor builds the client with this object as its purchase
 * listener and starts connecting. Public calls go through runWhenConnected, which runs the action
 * at once or reconnects first and runs it only after a successful setup. Each client call is
 * issued from an RxJava io thread. Purchase queries chain the in-app result into a subscription
 * query and then into updatePurchases, which clears the held list and feeds onPurchasesUpdated.
 * That method keeps only purchases passing verifyPurchase and hands the held list to
 * BillingUpdatesListener. The connected flag is shared with StartConnectionListener, which sets
 * and clears it.
 */
package com.mingle.twine.billing;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.common.util.CollectionUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Verified purchases held between calls. updatePurchases clears the list before each inventory
     * load, but purchases arriving from a purchase flow are appended to whatever it already holds.
     */
    private final List<Purchase> purchases = new ArrayList<>();
    private BillingClient billingClient;
    /**
     * Tokens given to consumeAsync. The set is created on first use and never emptied here, so a
     * token is scheduled at most once per manager.
     */
    private Set pendingConsumeTokens;
    /**
     * Package-private so StartConnectionListener can write it. It is true only between a
     * successful setup and a disconnect or endConnection.
     */
    boolean connected;
    private BillingUpdatesListener listener;

    /**
     * The string given is sent as the purchase token. Nothing happens when it is null or the
     * client was released; the result goes to onAcknowledgeFinished.
     */
    private void sendAcknowledgement(String productId) {
        if (productId != null && billingClient != null) {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(productId).build(),
                    billingResult -> onAcknowledgeFinished(productId, billingResult));
        }
    }

    private void notifyConsumeFinished(BillingResult billingResult, String purchaseToken) {
        if (listener != null) {
            listener.onConsumeFinished(purchaseToken, billingResult);
        }
    }

    /**
     * Needs a live client; its caller checks for null first.
     */
    private void sendConsume(String purchaseToken, ConsumeResponseListener listener) {
        billingClient.consumeAsync(
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build()
                , listener);
    }

    /**
     * The client call runs on an io thread and the result reaches the given listener; the
     * Completable only signals that the call was issued, and the UNBOUND scope never disposes it
     * early.
     */
    private void consumePurchaseInBackground(String purchaseToken, ConsumeResponseListener listener) {
        if (billingClient != null) {
            Completable.fromAction(() -> sendConsume(purchaseToken, listener)).
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe();
        }
    }

    private void buildAndLaunchPurchaseFlow(ProductDetails productDetails,
                                            String developerPayload, Activity activity) {
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList
                = new ArrayList<>();
        BillingFlowParams.ProductDetailsParams.Builder detailsParamsBuilder
                = BillingFlowParams.ProductDetailsParams.newBuilder();
        //订阅商品需要设置 offer token
        if (BillingClient.ProductType.SUBS.equalsIgnoreCase(productDetails.getProductType())) {
            // Picks the offer with the lowest pricing phase.
            String offerToken = getCheapestOfferToken(productDetails.getSubscriptionOfferDetails());
            // An empty token, from no offers, leaves the builder without one.
            if (!TextUtils.isEmpty(offerToken)) {
                detailsParamsBuilder.setOfferToken(offerToken);
            }
        }
        productDetailsParamsList.add(detailsParamsBuilder
                .setProductDetails(productDetails)
                .build()
        );
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(developerPayload)
                .build();
        billingClient.launchBillingFlow(activity, flowParams);
    }

    private void launchPurchaseFlowInBackground(ProductDetails productDetails,
                                                String developerPayload, Activity activity) {
        if (billingClient != null) {
            Completable.fromAction(() -> buildAndLaunchPurchaseFlow(productDetails, developerPayload, activity)).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe();
        }
    }

    /**
     * Runs only after the constructor's first connection succeeds; later reconnects run their
     * pending action instead.
     */
    private void onSetupFinished() {
        if (listener != null) {
            listener.onReady();
        }
        Timber.tag("BillingManager").d("Setup successful. Querying inventory.");
    }

    /**
     * The list holds QueryProductDetailsParams.Product objects built in queryProductDetails, not
     * raw ids.
     */
    private void fetchProductDetails(List productIds, ProductDetailsResponseListener listener) {
        QueryProductDetailsParams.Builder productInFarBuilder = QueryProductDetailsParams.newBuilder();
        productInFarBuilder.setProductList(productIds);
        billingClient.queryProductDetailsAsync(
                productInFarBuilder.build(), listener
        );
    }

    private void fetchProductDetailsInBackground(List productIds, ProductDetailsResponseListener listener) {
        if (billingClient != null) {
            Completable.fromAction(() ->
                            fetchProductDetails(productIds, listener)).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe();
        }
    }

    private void fetchPurchases() {
        // The start time is carried through both queries, so the logs report elapsed time for the
        // whole chain.
        final long time = System.currentTimeMillis();
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                , (billingResult, list) -> {
                    onInAppPurchasesQueried(time, billingResult, list);
                });
    }

    private void fetchPurchasesInBackground() {
        // Returns quietly once the client has been nulled by destroy or releaseResources.
        if (billingClient == null) return;
        Completable.fromAction(() ->
                        fetchPurchases()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)).
                subscribe();
    }


    /**
     * The purchases parameter here is the in-app list and shadows the field.
     */
    private void onSubscriptionPurchasesQueried(long time, List purchases, BillingResult inAppResult,
                                                BillingResult subResult, List<Purchase> subPurchases) {
        Timber.tag("BillingManager")
                .i("Querying purchases and subscriptions elapsed time: " + (System.currentTimeMillis() - time) + "ms");
        // If the subscription query fails, null is passed as its result so updatePurchases judges
        // only the in-app code and keeps only in-app purchases.
        if (subResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List allPurchases = new ArrayList();
            allPurchases.addAll(purchases);
            allPurchases.addAll(subPurchases);
            updatePurchases(inAppResult, subResult, allPurchases);
        } else {
            Timber.tag("BillingManager")
                    .e("Got an error response trying to query subscription purchases");
            updatePurchases(inAppResult, null, purchases);
        }
    }

    private void onInAppPurchasesQueried(long time, BillingResult inAppResult, List purchases) {
        Timber.tag("BillingManager")
                .i("Querying purchases elapsed time: " + (System.currentTimeMillis() - time) + "ms");
        // When subscriptions are supported, the in-app code is not checked here; both results
        // reach updatePurchases, which decides.
        if (areSubscriptionsSupported2()) { // 是否支持订阅
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    , (billingResult2, list) -> {
                        onSubscriptionPurchasesQueried(time, purchases, inAppResult, billingResult2, list);
                    });
        } else if (inAppResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // 不支持订阅，只使用内购查询结果
            Timber.tag("BillingManager")
                    .i("Skipped subscription purchases query since they are not supported");
            updatePurchases(inAppResult, null, purchases);
        } else {
            // With no subscriptions and a failed in-app query, nothing is updated and the listener
            // is not called.
            Timber.tag("BillingManager")
                    .w("queryPurchases() got an error response code: %s", inAppResult.getResponseCode());
        }
    }

    /**
     * Each call builds a new StartConnectionListener, which runs the callback only after a
     * successful setup.
     */
    private void connectClient(Runnable callback) {
        billingClient.startConnection(new StartConnectionListener(this, callback));
    }

    /**
     * Scans every pricing phase of every offer and returns the token of the offer that owns the
     * lowest single phase price. For example, offer A with phases of 0 and 9,990,000 micros and
     * offer B with 4,990,000 gives A's token. The strict less-than keeps the earlier offer on
     * ties, and an empty or null list gives "".
     */
    private String getCheapestOfferToken(List<ProductDetails.SubscriptionOfferDetails> offerDetails) {
        if (!CollectionUtils.isEmpty(offerDetails)) {
            long minPriceAmountMicros = Long.MAX_VALUE;
            String offerToken = "";
            for (ProductDetails.SubscriptionOfferDetails offer : offerDetails) {
                for (ProductDetails.PricingPhase phase : offer.getPricingPhases().getPricingPhaseList()) {
                    if (phase.getPriceAmountMicros() < minPriceAmountMicros) {
                        minPriceAmountMicros = phase.getPriceAmountMicros();
                        offerToken = offer.getOfferToken();
                    }
                }
            }
            return offerToken;
        }
        return "";
    }

    /**
     * Connection starts at once: onReady fires if setup succeeds and onBillingUnavailable
     * otherwise.
     */
    public BillingManager(Application application, BillingUpdatesListener updatesListener) {
        Timber.tag("BillingManager").d("Creating Billing client.");
        listener = updatesListener;
        billingClient = BillingClient.newBuilder(application.getApplicationContext())
                .enablePendingPurchases()
                .setListener(this)
                .build();
        Timber.tag("BillingManager").d("Starting setup.");
        // 开始构建服务
        startConnection(this::onSetupFinished);
    }

    private void updatePurchases(BillingResult inAppResult, BillingResult subscriptionResult, List<Purchase> newPurchases) {
        // Integer.MIN_VALUE marks a missing subscription result; it never equals OK, so then only
        // the in-app code can let the update through.
        int subscriptionResultCode = Integer.MIN_VALUE;
        if (subscriptionResult != null) subscriptionResultCode = subscriptionResult.getResponseCode();
        // Quits only when both codes are bad. An in-app error with a subscription OK still
        // proceeds with the merged list.
        if (billingClient == null || (inAppResult.getResponseCode() != BillingClient.BillingResponseCode.OK && subscriptionResultCode != BillingClient.BillingResponseCode.OK)) {
            Timber.tag("BillingManager")
                    .w("Billing client was null or result code (" + inAppResult.getResponseCode() + ", " + subscriptionResultCode + ") was bad - quitting");
            return;
        }
        Timber.tag("BillingManager").d("Query inventory was successful.");
        // Clearing first makes the listener receive exactly the verified purchases from this
        // query.
        purchases.clear();
        // Reuses the purchase-listener path with a built OK result, so queried purchases go
        // through the same signature check.
        onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), newPurchases);
    }

    /**
     * Sends a fixed string constant with the purchase JSON and signature to
     * Security.verifyPurchase. An IOException counts as a failed check, which drops the purchase.
     */
    private boolean verifyPurchase(String signedData, String signature) {
        try {
            return Security.verifyPurchase("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtHUn+jEu0gzhkrWfOjqm0X41EqPnuXMQsYeBRwLSxlfLVg5nlfYcbK1Y61laQ9IGU5sN8gooqyIOIOES6fniBh/aO+vLbcb+XtQFDA9faNQY5COTbinqS8GX3jv5YxLDIoyyoC5pG95dDTDHRUe/mybuc5BiJgjXzPn9q4UyY+NjL4Jwe5cj7Hukms4rw+yLzlB6ynmx1TFSiJYNkL/mokUAmfrSNBIZvOHqGUVC84cN/OLfM2MrDX6xa4xm8OeEYJBXj3XJnniVs/0xTypnBKzBLwHF8O6c7xqYEITJsTKtwyAe+nY55arFHCLE1qIVTIU1IoLvdx5aykbLnzxZ1QIDAQAB",
                    signedData, signature);
        } catch (IOException e) {
            Timber.tag("BillingManager").d(e, "Got an exception trying to validate a purchase");
            return false;
        }
    }

    /**
     * When not connected, the action is handed to a new connection attempt and runs only if that
     * setup returns OK. On failure it is dropped and onBillingUnavailable is called instead.
     */
    private void runWhenConnected(Runnable executeOnConnected) {
        if (connected) {
            executeOnConnected.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time
            startConnection(executeOnConnected);
        }
    }

    /**
     * Unverified purchases are logged and not added, so the listener never receives them.
     */
    private void handlePurchase(Purchase purchase) {
        if (!verifyPurchase(purchase.getOriginalJson(), purchase.getSignature())) {
            Timber.tag("BillingManager").i("Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            return;
        }
        Timber.tag("BillingManager").d("Got a verified purchase: %s", purchase);
        purchases.add(purchase);
    }

    /**
     * Reports through onConsumeFinished, passing the acknowledged string in the token position.
     */
    private void onAcknowledgeFinished(String productId, BillingResult result) {
        if (listener != null) {
            listener.onConsumeFinished(productId, result);
        }
    }

    // 二次包装查询后的监听事件
    public interface BillingUpdatesListener {
        void onReady();

        void onPurchasesReceived(int resultCode, List purchases);

        void onConsumeFinished(String token, BillingResult result);

        /**
         * The store could not be reached (billing unavailable on this device); nothing can be
         * queried or bought.
         */
        default void onBillingUnavailable(BillingResult result) {
        }
    }

    /**
     * Called by StartConnectionListener for any setup result other than OK.
     */
    void onSetupFailed(BillingResult billingResult) {
        if (listener != null) {
            listener.onBillingUnavailable(billingResult);
        }
    }

    /**
     * Each id becomes a Product of the given type, and the caller's listener receives the details
     * straight from the client. A non-String element throws ClassCastException in the loop.
     */
    public void queryProductDetails(String type, List productIds,
                                    ProductDetailsResponseListener listener) {
        final List<QueryProductDetailsParams.Product> products
                = new ArrayList<QueryProductDetailsParams.Product>();
        for (String pro : (List<String>) productIds) {
            QueryProductDetailsParams.Product product
                    = QueryProductDetailsParams.Product.newBuilder().setProductId(pro)
                    .setProductType(type).build();
            products.add(product);
        }
        runWhenConnected(() -> fetchProductDetailsInBackground(products, listener));
    }

    public void queryPurchases() {
        runWhenConnected(this::fetchPurchasesInBackground);
    }

    /**
     * Replaces the constructor's listener; null silences every callback, since each call site
     * checks for null.
     */
    public void setBillingUpdatesListener(BillingUpdatesListener listener) {
        this.listener = listener;
    }

    /**
     * Public so callers can reconnect; each call starts its own connection attempt with its own
     * listener.
     */
    public void startConnection(Runnable runnable) {
        Completable.fromAction(() -> connectClient(runnable)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe();
    }

    // 购买的监听事件
    @Override
    public void onPurchasesUpdated(BillingResult resultCode, List purchases) {
        // The purchases parameter shadows the field: new purchases are read from the parameter,
        // while the field is what reaches the listener.
        if (resultCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases != null) {
                for (Object purchase : purchases) {
                    if (purchase != null)
                        handlePurchase((Purchase) purchase);
                }
            }
            // The list sent includes earlier verified purchases unless updatePurchases cleared it
            // first.
            if (listener != null) {
                listener.onPurchasesReceived(resultCode.getResponseCode(), this.purchases);
            }
        } else if (resultCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Timber.tag("BillingManager").i("onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else Timber.tag("BillingManager")
                .w("onPurchasesUpdated() got unknown resultCode: %s", resultCode.getResponseCode());
    }

    // 发送确认下单
    public void acknowledgePurchase(String token) {
        // Unlike the other actions, this does not wait for a connection.
        Completable.fromAction(() -> sendAcknowledgement(token)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe();
    }

    // 是否支持订阅?
    public boolean areSubscriptionsSupported2() {
        // Needs a live client; it is called from the purchase query chain after connection.
        BillingResult billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Timber.tag("BillingManager")
                    .w("areSubscriptionsSupported() got an error response: %s", billingResult.getResponseCode());
        }
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    //清除交易
    public void clearPurchases() {
        purchases.clear();
    }

    public void consumeAsync(String purchaseToken) {
        // The first call creates the set and skips the duplicate check, since the set is empty
        // then.
        if (pendingConsumeTokens == null) {
            pendingConsumeTokens = new HashSet<>();
        } else if (pendingConsumeTokens.contains(purchaseToken)) {
            Timber.tag("BillingManager").i("Token was already scheduled to be consumed - skipping...");
            return;
        }
        pendingConsumeTokens.add(purchaseToken);

        // Forwards the result with the token the client reports back.
        ConsumeResponseListener onConsumeListener = (billingResult, outToken) -> {
            notifyConsumeFinished(billingResult, outToken);
        };
        runWhenConnected(() -> consumePurchaseInBackground(purchaseToken, onConsumeListener));
    }

    public void destroy() {
        Timber.tag("BillingManager").d("Destroying the manager.");

        // Only a ready client is ended and nulled; the connected flag is left as it was.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Consumes every verified purchase held, so that consumable products can be bought again.
     */
    public void consumePurchases() {
        // Iterates over a snapshot of the held list; tokens already pending are skipped by
        // consumeAsync.
        for (Purchase purchase : new ArrayList<>(purchases)) {
            consumeAsync(purchase.getPurchaseToken());
        }
    }

    public void endConnection() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
        // Unlike destroy, keeps the client, so a later runWhenConnected can reconnect it.
        connected = false;
    }

    /**
     * Drops the client and the listener; the manager is not used again after this.
     */
    public void releaseResources() {
        // Methods that check billingClient for null then return without acting.
        billingClient = null;
        listener = null;
        purchases.clear();
    }

    public void launchPurchaseFlow(Activity activity, ProductDetails productDetails, String accountId) {
        runWhenConnected(() -> launchPurchaseFlowInBackground(productDetails, accountId, activity));
    }

    /**
     * Reports the shared flag, not the client's own isReady.
     */
    public boolean isServiceConnected() {
        return connected;
    }
}
