/*
 * Runs a coin store screen: coin balance, free-coin rows for invites, rewarded videos and surveys,
 * and purchasable coin packs priced through Play Billing. Creation builds a BillingManager with
 * this activity as listener. When it reports ready, a country is chosen, the server's packs for it
 * are fetched, their Play details are queried and one row is drawn per active pack. Tapping a
 * priced row starts a purchase. Returned purchases tied to this user by a hashed account id are
 * queued for server verification and consumed. Balance, credit rules and reward rows refresh on
 * start and on EventBus events.
 */
package com.mingle.twine.activities.coin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.ListAdapter;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.innovate.KoreaSocial.R;
import com.mingle.global.utils.Log;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.poweraccount.PowerAccountActivity;
import com.mingle.twine.billing.BillingManager;
import com.mingle.twine.billing.PriceUtil;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.databinding.ActivityGetCoinsBinding;
import com.mingle.twine.databinding.ViewCoinItemBinding;
import com.mingle.twine.fragments.dialog.NotificationFragment;
import com.mingle.twine.models.CreditProduct;
import com.mingle.twine.models.CreditRule;
import com.mingle.twine.models.IapTransaction;
import com.mingle.twine.models.RewardPollfish;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.models.eventbus.ReloadRewardSurveyEvent;
import com.mingle.twine.models.eventbus.ReloadRewardVideoEvent;
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent;
import com.mingle.twine.net.jobs.IapProcessJob;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.PowerAccountUtil;
import com.mingle.twine.utils.SingleDebounceClickListener;
import com.mingle.twine.utils.TwineDateTimeUtil;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.ads.AppodealHelper;
import com.mingle.twine.utils.ads.PollfishHelper;
import com.mingle.twine.utils.ads.callbacks.AppodealRewardedVideoCallbacks;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.mingle.twine.views.adapters.PowerAccountFeaturesAdapter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the BillingUpdatesListener for its own BillingManager. Each listener callback hops to
 * the UI thread before it touches views or state.
 */
public class GetCoinsActivity extends BaseTwineActivity implements BillingManager.BillingUpdatesListener {
    private static final String TAG = "GetCoinsActivity";
    private static final String EXTRA_FROM_SCREEN = "EXTRA_FROM_SCREEN";

    private ActivityGetCoinsBinding binding;

    /**
     * These five arrays run in parallel and are indexed by reward row: 0 invite, 1 video, 2
     * survey. setPrimaryRowVisible and setSecondaryRowVisible use the same index in each array.
     */
    private Button[] primaryButtons;
    private Button[] secondaryButtons;
    private View[] topViews;
    private View[] middleViews;
    private View[] bottomViews;

    /**
     * Set once onBillingConnected runs with a live manager. launchPurchaseFlow does nothing until
     * this is true.
     */
    private boolean billingConnected;
    /**
     * Holds the Play details from every successful in-app query. Entries are appended and never
     * cleared in this class. They are looked up by product id when rendering prices,
     * struck-through original prices and tracking.
     */
    private final List productDetailsList = new ArrayList();
    private BillingManager billingManager;

    /**
     * Server coin packs (CreditProduct items). They are stored as soon as the server answers,
     * before Play details arrive, and stay null until then. onBillingUnavailable uses that null to
     * decide whether to fetch the packs itself.
     */
    private List creditProducts;

    /**
     * One timer serves both reward waits. Starting either countdown cancels whatever timer is
     * running, so only the most recently started wait keeps ticking.
     */
    private CountDownTimer countDownTimer;
    /**
     * Screen name read from the launching intent and passed to every tracking call. It stays null
     * when the intent carries no extras.
     */
    private String fromScreen;

    private final PollfishHelper pollfishHelper = new PollfishHelper();
    /**
     * Pack icons by row position. Rows past the third reuse the last icon.
     */
    private final int[] coinIcons = new int[]{
            R.drawable.ic_coins_1,
            R.drawable.ic_coins_2,
            R.drawable.ic_coins_3,
    };

    public static Intent newIntent(Context context, String fromScreen) {
        Intent intent = new Intent(context, GetCoinsActivity.class);
        intent.putExtra(EXTRA_FROM_SCREEN, fromScreen);
        return intent;
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Fills the per-row arrays. This must happen before refreshCredits runs (from onStart or a
     * credit event), because bindCreditRule indexes these arrays.
     */
    private void setupButtons() {
        primaryButtons = new Button[]{binding.btnInvite, binding.btnVideo, binding.btnSurvey};
        secondaryButtons = new Button[]{binding.btnInviteClaimed, binding.btnVideoClaimed, binding.btnSurveyClaimed};
        topViews = new View[]{binding.tvInviteInfo, binding.tvVideoInfo, binding.tvSurveyInfo};
        middleViews = new View[]{binding.dividerInvite, binding.dividerVideo, binding.dividerSurvey};
        bottomViews = new View[]{binding.layoutInvite, binding.layoutVideo, binding.layoutSurvey};

        binding.layoutFreeCoinRows.setVisibility(View.VISIBLE);

        binding.btnClose.setOnClickListener(clickListener);

        binding.btnPowerAccountMore.setOnClickListener(clickListener);
        binding.btnPowerAccount.setOnClickListener(clickListener);

        binding.layoutInvite.setOnClickListener(clickListener);
        binding.btnInvite.setOnClickListener(clickListener);

        binding.layoutVideo.setOnClickListener(clickListener);
        binding.btnVideo.setOnClickListener(clickListener);

        binding.layoutSurvey.setOnClickListener(clickListener);
        binding.btnSurvey.setOnClickListener(clickListener);
    }

    /**
     * Builds the feature list only once, at creation. Later power-account changes toggle
     * visibility through updatePowerAccountVisibility without rebuilding the list.
     */
    private void setupPowerAccountFeatures() {
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && user.hasPowerAccount()) {
            binding.layoutPowerAccount.setVisibility(View.VISIBLE);
            binding.btnPowerAccountMore.setVisibility(View.VISIBLE);

            ListAdapter<String, PowerAccountFeaturesAdapter.ViewHolder> adapter = new PowerAccountFeaturesAdapter(PowerAccountFeaturesAdapter.MODE.COLLAPSE, 3);
            binding.rvPowerAccountFeatures.setAdapter(adapter);
            adapter.submitList(PowerAccountUtil.getFeatures(this, user.getPowerAccountType()));
        } else {
            binding.layoutPowerAccount.setVisibility(View.GONE);
            binding.btnPowerAccountMore.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isMainScreen() {
        return false;
    }

    /**
     * The loading indicator stays on until pricing finishes or fails. hideLoading is reached
     * through doOnEvent, onSubscriptionError, onBillingUnavailable or an early exit in
     * onBillingConnected.
     */
    private void initBillingManager() {
        showLoading(true);
        billingManager = new BillingManager(getApplication(), this);
    }

    @Override
    protected void onCreateContent(Bundle instance) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_get_coins);
        if (getIntent() != null && getIntent().getExtras() != null) {
            fromScreen = getIntent().getExtras().getString(EXTRA_FROM_SCREEN);
        }
        // fromScreen is read first so this log carries the source screen, or null when none was
        // passed.
        TrackingUtil.logCheckCoinPackageList(fromScreen);

        setupToolbar();
        setupButtons();

        // Billing starts here, but nothing from it is drawn until onReady arrives and leads to
        // loadPricingForUser.
        initBillingManager();
        setupPowerAccountFeatures();
    }

    /**
     * Shows either the benefit text or a live come-back countdown on the survey row. It needs a
     * current user, a Pollfish reward and a next-rewardable time. Parse failures are logged and
     * leave the row text unchanged.
     */
    private void startSurveyCountdown() {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        RewardPollfish rewardPollfish = UserDataManager.INSTANCE.getRewardPollfish();
        if (currentUser == null || rewardPollfish == null || TextUtils.isEmpty(currentUser.getNextSurveyRewardableTimeUtc())) {
            return;
        }

        try {
            Date surveyRewardableTime = TwineDateTimeUtil.parseServerDate(currentUser.getNextSurveyRewardableTimeUtc());
            Date now = new Date();
            if (surveyRewardableTime == null) {
                return;
            }

            // Example: a next time 1h 2m 5s ahead gives a diff of 3,725,000 ms, which is shown as
            // 1 hour 2 minutes.
            long diff = surveyRewardableTime.getTime() - now.getTime();
            if (diff <= 0) {
                binding.tvSurveyStatus.setText(R.string.tw_reward_survey_benefit);
            } else {
                // Show immediately
                showSurveyCountdown(diff);
                // count down each 5 seconds
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // Ticks every 5 seconds, but the text has minute resolution, so it changes at most
                // once a minute. When the wait ends, refreshSurveyReward rebuilds the row and
                // calls this method again, which then takes the diff <= 0 branch.
                countDownTimer = new CountDownTimer(diff, 5000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        showSurveyCountdown(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        refreshSurveyReward();
                    }
                };
                countDownTimer.start();
            }
        } catch (Exception e) {
            Log.d(e);
        }
    }

    /**
     * Unlike the survey row, the video row starts loading a rewarded video whenever no wait
     * applies, whether there is no next-rewardable time or the time has already passed. It returns
     * early when the stored reward coin amount is zero or less, matching refreshVideoReward, which
     * hides the row in that case.
     */
    private void startRewardVideoCountdown() {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        int rewardCoins = UserDataManager.INSTANCE.getRewardCoins();
        if (currentUser == null || rewardCoins <= 0) {
            return;
        }

        if (TextUtils.isEmpty(currentUser.getNextVideoRewardableTimeUtc())) {
            AppodealHelper.loadRewardedVideo(this);
            return;
        }

        try {
            Date rewardableTime = TwineDateTimeUtil.parseServerDate(currentUser.getNextVideoRewardableTimeUtc());
            Date now = new Date();
            if (rewardableTime == null) {
                return;
            }

            long diff = rewardableTime.getTime() - now.getTime();
            if (diff <= 0) {
                AppodealHelper.loadRewardedVideo(this);
                binding.tvVideoStatus.setText(R.string.tw_claim_now);
            } else {
                // Show immediately
                showVideoCountdown(diff);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownTimer = new CountDownTimer(diff, 5000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // showVideoCountdown has no activity check of its own, so each tick guards
                        // it here. The first, immediate call above runs unguarded.
                        if (isActivityActive()) {
                            showVideoCountdown(millisUntilFinished);
                        }
                    }

                    @Override
                    public void onFinish() {
                        refreshVideoReward();
                    }
                };
                countDownTimer.start();
            }
        } catch (Exception e) {
            Log.d(e);
        }
    }

    private void showSurveyCountdown(long millisUntilFinished) {
        if (!isActivityActive()) {
            return;
        }
        // Splits the time into hours and leftover minutes within the hour: 3,725,000 ms gives 1
        // hour and 62 - 60 = 2 minutes. With under a minute left (say 30,000 ms) both are 0, so
        // minutes is raised to 1 and the text never reads 0 hours 0 minutes.
        long hours = Math.abs(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
        long minutes = Math.abs(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
        if (hours == 0 && minutes == 0) {
            minutes = 1;
        }
        binding.tvSurveyStatus.setText(String.format(Locale.US, getString(R.string.tw_please_come_back_in), hours, minutes));
    }

    /**
     * Uses the same hour and minute arithmetic as showSurveyCountdown, including the one-minute
     * floor, but without the activity check.
     */
    private void showVideoCountdown(long millisUntilFinished) {
        long hours = Math.abs(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
        long minutes = Math.abs(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
        if (hours == 0 && minutes == 0) {
            minutes = 1;
        }
        binding.tvVideoStatus.setText(String.format(Locale.US, getString(R.string.tw_please_come_back_in), hours, minutes));
    }

    /**
     * With visible true, the reward button and info text are shown and the claimed button is
     * INVISIBLE, keeping its space. With false, the reward button and info are GONE and the
     * claimed button is shown. Click handlers check the reward button's visibility, so false also
     * blocks claiming.
     */
    private void setPrimaryRowVisible(int position, boolean visible) {
        primaryButtons[position].setVisibility(visible ? View.VISIBLE : View.GONE);
        secondaryButtons[position].setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        topViews[position].setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the whole row and its divider, independently of the claimed state set by
     * setPrimaryRowVisible.
     */
    private void setSecondaryRowVisible(int position, boolean visible) {
        middleViews[position].setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomViews[position].setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Matches server packs case-insensitively, unlike findDetailsByProductId and
     * findProductDetails, which need exact ids. Returns null before the server list has loaded.
     */
    private CreditProduct findCreditProduct(String productId) {
        if (creditProducts != null) {
            for (CreditProduct product : (List<CreditProduct>) creditProducts) {
                if (product != null
                        && product.getProductId() != null
                        && product.getProductId().equalsIgnoreCase(productId)) {
                    return product;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for an empty id or when no Play details have loaded yet.
     */
    private ProductDetails findDetailsByProductId(String productId) {
        if (TextUtils.isEmpty(productId) || TwineUtils.isNullOrEmpty(productDetailsList)) {
            return null;
        }
        for (ProductDetails details : (List<ProductDetails>) productDetailsList) {
            if (productId.equals(details.getProductId())) {
                return details;
            }
        }
        return null;
    }

    void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNeutralButton(getString(R.string.tw_ok), null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The reason is appended directly after the localized error prefix, with no separator added.
     */
    void showBillingError(String errorMessage) {
        String message = getString(R.string.tw_error_with_colon) + errorMessage;
        showMessageDialog(message);
    }

    /**
     * Fetches the server packs for the country, then their Play details, and observes the result
     * on the main thread. doOnEvent hides loading on both success and failure before the subscribe
     * callbacks run. AutoDispose ends the chain at ON_DESTROY so no callback reaches a destroyed
     * screen.
     */
    private void loadCreditProducts(String countryCode) {
        ((SingleSubscribeProxy<List>) AppRepository.getInstance().getLifetimePackages(countryCode, "coin")
                .flatMap(products -> queryInAppProducts((List) products))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent((details, error) -> handleProductsLoadError((List) details, (Throwable) error))
                .as(
                        AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(
                                        this,
                                        Lifecycle.Event.ON_DESTROY
                                )
                        )
                ))
                .subscribe(
                        this::onProductDetailsLoaded,
                        this::onProductDetailsError
                );
    }

    /**
     * Stores the server list as a side effect, then asks Play for each active pack's id plus its
     * original id if it has one, so the struck-through original price can be shown too. Inactive
     * packs are left out of the query and skipped when rendering.
     */
    private SingleSource queryInAppProducts(List creditProducts) {
        this.creditProducts = creditProducts;

        List productIds = new ArrayList();

        for (CreditProduct creditProduct : ((List<CreditProduct>) creditProducts)) {
            if (creditProduct.isActive()) {
                productIds.add(creditProduct.getProductId());
                if (!TextUtils.isEmpty(creditProduct.getOriginalProductId())) {
                    productIds.add(creditProduct.getOriginalProductId());
                }
            }
        }

        return queryProductDetailsSingle("inapp", productIds);
    }

    private void handleProductsLoadError(List creditProducts, Throwable error) {
        hideLoading();
    }

    /**
     * A null or empty result renders nothing, so the pack list stays empty; loading was already
     * hidden by doOnEvent.
     */
    private void onProductDetailsLoaded(List productDetails) {
        if (productDetails != null && productDetails.size() > 0) {
            productDetailsList.addAll(productDetails);
            renderCreditProducts();
        }
    }

    private void onProductDetailsError(Throwable throwable) {
        TwineUtils.handleError(this, throwable);
    }

    /**
     * Receives the subscription query result. If Play returned no subscription details for the id,
     * the same id is queried again as an in-app product before the country is resolved.
     */
    private SingleSource resolveCountryFromSubscriptions(List productIds, List purchases) {
        if (!CollectionUtils.isEmpty(purchases)) {
            // subscription product details found
            return resolveCountryFromPurchases(purchases);
        } else {
            return queryProductDetailsSingle("inapp", productIds)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(details -> resolveCountryFromPurchases((List) details));
        }
    }

    /**
     * Derives the country from the currency of the first details entry. The currency and derived
     * country go into prefs even when the country is empty, but only a non-empty country is saved
     * as the purchase country and returned. If the currency maps to no country, the user's country
     * is used. An empty list, no user or no user country yields "US".
     */
    private Single resolveCountryFromPurchases(List productDetails) {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser != null) {
            if (!CollectionUtils.isEmpty(productDetails)) {
                String priceCurrencyCode = PriceUtil.priceCurrencyCode(
                        (ProductDetails) productDetails.get(0)
                );
                String countryCode = TwineUtils.getCountryCodeFromCurrency(priceCurrencyCode);
                // If we receive a valid country code, use it.
                UserSharedPrefs.getInstance().setGooglePlayCurrencyAndCountry(TwineApplication.getInstance(), priceCurrencyCode, countryCode);
                if (!TextUtils.isEmpty(countryCode)) {
                    UserSharedPrefs.getInstance().setCountryCodeForPurchase(this, countryCode);
                    return Single.just(countryCode);
                } else if (!TextUtils.isEmpty(currentUser.getCountryCode())) {
                    // Otherwise fall back to the user's country code
                    return Single.just(currentUser.getCountryCode());
                }
            }
        }

        // Otherwise default to US.
        return Single.just("US");
    }

    /**
     * Chooses the country in this order: saved purchase country, the country from the
     * subscription's Play currency, the user's country, then "US". The subscription path is
     * asynchronous and returns early, with loadCreditProducts called from its success callback. A
     * failure there only hides loading, leaving the pack list empty.
     */
    private void loadPricingForUser() {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser != null) {
            // First check for a saved purchase country
            String countryCode = UserSharedPrefs.getInstance().getCountryCodeForPurchase(this);
            if (!TextUtils.isEmpty(countryCode)) {
                loadCreditProducts(countryCode);
            } else {
                if (currentUser.getSubscription() != null && !TextUtils.isEmpty(currentUser.getSubscription().getProductId())) {
                    List productIds = new ArrayList();
                    productIds.add(
                            currentUser.getSubscription().getProductId()
                    );

                    // Query the subscription product details
                    ((SingleSubscribeProxy<String>) queryProductDetailsSingle("subs", productIds)
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(subscriptionDetails -> resolveCountryFromSubscriptions(productIds, (List) subscriptionDetails))
                            .as(
                                    AutoDispose.autoDisposable(
                                            AndroidLifecycleScopeProvider.from(
                                                    this,
                                                    Lifecycle.Event.ON_DESTROY
                                            )
                                    )
                            ))
                            .subscribe(
                                    this::loadCreditProducts,
                                    this::onSubscriptionError
                            );

                    return;
                }

                // Otherwise use the user's country code
                if (!TextUtils.isEmpty(currentUser.getCountryCode())) {
                    loadCreditProducts(currentUser.getCountryCode());
                } else {
                    // Otherwise default to US.
                    loadCreditProducts("US");
                }
            }
        }
    }

    private void onSubscriptionError(Throwable throwable) {
        hideLoading();
    }

    /**
     * Runs on the UI thread via onReady. A null manager means onDestroy already ran, so the method
     * only hides loading.
     */
    private void onBillingConnected() {
        if (billingManager == null) {
            hideLoading();
            return;
        }

        billingConnected = true;

        User u = UserDataManager.INSTANCE.getCurrentUser();
        if (u != null) {
            loadPricingForUser();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onReady() {
        // Listener callbacks may arrive off the main thread, so each one is posted to the UI
        // thread before it touches views.
        runOnUiThread(this::onBillingConnected);
    }

    @Override
    public void onPurchasesReceived(int responseCode, List purchases) {
        runOnUiThread(() -> onPurchasesUpdated2(
                purchases,
                responseCode
        ));
    }

    @Override
    public void onConsumeFinished(String token, BillingResult result) {
        runOnUiThread(() -> onConsumeResponse(token));
    }

    /**
     * No store here: the screen says so, and lists the packs as the server gives them, with the
     * server's prices and nothing to buy them with.
     */
    @Override
    public void onBillingUnavailable(BillingResult result) {
        runOnUiThread(() -> {
            hideLoading();
            showMessageDialog(getString(R.string.tw_billing_unavailable, result.getDebugMessage(), result.getResponseCode()));
            User u = UserDataManager.INSTANCE.getCurrentUser();
            // Fetches packs only when no server list has been stored yet. Those packs are rendered
            // without Play details, so their rows show the server's price and get no click
            // listener.
            if (creditProducts == null && u != null) {
                AppRepository.getInstance().getLifetimePackages(u.getCountryCode(), "coin")
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(products -> {
                            creditProducts = products;
                            renderCreditProducts();
                        }, this::onProductDetailsError);
            }
        });
    }

    /**
     * Hides the progress shown while verifying. After onDestroy the manager is null and nothing
     * else runs; otherwise both branches only log.
     */
    private void onConsumeResponse(String token) {
        dismissProgress();
        if (billingManager == null) {
            return;
        }

        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "Consumption successful. Provisioning.");
        } else {
            Log.i(TAG, "Consumption unsuccessful. Provisioning.");
        }
    }

    /**
     * The response code is checked inside the loop. A non-zero code therefore ends handling at the
     * first purchase, and an empty list leaves the screen untouched. Only code 0 reaches the
     * processing below.
     */
    private void onPurchasesUpdated2(List purchases, int responseCode) {
        User u = UserDataManager.INSTANCE.getCurrentUser();
        if (billingManager == null || u == null) {
            return;
        }

        for (Purchase purchase : (List<Purchase>) purchases) {
            if (responseCode != 0) {
                hideLoading();
                // 1 is the user-cancelled response, which needs no error dialog
                if (responseCode != 1) {
                    showBillingError(getString(R.string.tw_plus_error_purchasing) + responseCode);
                }

                FirebaseCrashlytics.getInstance().recordException(new Exception("Google billing purchase fail with error code: " + responseCode));
                return;
            }

            if (purchase != null) {
                AccountIdentifiers ids = purchase.getAccountIdentifiers();

                // This runs before the account check, so the tier flag is cached for any purchase
                // of a tier-2 pack.
                cachePurchasedProductInfo(purchase);
                if (ids != null && !TextUtils.isEmpty(ids.getObfuscatedAccountId())
                        && TwineUtils.hashAccountId(String.valueOf(u.getId())).equals(ids.getObfuscatedAccountId())) {
                    trackPurchase(purchase);

                    // A purchase may hold several products. Each product gets its own queued
                    // transaction sharing the purchase token and order id.
                    for (String productId : purchase.getProducts()) {
                        saveIapTransaction(
                                "consumable",
                                purchase.getPackageName(),
                                productId,
                                purchase.getPurchaseToken(),
                                purchase.getOrderId()
                        );
                    }

                    // Called once per matching purchase, after its transactions are queued.
                    billingManager.consumePurchases();
                }
            }
        }
    }

    /**
     * The billing result is not inspected. The list is emitted as is and the stream completes.
     */
    private static void onQueryResult(Observer observer, BillingResult result, List productDetails) {
        observer.onNext(productDetails);
        observer.onComplete();
    }

    /**
     * A Throwable raised while starting the query, such as the NullPointerException from a null
     * billingManager, reaches the observer as onError instead of escaping.
     */
    private void queryProductDetails(String type, List productList, Observer observer) {
        try {
            billingManager.queryProductDetails(type, productList, (result, productDetails) -> onQueryResult(observer, result, productDetails));
        } catch (Throwable e) {
            observer.onError(e);
        }
    }

    private void onProductClicked(ProductDetails productDetails, View view) {
        launchPurchaseFlow(productDetails);
    }

    /**
     * Logs one event per product that has Play details loaded. Products without details are not
     * logged.
     */
    private void trackPurchase(Purchase purchase) {
        if (purchase != null) {
            for (String productId : purchase.getProducts()) {
                ProductDetails details = findDetailsByProductId(productId);
                if (details != null) {
                    TrackingUtil.logBuyCoinPackage(details.getProductId(), fromScreen);
                }
            }
        }
    }

    /**
     * Only ever sets the tier-2 pref to true; a purchase of a non-tier-2 pack never clears it. Any
     * error is swallowed so caching cannot stop the purchase from being processed.
     */
    private void cachePurchasedProductInfo(Purchase purchase) {
        try {
            for (String productId : purchase.getProducts()) {
                CreditProduct creditProduct = findCreditProduct(productId);
                if (creditProduct != null && creditProduct.isTier2()) {
                    UserSharedPrefs.getInstance().setTier2(TwineApplication.getInstance(), creditProduct.isTier2());
                }
            }
        } catch (Throwable throwable) {
            // ignore
        }
    }

    /**
     * Guarded by the reward button's visibility, like the video and survey actions, so tapping the
     * row does nothing while that button is hidden.
     */
    private void openInviteFriend() {
        if (binding.btnInvite.getVisibility() == View.VISIBLE) {
            startActivity(new Intent(getApplicationContext(), InviteFriendActivity.class));
        }
    }

    /**
     * Wraps the callback-based query as a Single. onQueryResult emits one list and completes, and
     * the Single takes that list as its value.
     */
    private Single queryProductDetailsSingle(String type, List productIds) {
        return Single.fromObservable(observer -> queryProductDetails(type, productIds, observer));
    }

    /**
     * One routing listener serves every button and row. As an instance field it is created at
     * construction, before setupButtons attaches it. Each row layout and its button lead to the
     * same action.
     */
    private final View.OnClickListener clickListener = new SingleDebounceClickListener(300) {
        @Override
        public void onDebouncedClick(View view) {
            if (view == binding.btnClose) {
                finish();
            } else if (view == binding.btnPowerAccount
                    || view == binding.btnPowerAccountMore) {
                startActivity(PowerAccountActivity.newIntent(GetCoinsActivity.this, "get_coin"));
            } else if (view == binding.layoutInvite
                    || view == binding.btnInvite) {
                openInviteFriend();
            } else if (view == binding.layoutVideo || view == binding.btnVideo) {
                showRewardVideo();
            } else if (view == binding.layoutSurvey || view == binding.btnSurvey) {
                showRewardSurvey();
            }
        }
    };

    /**
     * Linear search by exact id. The id must be non-null because equals is called on it; a null or
     * empty list returns null.
     */
    public ProductDetails findProductDetails(String productDetailId, List mDetails) {
        if (mDetails != null && mDetails.size() > 0) {
            for (int i = 0; i < mDetails.size(); i++) {
                ProductDetails productDetails = (ProductDetails) mDetails.get(i);
                if (productDetailId.equals(productDetails.getProductId())) {
                    return (ProductDetails) mDetails.get(i);
                }
            }
        }
        return null;
    }

    /**
     * The pack view is logged before the billing check, so the event is recorded even when billing
     * is not connected and nothing launches. The hashed user id is sent to Play as the account id
     * that onPurchasesUpdated2 later compares.
     */
    private void launchPurchaseFlow(ProductDetails productDetails) {
        if (productDetails == null) {
            return;
        }
        TrackingUtil.logCheckCoinPackage(productDetails.getProductId(), fromScreen);

        if (!billingConnected) {
            return;
        }

        User u = UserDataManager.INSTANCE.getCurrentUser();
        if (billingManager != null && u != null) {
            billingManager.launchPurchaseFlow(
                    this,
                    productDetails,
                    TwineUtils.hashAccountId(String.valueOf(u.getId()))
            );
        }
    }

    /**
     * Maps each Pollfish outcome to a long toast. None of these callbacks changes row state.
     */
    private final PollfishHelper.Callback pollfishCallback = new PollfishHelper.Callback() {
        @Override
        public void onSurveyNotAvailable() {
            Toast.makeText(GetCoinsActivity.this, getString(R.string.tw_reward_survey_not_available), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSurveyCompleted() {
            Toast.makeText(GetCoinsActivity.this, getString(R.string.tw_reward_survey_completed), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSurveyInitializing() {
            Toast.makeText(GetCoinsActivity.this, getString(R.string.tw_reward_survey_is_initializing), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSurveyNotEligible() {
            Toast.makeText(GetCoinsActivity.this, getString(R.string.tw_reward_survey_not_eligible), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onUserNotEligible() {
            Toast.makeText(GetCoinsActivity.this, getString(R.string.tw_reward_survey_user_not_eligible), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Row 0 (invite) is always shown and claimable. Row 1 appears only for a positive video coin
     * amount and row 2 only when the rule has a survey reward; each is claimable per the user's
     * availability flag. Example: with a coin limit of 50, a balance of 50 hides the free-coin
     * section and shows the limit title, while a balance of 49 shows the section.
     */
    private void bindCreditRule(CreditRule creditRule, int balance) {
        User u = UserDataManager.INSTANCE.getCurrentUser();
        if (creditRule == null || u == null) {
            return;
        }

        setSecondaryRowVisible(0, true);
        setPrimaryRowVisible(0, true);
        binding.btnInvite.setText(String.valueOf(creditRule.getInviteCoins()));
        binding.btnInviteClaimed.setText(String.valueOf(creditRule.getInviteCoins()));

        if (creditRule.getVideoReward() != null && creditRule.getVideoReward().getCoins() > 0) {
            binding.btnVideo.setText(String.valueOf(creditRule.getVideoReward().getCoins()));
            binding.btnVideoClaimed.setText(String.valueOf(creditRule.getVideoReward().getCoins()));
            setSecondaryRowVisible(1, true);
            setPrimaryRowVisible(1, u.isVideoRewardAvailable());
            // The video countdown starts before the survey countdown. When both have a pending
            // wait, the survey wait takes over the shared timer.
            startRewardVideoCountdown();
        } else {
            setSecondaryRowVisible(1, false);
        }

        if (creditRule.getSurveyReward() != null) {
            setSecondaryRowVisible(2, true);
            setPrimaryRowVisible(2, u.isSurveyRewardAvailable());
            startSurveyCountdown();
        } else {
            setSecondaryRowVisible(2, false);
        }

        if (balance >= creditRule.getCoinLimit()) {
            binding.layoutFreeCoins.setVisibility(View.GONE);
            binding.tvFreeCoinTitle.setText(R.string.tw_plus_get_limit_coin);
        } else {
            binding.layoutFreeCoins.setVisibility(View.VISIBLE);
            binding.tvFreeCoinTitle.setText(R.string.tw_plus_get_free_coin);
        }
    }

    /**
     * Closing the video, whether it finished or not, posts ReloadRewardVideoEvent. That event runs
     * refreshVideoReward, which updates the row and its countdown.
     */
    private void showRewardVideo() {
        if (binding.btnVideo.getVisibility() == View.VISIBLE) {
            AppodealHelper.showRewardedVideo(this, new AppodealRewardedVideoCallbacks() {
                @Override
                public void onRewardedVideoInitializing() {
                    Toast.makeText(GetCoinsActivity.this, getText(R.string.tw_reward_video_is_initializing), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRewardedVideoClosed(boolean rewardFinished) {
                    EventBus.getDefault().post(new ReloadRewardVideoEvent());
                }
            });
        }
    }

    private void showRewardSurvey() {
        if (binding.btnSurvey.getVisibility() == View.VISIBLE) {
            pollfishHelper.showSurvey();
        }
    }

    /**
     * Rebuilds every pack row from scratch. It can therefore be called again after details load,
     * after a power-account change, or with no details at all.
     */
    private void renderCreditProducts() {
        binding.layoutCoinProducts.removeAllViews();

        if (creditProducts != null) {
            for (int i = 0; i < creditProducts.size(); i++) {
                CreditProduct creditProduct = (CreditProduct) creditProducts.get(i);
                if (creditProduct != null && creditProduct.isActive()) {
                    ViewCoinItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivityContext()), R.layout.view_coin_item, binding.layoutCoinProducts, false);
                    // Rows 0 to 2 get icons 1 to 3, since i % 3 equals i there; row 5, for
                    // example, falls back to the last icon. i counts all packs, inactive ones
                    // included, so skipped packs still use up icon positions.
                    itemBinding.ivCoin.setImageResource(i < coinIcons.length ? coinIcons[i % coinIcons.length] : coinIcons[coinIcons.length - 1]);

                    // Play's localized price wins. Without Play details, the server's price string
                    // is shown.
                    ProductDetails productDetails = findProductDetails(creditProduct.getProductId(), productDetailsList);
                    if (productDetails != null) {
                        itemBinding.tvPrice.setText(PriceUtil.formattedPrice(productDetails));
                    } else {
                        itemBinding.tvPrice.setText(creditProduct.getPrice());
                    }

                    itemBinding.tvCoinAmount.setText(String.valueOf(creditProduct.getCoins()));
                    User u = UserDataManager.INSTANCE.getCurrentUser();
                    // Bonus coins are shown only to users without a power account. With no current
                    // user, the bonus is hidden.
                    if (u != null && !u.hasPowerAccount()) {
                        itemBinding.layoutBonus.setVisibility(View.VISIBLE);
                        itemBinding.tvBonus.setText(String.format(Locale.ROOT, "+%d", creditProduct.getBonus()));
                    } else {
                        itemBinding.layoutBonus.setVisibility(View.GONE);
                    }
                    itemBinding.tvLabel.setVisibility(TextUtils.isEmpty(creditProduct.getLabel()) ? View.GONE : View.VISIBLE);
                    itemBinding.tvLabel.setText(creditProduct.getLabel());
                    // When there is an original id but no Play details for it, the original-price
                    // view keeps its inflated visibility.
                    if (!TextUtils.isEmpty(creditProduct.getOriginalProductId())) {
                        ProductDetails originalDetails = findProductDetails(creditProduct.getOriginalProductId(), productDetailsList);
                        if (originalDetails != null) {
                            itemBinding.tvOriginalPrice.setPaintFlags(itemBinding.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            itemBinding.tvOriginalPrice.setVisibility(View.VISIBLE);
                            itemBinding.tvOriginalPrice.setText(PriceUtil.formattedPrice(originalDetails));
                        }
                    } else {
                        itemBinding.tvOriginalPrice.setVisibility(View.GONE);
                    }

                    itemBinding.tvPrice.setTag(creditProduct);

                    // Rows without Play details get no click listener, so they cannot be bought.
                    if (productDetails != null) {
                        ProductDetails finalProductDetails = productDetails;
                        itemBinding.getRoot().setOnClickListener(v -> onProductClicked(finalProductDetails, v));
                    }
                    binding.layoutCoinProducts.addView(itemBinding.getRoot());
                }
            }
        }
    }

    /**
     * Visibility-only counterpart of setupPowerAccountFeatures; the feature list itself is not
     * rebuilt.
     */
    private void updatePowerAccountVisibility() {
        User u = UserDataManager.INSTANCE.getCurrentUser();
        if (u != null && u.hasPowerAccount()) {
            binding.layoutPowerAccount.setVisibility(View.VISIBLE);
            binding.btnPowerAccountMore.setVisibility(View.VISIBLE);
        } else {
            binding.layoutPowerAccount.setVisibility(View.GONE);
            binding.btnPowerAccountMore.setVisibility(View.GONE);
        }
    }

    /**
     * Reached from the survey timer's end and from ReloadRewardSurveyEvent. Unlike bindCreditRule,
     * which keys on the credit rule's survey reward, this keys on the stored Pollfish reward.
     */
    private void refreshSurveyReward() {
        User u = UserDataManager.INSTANCE.getCurrentUser();
        if (u == null) {
            return;
        }

        RewardPollfish rewardPollfish = UserDataManager.INSTANCE.getRewardPollfish();
        if (rewardPollfish != null) {
            setSecondaryRowVisible(2, true);
            setPrimaryRowVisible(2, u.isSurveyRewardAvailable());
            startSurveyCountdown();
        } else {
            setSecondaryRowVisible(2, false);
            setPrimaryRowVisible(2, false);
        }
    }

    /**
     * Reached from the video timer's end and from ReloadRewardVideoEvent. It keys on the stored
     * reward coin amount rather than on the credit rule's video coins used by bindCreditRule.
     */
    private void refreshVideoReward() {
        User u = UserDataManager.INSTANCE.getCurrentUser();
        if (u == null) {
            return;
        }

        // Based on the reward coins to show or hide the video row
        int rewardCoin = UserDataManager.INSTANCE.getRewardCoins();
        if (rewardCoin > 0) {
            setSecondaryRowVisible(1, true);
            setPrimaryRowVisible(1, u.isVideoRewardAvailable());
            startRewardVideoCountdown();
        } else {
            setSecondaryRowVisible(1, false);
            setPrimaryRowVisible(1, false);
        }
    }

    /**
     * Returns early until there is a user with app settings and the binding is set. Boosted users
     * get the boosted credit rule and others the standard rule. With no credit rules, only the
     * balance and power-account views update.
     */
    private void refreshCredits() {
        User u = UserDataManager.INSTANCE.getCurrentUser();
        if (u == null
                || u.getAppSettings() == null
                || binding == null) {
            return;
        }

        int coins = u.getCoins();
        binding.tvCoinBalance.setText(String.valueOf(coins));
        updatePowerAccountVisibility();

        if (u.getAppSettings().getCreditRules() != null) {
            bindCreditRule(
                    u.isBoosted()
                            ? u.getAppSettings().getCreditRules().getBoostedRule()
                            : u.getAppSettings().getCreditRules().getStandardRule(),
                    coins
            );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadRewardVideoEvent event) {
        refreshVideoReward();
    }

    /**
     * Nulling billingManager makes late billing callbacks take their early-return paths.
     * Cancelling the timer stops ticks from reaching a destroyed view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (billingManager != null) {
            billingManager.destroy();
            billingManager = null;
        }

        if (pollfishHelper != null) {
            pollfishHelper.destroy();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        refreshCredits();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Pollfish is set up again on every resume with the same callback.
        pollfishHelper.init(this, pollfishCallback);
    }

    /**
     * Shows a waiting notification, then queues the transaction for IapProcessJob. The country
     * follows the same order as pricing: saved purchase country, then the user's country, then
     * "US". When a purchase country was saved, the server therefore receives the country the
     * prices came from.
     */
    public void saveIapTransaction(
            String type,
            String packageName,
            String productId,
            String productToken,
            String transactionId
    ) {
        NotificationFragment.show(getString(R.string.tw_plus_wait_verify), R.drawable.tw_progress_large_img, null);

        IapTransaction iapTransaction = new IapTransaction();
        iapTransaction.setPackageName(packageName);
        iapTransaction.setProductId(productId);
        iapTransaction.setTransactionId(transactionId);
        iapTransaction.setType(type);
        iapTransaction.setPurchaseToken(productToken);

        if (!TextUtils.isEmpty(UserSharedPrefs.getInstance().getCountryCodeForPurchase(this))) {
            iapTransaction.setCountryCode(UserSharedPrefs.getInstance().getCountryCodeForPurchase(this));
        } else if (UserDataManager.INSTANCE.getCurrentUser() != null
                && !TextUtils.isEmpty(UserDataManager.INSTANCE.getCurrentUser().getCountryCode())) {
            iapTransaction.setCountryCode(UserDataManager.INSTANCE.getCurrentUser().getCountryCode());
        } else {
            iapTransaction.setCountryCode("US");
        }

        IapProcessJob.enqueue(iapTransaction);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadRewardSurveyEvent event) {
        refreshSurveyReward();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCreditsUpdatedEvent event) {
        refreshCredits();
    }

    /**
     * Re-renders the packs because bonus visibility depends on the power-account state, then
     * updates the section's visibility.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PowerAccountUpdatedEvent event) {
        User u = UserDataManager.INSTANCE.getCurrentUser();
        if (u != null) {
            if (!u.hasPowerAccount()) {
                onPowerAccountRemoved();
            }
        }

        renderCreditProducts();
        updatePowerAccountVisibility();
    }
}
