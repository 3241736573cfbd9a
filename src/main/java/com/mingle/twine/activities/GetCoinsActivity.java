/*
 * Shows the coin store: free-coin actions (claim, review, invite, rewarded video) and a list of
 * paid in-app coin products. initContent builds the views and creates a BillingHelper; its
 * onBillingReady callback runs prepareBilling, which resolves a country string, then loadProducts,
 * which fetches server products, queries Play for their SKU details and renders rows. A tapped row
 * calls purchase, and results come back through onPurchasesUpdated. A matching purchase is logged
 * and handed to IapProcessJob for verification. Free-coin rows are rebuilt from the user's
 * CreditRule on onStart and on credit events; the video row also follows a countdown timer.
 */
package com.mingle.twine.activities;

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
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.appodeal.ads.Appodeal;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.innovate.KoreaSocial.R;
import com.mingle.global.log.Logger;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.billing.BillingHelper;
import com.mingle.twine.databinding.ActivityGetCoinsBinding;
import com.mingle.twine.databinding.ViewPurchaseItemBinding;
import com.mingle.twine.managers.ApiClient;
import com.mingle.twine.managers.AppPreferences;
import com.mingle.twine.managers.UserSession;
import com.mingle.twine.models.CreditProduct;
import com.mingle.twine.models.CreditRule;
import com.mingle.twine.models.FlurryLogPurchase;
import com.mingle.twine.models.IapTransaction;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.ReloadRewardVideoEvent;
import com.mingle.twine.models.eventbus.UserCreditsUpdatedEvent;
import com.mingle.twine.net.jobs.IapProcessJob;
import com.mingle.twine.utils.AdManager;
import com.mingle.twine.utils.AppUtils;
import com.mingle.twine.utils.DateUtils;
import com.mingle.twine.utils.ThrottledClickListener;
import com.mingle.twine.utils.analytics.Analytics;
import com.mingle.twine.utils.rx.SchedulerProvider;
import com.mingle.twine.views.dialogs.LoadingDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

public class GetCoinsActivity extends BaseActivity2 implements BillingHelper.BillingListener {
    private static final String TAG = GetCoinsActivity.class.getSimpleName();

    private ActivityGetCoinsBinding binding;
    private BillingHelper billingHelper;
    private User user;
    private List<SkuDetails> skuDetailsList;
    private List<CreditProduct> creditProducts;
    //used to call google billing
    private boolean isPurchasing;
    /**
     * Parallel arrays filled in initViews, indexed 0 claim, 1 review, 2 invite, 3 video;
     * setViewState and setButtonState rely on this order.
     */
    private Button[] plusButtons, altButtons;
    private View[] plusViews, badgeViews, claimViews;
    // for logging
    private String fromScreen;
    private CountDownTimer timer;

    /**
     * Row icons by product position; positions past the end reuse the last icon.
     */
    private int[] itemIcons = new int[]{
            R.drawable.tw_ico_coin_single,
            R.drawable.tw_ico_coin_pile,
            R.drawable.tw_ico_coin_pile_big
    };

    /**
     * One listener for all eight buttons, ignoring repeat taps within 300 ms; each plus button and
     * its alt button lead to the same action.
     */
    private View.OnClickListener clickListener = new ThrottledClickListener(300) {
        @Override
        public void onThrottledClick(@Nullable View v) {
            if (v == binding.inviteAltButton || v == binding.inviteButton) {
                openInviteFriends();
            } else if (v == binding.claimAltButton || v == binding.claimButton) {
                claimCredits();
            } else if (v == binding.reviewAltButton || v == binding.reviewButton) {
                openReviewUs();
            } else if (v == binding.videoAltButton || v == binding.videoButton) {
                showRewardVideo();
            }
        }
    };

    /**
     * The extra key written here is the one initContent reads into fromScreen for analytics.
     */
    public static Intent createIntent(Context context, String screen) {
        Intent intent = new Intent(context, GetCoinsActivity.class);
        intent.putExtra("EXTRA_FROM_SCREEN", screen);
        return intent;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The binding must exist before setupToolbar, initViews and initBilling, all of which read
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_get_coins);

        if (getIntent() != null && getIntent().getExtras() != null) {
            fromScreen = getIntent().getExtras().getString("EXTRA_FROM_SCREEN");
        }
        Analytics.logOpenGetCoins(fromScreen);
        setupToolbar();
        user = UserSession.getInstance().getUser();
        initViews();
        // Billing is started last, so its ready callback finds the binding and the view arrays
        // already built.
        initBilling();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebinding on every start picks up credit or claim changes made on screens opened from
        // here.
        updateCredits();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCreditsUpdatedEvent event) {
        updateCredits();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadRewardVideoEvent event) {
        refreshVideoState();
    }

    /**
     * Receives the stored country code (via getUserToken) as currency. If it or the stored
     * currency code is empty, it queries the user's subscription SKU, if any, and lets
     * resolveCurrency work out and store a country. Otherwise the value is emitted unchanged. An
     * empty SKU list is still queried.
     */
    private ObservableSource loadSubscriptions(String currency) throws Exception {
        String country = AppPreferences.getInstance().getCurrencyCode(GetCoinsActivity.this);
        if (TextUtils.isEmpty(currency) || TextUtils.isEmpty(country)) {
            List<String> skus = new ArrayList<>();

            if (user != null && user.getSubscriptionProduct() != null
                    && !TextUtils.isEmpty(user.getSubscriptionProduct().getSku())) {
                skus.add(user.getSubscriptionProduct().getSku());
            }

            return querySkus(BillingClient.SkuType.SUBS, skus)
                    .flatMap(list -> resolveCurrency(list));
        }
        return Observable.just(currency);
    }

    /**
     * Takes the currency of the first returned SKU and maps it to a country. Both are saved
     * together with the device country. The country emitted is the currency's country if known,
     * else the device country, else the user's country code, else empty. For example, no SKUs and
     * an empty device country give the user's country code.
     */
    private ObservableSource resolveCurrency(List<SkuDetails> list) throws Exception {
        // we try to resolve the proper currency we need to use base on country code and location code at this moment
        String currency = "";
        String country = AppUtils.getDeviceCountryCode(this);
        String currencyCountry;
        if (list != null && list.size() > 0) {
            currency = list.get(0).getPriceCurrencyCode();
            currencyCountry = AppUtils.getCountryCodeForCurrency(currency);
        } else {
            currencyCountry = "";
        }
        AppPreferences.getInstance().saveCurrencyInfo(TwineApplication.getInstance(), currency, currencyCountry, country);
        if (TextUtils.isEmpty(currencyCountry)) {
            if (TextUtils.isEmpty(country)) {
                if (!TextUtils.isEmpty(user.getCountryCode())) {
                    country = user.getCountryCode();
                } else {
                    country = currencyCountry;
                }
            }
        } else {
            country = currencyCountry;
        }
        AppPreferences.getInstance().setCountryCode(GetCoinsActivity.this, country);

        return Observable.just(country);
    }

    private void onLoadError(Throwable ex) throws Exception {
        hideLoading();
    }

    private Observable<List<SkuDetails>> querySkus(String type, List<String> skus) {
        // Wraps the callback-based query as an Observable that emits one list and completes.
        return Observable.create(emitter -> querySkuDetails(type, skus, emitter));
    }


    private void querySkuDetails(String type, List<String> skus, ObservableEmitter<List<SkuDetails>> emitter) {

        try {
            // Query the billing library
            // for list of SKU details for each SKU
            // provided in the args.
            billingHelper.querySkuDetails(type, skus, (billingResult, skuDetailsList) -> {
                emitter.onNext(skuDetailsList);
                emitter.onComplete();
            });
        } catch (Throwable ex) {
            // Only exceptions thrown while starting the query reach the error path; callback
            // failures do not.
            emitter.onError(ex);
        }
    }


    private void onItemClicked(SkuDetails skuDetails, View v) {
        purchase(skuDetails);
    }

    private Observable<String> prepareBilling() {
        // Reads the stored country on a worker thread, possibly resolves it via subscriptions, and
        // delivers the final string on the schedulers from SchedulerProvider.
        return Observable.fromCallable(() -> getUserToken())
                .flatMap(token -> loadSubscriptions(token))
                .compose(SchedulerProvider.applySchedulers());
    }

    private String getUserToken() throws Exception {
        return AppPreferences.getInstance().getCountryCode(GetCoinsActivity.this);
    }

    private ObservableSource buildInappQuery(List<CreditProduct> products) throws Exception {
        // Kept so renderProducts and findCreditProduct can later map SKUs back to server products.
        this.creditProducts = products;

        List<String> list = new ArrayList<>();
        // Only enabled products are queried. A product's original SKU is added too, so its
        // crossed-out old price can be shown.
        for (CreditProduct product : products) {
            if (product.isEnabled()) {
                list.add(product.getSku());
                if (!TextUtils.isEmpty(product.getOriginalSku())) {
                    list.add(product.getOriginalSku());
                }
            }
        }

        return querySkus(BillingClient.SkuType.INAPP, list);
    }

    private void onProductsError(List<CreditProduct> products, Throwable ex) throws Exception {
        hideLoading();
    }

    /**
     * An empty or null result leaves the previous list and rows untouched.
     */
    private void onProductsLoaded(List<SkuDetails> skuDetailsList) throws Exception {
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            this.skuDetailsList = skuDetailsList;
            renderProducts();
        }
    }

    @Nullable
    private SkuDetails findSkuDetails(String sku) {
        // Exact, case-sensitive match against the Play details; returns null before products have
        // loaded.
        if (TextUtils.isEmpty(sku) || AppUtils.isEmpty(skuDetailsList)) {
            return null;
        }
        for (SkuDetails details : skuDetailsList) {
            if (sku.equals(details.getSku())) {
                return details;
            }
        }
        return null;
    }

    @Nullable
    private CreditProduct findCreditProduct(String sku) {
        if (creditProducts != null) {
            for (CreditProduct product : creditProducts) {
                // Unlike the SKU-details lookup, this match ignores case.
                if (product != null && product.getSku() != null && product.getSku().equalsIgnoreCase(sku)) {
                    return product;
                }
            }
        }
        return null;
    }

    /**
     * Sets the visibility and button state of the four free-coin rows. Claim and review rows show
     * only when their credit value is above zero. They are in the plus state while the user has
     * not yet claimed or reviewed; a null flag counts as not done. The invite row always shows in
     * the plus state.
     */
    private void bindCreditRules(CreditRule rule, int coins) {
        if (rule == null) {
            return;
        }
        if (rule.getClaimCredits() > 0 && !Boolean.TRUE.equals(user.getClaimedFreeCredits())) {
            setViewState(0, true);
            setButtonState(0, true);
            binding.claimButton.setText(String.valueOf(rule.getClaimCredits()));
            binding.claimCountText.setText(String.valueOf(rule.getClaimCredits()));
        } else if (rule.getClaimCredits() > 0) {
            setViewState(0, true);
            setButtonState(0, false);
            binding.claimButton.setText(String.valueOf(rule.getClaimCredits()));
            binding.claimCountText.setText(String.valueOf(rule.getClaimCredits()));
        } else {
            setViewState(0, false);
        }
        setViewState(2, true);
        setButtonState(2, true);
        binding.inviteButton.setText(String.valueOf(rule.getInviteCredits()));
        binding.inviteCountText.setText(String.valueOf(rule.getInviteCredits()));
        //rate and review
        if (rule.getReviewCredits() > 0 && !Boolean.TRUE.equals(user.getReviewedApp())) {
            setViewState(1, true);
            setButtonState(1, true);
            binding.reviewButton.setText(String.valueOf(rule.getReviewCredits()));
            binding.reviewCountText.setText(String.valueOf(rule.getReviewCredits()));
        } else if (rule.getReviewCredits() > 0) {
            setViewState(1, true);
            setButtonState(1, false);
            binding.reviewButton.setText(String.valueOf(rule.getReviewCredits()));
            binding.reviewCountText.setText(String.valueOf(rule.getReviewCredits()));
        } else {
            setViewState(1, false);
        }

        //video
        if (rule.getVideoRule() != null && updateClaimButton(binding.countdownText)) {
            binding.videoButton.setText(String.valueOf(rule.getVideoRule().getCredits()));
            binding.videoCountText.setText(String.valueOf(rule.getVideoRule().getCredits()));

            setViewState(3, true);
            setButtonState(3, true);
        } else if (rule.getVideoRule() != null && rule.getVideoRule().getCredits() > 0) {
            setViewState(3, true);
            setButtonState(3, false);
            binding.videoButton.setText(String.valueOf(rule.getVideoRule().getCredits()));
            binding.videoCountText.setText(String.valueOf(rule.getVideoRule().getCredits()));
        } else {
            setViewState(3, false);
        }

        // At or above the limit the free-coin section is hidden; for example, with a limit of 100,
        // a balance of 100 hides it and 99 shows it.
        if (coins >= rule.getFreeCreditLimit()) {
            binding.freeCoinsLayout.setVisibility(View.GONE);
            binding.limitText.setText(R.string.tw_plus_get_limit_coin);
        } else {
            binding.freeCoinsLayout.setVisibility(View.VISIBLE);
            binding.limitText.setText(R.string.tw_plus_get_free_coin);
        }
    }

    private void updateCredits() {
        // Reloads the session user, since credits can change while this screen is in the
        // background.
        user = UserSession.getInstance().getUser();
        if (user != null && user.getSettings() != null && binding != null) {
            int coins = user.getCredits();
            binding.coinsText.setText(String.valueOf(coins));

            if (user.getSettings().getCreditRules() != null) {
                // Premium users get the premium rule set; all others get the standard one.
                CreditRule rule = user.isPremium()
                        ? user.getSettings().getCreditRules().getPremiumRule()
                        : user.getSettings().getCreditRules().getStandardRule();
                bindCreditRules(rule, coins);
            }
        }
    }

    private void openInviteFriends() {
        // Does nothing in the alt state, where the invite plus button is gone.
        if (binding.inviteButton.getVisibility() == View.VISIBLE) {
            startActivity(new Intent(getApplicationContext(), InviteFriendActivity.class));
        }
    }

    private void claimCredits() {
        if (binding.claimButton.getVisibility() == View.VISIBLE) {
            claimFreeCredits();
        }
    }

    private void openReviewUs() {
        startActivity(new Intent(getApplicationContext(), ReviewUsActivity.class));
    }

    private void showRewardVideo() {
        if (binding.videoButton.getVisibility() == View.VISIBLE) {
            Appodeal.show(this,Appodeal.REWARDED_VIDEO);
            Analytics.logRewardVideoShown();
        }
    }

    private void startCountdown(long duration) {
        // Cancels any running timer so repeated calls never leave two timers updating the same
        // text.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        updateCountdownText(duration);
        // Ticks every 5 seconds. When it finishes, it re-checks availability and switches the
        // video row to the plus state only if a video can be claimed.
        timer = new CountDownTimer(duration, 5000) {
            @Override
            public void onTick(long l) {
                updateCountdownText(l);
            }

            @Override
            public void onFinish() {
                if (updateClaimButton(binding.countdownText)) {
                    setViewState(3, true);
                    setButtonState(3, true);
                }
            }
        }.start();
    }

    private void updateCountdownText(long duration) {
        // Timer ticks may arrive while the activity is closing; the text is not touched then.
        if (isFinishing()) {
            return;
        }

        // Splits milliseconds into hours and remaining minutes; for example, 7,500,000 ms gives 2
        // hours and 125 − 120 = 5 minutes.
        long hours = Math.abs(TimeUnit.MILLISECONDS.toHours(duration));
        long minutes = Math.abs(TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)));

        String countdownText = getString(R.string.tw_please_come_back_in);
        // Under one minute left rounds up to 1 minute, so the text never shows zero time.
        if (hours == 0 && minutes == 0) {
            minutes = 1;
        }
        binding.countdownText.setVisibility(View.VISIBLE);
        binding.countdownText.setText(String.format(Locale.US, countdownText, hours, minutes));
    }

    /**
     * Returns true only if the user has reward-video credits, a parseable next-video time that has
     * passed, and a loaded rewarded video. When a text view is given, it also hides the text if
     * videos are disabled, shows the claim-now text while a video is loaded, or starts a countdown
     * when time remains. A parse error is logged and yields false.
     */
    private boolean updateClaimButton(TextView coutdownText) {

        User user = UserSession.getInstance().getUser();
        int videoCoins = UserSession.getInstance().getRewardVideoCredits();

        if (user != null && videoCoins > 0 && !TextUtils.isEmpty(user.getNextRewardVideoTime())) {
            try {
                Date nextTime = DateUtils.parseDate(user.getNextRewardVideoTime());
                Date currentTime = new Date();

                if (nextTime == null) {
                    return false;
                }
                long timeRemaining = nextTime.getTime() - currentTime.getTime();
                if (timeRemaining <= 0) {
                    if (coutdownText != null && AdManager.getInstance().isRewardVideoDisabled()) {
                        coutdownText.setVisibility(View.GONE);
                        return false;
                    }

                    boolean loaded = Appodeal.isLoaded(Appodeal.REWARDED_VIDEO);
                    if (coutdownText != null) {
                        coutdownText.setText(R.string.tw_claim_now);
                        coutdownText.setVisibility(loaded ? View.VISIBLE : View.GONE);
                    }
                    return loaded;
                } else {
                    if (coutdownText != null) {
                        startCountdown(timeRemaining);
                    }
                }
            } catch (Exception ex) {
                Logger.logException(ex);
            }
        }

        return false;
    }

    /**
     * Called on ReloadRewardVideoEvent. It uses the plus state when a video is claimable, the alt
     * state while credits exist but none is claimable, and hides the row otherwise.
     */
    private void refreshVideoState() {
        if (updateClaimButton(binding.countdownText)) {
            setViewState(3, true);
            setButtonState(3, true);
        } else if (UserSession.getInstance().getRewardVideoCredits() > 0) {
            setViewState(3, true);
            setButtonState(3, false);
        } else {
            setViewState(3, false);
            setButtonState(3, false);
        }
    }

    private void setViewState(int index, boolean show) {
        badgeViews[index].setVisibility(show ? View.VISIBLE : View.GONE);
        claimViews[index].setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setButtonState(int index, boolean plus) {
        plusButtons[index].setVisibility(plus ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the count text's space, so the row layout does not
        // shift between states.
        altButtons[index].setVisibility(plus ? View.INVISIBLE : View.VISIBLE);
        plusViews[index].setVisibility(plus ? View.VISIBLE : View.GONE);
    }

    /**
     * Same availability check as updateClaimButton but with no view or timer side effects, so
     * other screens can call it statically.
     */
    public static boolean isRewardVideoAvailable() {
        User user = UserSession.getInstance().getUser();
        int claimCoins = UserSession.getInstance().getRewardVideoCredits();

        if (user != null && claimCoins > 0 && !TextUtils.isEmpty(user.getNextRewardVideoTime())) {
            try {
                Date nextTime = DateUtils.parseDate(user.getNextRewardVideoTime());
                Date currentTime = new Date();
                if (nextTime == null) {
                    return false;
                }
                long timeRemaining = nextTime.getTime() - currentTime.getTime();
                if (timeRemaining <= 0) {
                    return (!AdManager.getInstance().isRewardVideoDisabled() && Appodeal.isLoaded(Appodeal.REWARDED_VIDEO));
                }
            } catch (Exception ex) {
                Logger.logException(ex);
            }
        }

        return false;
    }

    private void initViews() {
        plusButtons = new Button[]{binding.claimButton,
                binding.reviewButton,
                binding.inviteButton,
                binding.videoButton};
        altButtons = new Button[]{binding.claimCountText,
                binding.reviewCountText,
                binding.inviteCountText,
                binding.videoCountText};
        plusViews = new View[]{binding.claimPlusIcon,
                binding.reviewPlusIcon,
                binding.invitePlusIcon,
                binding.videoPlusIcon};
        badgeViews = new View[]{binding.claimBadge,
                binding.reviewBadge,
                binding.inviteBadge,
                binding.videoBadge};
        claimViews = new View[]{binding.claimAltButton,
                binding.reviewAltButton,
                binding.inviteAltButton,
                binding.videoAltButton};

        binding.loadingView.setVisibility(View.VISIBLE);
        binding.inviteAltButton.setOnClickListener(clickListener);
        binding.inviteButton.setOnClickListener(clickListener);
        binding.claimAltButton.setOnClickListener(clickListener);
        binding.claimButton.setOnClickListener(clickListener);
        binding.reviewAltButton.setOnClickListener(clickListener);
        binding.reviewButton.setOnClickListener(clickListener);
        binding.videoAltButton.setOnClickListener(clickListener);
        binding.videoButton.setOnClickListener(clickListener);
    }

    private void loadProducts(String token) {
        ApiClient.getInstance()
                .getCreditProducts(token, "coin")
                .flatMap(list -> buildInappQuery(list))
                .h((products, err) -> onProductsError(products, err))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(products -> onProductsLoaded(products), ex -> {
                });
    }

    private void initBilling() {
        showLoading(true);
        billingHelper = new BillingHelper(getApplication(), this);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onBillingReady() {
        if (billingHelper == null) {
            hideLoading();
            return;
        }
        // Purchases are accepted only after this point; purchase() returns early until billing is
        // ready.
        isPurchasing = true;
        user = UserSession.getInstance().getUser();
        if (user != null) {
            prepareBilling()
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(token -> loadProducts(token), ex -> onLoadError(ex));
        } else {
            hideLoading();
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Purchases are ignored once the activity is destroyed (helper nulled) or when no user is
        // loaded.
        if (billingHelper == null || user == null || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                if (purchase == null) {
                    continue;
                }
                AccountIdentifiers data = purchase.getAccountIdentifiers();
                // Records promotion purchases for any OK purchase, before the account check below.
                storePurchasedCredits(purchase);
                // A purchase is processed only if its stored account identifier equals the one
                // built from the current user's id, the same way purchase() builds it at launch.
                // Purchases with no identifier are skipped.
                if (data != null && !TextUtils.isEmpty(data.getObfuscatedAccountId())) {
                    String currentAccountId = AppUtils.obfuscateAccountId(String.valueOf(user.getId()));
                    if (!currentAccountId.equals(data.getObfuscatedAccountId())) {
                        continue;
                    }
                } else {
                    continue;
                }

                logFlurryPurchase(purchase);
                submitTransaction("consumable", purchase.getPackageName(), purchase.getSku(), purchase.getPurchaseToken(), purchase.getOrderId());
                // Asks the helper to reload purchases after each submitted transaction.
                billingHelper.refreshPurchases();
            } else {
                // Any non-OK code stops the loop at once; a user cancel gets no dialog but is
                // still recorded in Crashlytics.
                hideLoading();
                // Handle any other error codes.
                if (responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                    // show more error
                    showPurchaseError(getString(R.string.tw_plus_error_purchasing) + responseCode);
                }
                FirebaseCrashlytics.getInstance().recordException(new Exception("Google billing purchase fail with error code: " + responseCode));
                return;
            }
        }
    }

    public void purchase(SkuDetails skuDetails) {
        if (skuDetails == null) {
            return;
        }
        //log
        Analytics.logPurchaseClicked(skuDetails.getSku(), fromScreen);

        // Analytics logs the click even when billing is not ready yet.
        if (!isPurchasing) {
            return;
        }
        User user = UserSession.getInstance().getUser();
        if (billingHelper != null && user != null) {
            // Attaches an id derived from the current user's id to the purchase, so
            // onPurchasesUpdated can match it later.
            billingHelper.launchBillingFlow(this, skuDetails, AppUtils.obfuscateAccountId(String.valueOf(user.getId())));
        }
    }

    private void storePurchasedCredits(Purchase purchase) {
        // Failures while flagging a promotion are swallowed, so purchase handling continues.
        try {
            CreditProduct cProd = findCreditProduct(purchase.getSku());
            if (cProd != null && cProd.isPromotion()) {
                AppPreferences.getInstance().setPromotionPurchased(TwineApplication.getInstance(), cProd.isPromotion());
            }
        } catch (Throwable ignored) {
        }
    }

    private void logFlurryPurchase(Purchase purchase) {
        if (purchase != null) {
            SkuDetails skuDetails = findSkuDetails(purchase.getSku());
            if (skuDetails != null) {
                Map<String, String> details = new HashMap<>();
                details.put("type", skuDetails.getType());

                Analytics.logPurchase(new FlurryLogPurchase(
                        skuDetails.getTitle(),
                        skuDetails.getSku(),
                        1,
                        (double) skuDetails.getPriceAmountMicros() / (double) 1000000,
                        skuDetails.getPriceCurrencyCode(),
                        purchase.getOrderId(),
                        details
                ));
                Analytics.logCoinPurchase(skuDetails.getSku());
            }
        }
    }

    @Override
    public void onConsumeResponse(String purchaseToken, BillingResult result) {
        dismissProgress();
        if (billingHelper == null) {
            return;
        }

        // The message depends only on whether the token is empty; the BillingResult is not read.
        if (TextUtils.isEmpty(purchaseToken)) {
            Logger.debug(TAG, "Consumption successful. Provisioning.");
        } else {
            Logger.debug(TAG, "Consumption unsuccessful. Provisioning.");
        }
    }

    void showPurchaseError(final String error) {
        showErrorDialog(getString(R.string.tw_error_with_colon) + error);
    }

    void showErrorDialog(String result) {
        AlertDialog.Builder bld = new AlertDialog.Builder((this));
        bld.setMessage(result);
        bld.setNeutralButton(getString(R.string.tw_ok), null);
        bld.create().show();
    }

    @Override
    public void onDestroy() {
        // Nulling the helper makes later billing callbacks return early through their null checks;
        // cancelling the timer stops ticks after the views are gone.
        super.onDestroy();
        if (billingHelper != null) {
            billingHelper.destroy();
            billingHelper = null;
        }
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    public void submitTransaction(String purchaseType, String packageName, String productId, String token, String purchaseOrderId) {
        // The loading dialog stays up while IapProcessJob verifies the purchase outside this
        // activity.
        LoadingDialog.show(getString(R.string.tw_plus_wait_verify), R.drawable.tw_progress_large_img, null);
        IapTransaction iapTransaction = new IapTransaction();
        iapTransaction.setPackageName(packageName);
        iapTransaction.setProductId(productId);
        iapTransaction.setOrderId(purchaseOrderId);
        iapTransaction.setPurchaseType(purchaseType);
        iapTransaction.setPurchaseToken(token);
        // Sends the country code stored during prepareBilling with the transaction.
        iapTransaction.setCountryCode(AppPreferences.getInstance().getCountryCode(this));
        IapProcessJob.enqueue(iapTransaction);
    }

    @Nullable
    public SkuDetails findSkuDetailsInList(String sku, List<SkuDetails> skuDetailsList) {
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            for (int i = 0; i < skuDetailsList.size(); i++) {
                // sku must not be null, since it is dereferenced for each comparison.
                if (sku.equals(skuDetailsList.get(i).getSku())) {
                    return skuDetailsList.get(i);
                }
            }
        }

        return null;
    }

    private void renderProducts() {
        // Rebuilds all rows from scratch, so repeated loads do not duplicate them.
        binding.productContainer.removeAllViews();
        if (creditProducts == null) {
            return;
        }

        for (int i = 0; i < creditProducts.size(); i++) {
            CreditProduct product = creditProducts.get(i);
            if (product == null || !product.isEnabled()) {
                continue;
            }
            hideProgress();

            ViewPurchaseItemBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(this),
                    R.layout.view_purchase_item,
                    binding.productContainer,
                    false);

            // The icon index uses the position in the full product list, disabled products
            // included. For example, positions 0–2 get their own icons and position 5 reuses index
            // 2.
            itemBinding.itemIcon.setImageResource(itemIcons[(i < itemIcons.length) ? i : itemIcons.length - 1]);

            SkuDetails details = findSkuDetailsInList(product.getSku(), skuDetailsList);
            if (details != null) {
                //price per item let apply the currency always from google play
                itemBinding.priceText.setText(details.getPrice());
            } else {
                itemBinding.priceText.setText(product.getPrice());
            }

            itemBinding.amountText.setText(String.valueOf(product.getCredits()));

            itemBinding.badgeText.setVisibility(TextUtils.isEmpty(product.getBadge()) ? View.GONE : View.VISIBLE);
            itemBinding.badgeText.setText(product.getBadge());

            if (!TextUtils.isEmpty(product.getOriginalSku())) {
                SkuDetails oldDetails = findSkuDetailsInList(product.getOriginalSku(), skuDetailsList);
                if (oldDetails != null) {
                    // Adds strike-through to the existing paint flags, keeping the text's other
                    // styling.
                    itemBinding.oldPriceText.setPaintFlags(itemBinding.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    itemBinding.oldPriceText.setVisibility(View.VISIBLE);
                    itemBinding.oldPriceText.setText(oldDetails.getPrice());
                }
            } else {
                itemBinding.oldPriceText.setVisibility(View.GONE);
            }

            itemBinding.priceText.setTag(product);

            // Rows without Play details are shown but cannot be tapped.
            if (details != null) {
                itemBinding.getRoot().setOnClickListener(v -> onItemClicked(details, v));
            }
            binding.productContainer.addView(itemBinding.getRoot());
        }
    }
}
