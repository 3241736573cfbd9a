/*
 * Sells the Power Account subscription. The screen shows an auto-scrolling feature pager, a policy
 * text with two links, and either the normal package grid or a sale layout with a countdown.
 * Loading is driven by billing: creating the BillingManager shows a blocking loader, and onReady
 * calls refreshPackages, which resolves a purchase country, fetches the server products, queries
 * SUBS and then INAPP details into skuDetailsMap, and builds the plan cards off the main thread.
 * The selected card's tag is the key into skuDetailsMap when buying. Purchases in
 * onPurchasesReceived are matched to the current account by a hashed id, tracked, queued to
 * IapProcessJob and acknowledged, while EventBus user events rerun refreshUserState.
 */
package com.mingle.twine.activities.poweraccount;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.innovate.KoreaSocial.R;
import com.mingle.twine.utils.PixelUtil;
import com.mingle.global.utils.date.DateTimeUtil;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.views.adapters.SaleEventCampaignFeaturesAdapter;
import com.mingle.twine.views.adapters.PlanPagerAdapter;
import com.mingle.twine.activities.BaseTwineActivity;
import com.mingle.twine.activities.settings.PrivacyPolicyActivity;
import com.mingle.twine.activities.settings.TermConditionsActivity;
import com.mingle.twine.billing.PriceUtil;
import com.mingle.twine.data.UserDataManager;
import com.mingle.twine.data.UserSharedPrefs;
import com.mingle.twine.fragments.dialog.CsBadFeedback;
import com.mingle.twine.fragments.dialog.NotificationFragment;
import com.mingle.twine.fragments.dialog.SuccessfullyPurchasePADialog;
import com.mingle.twine.repository.AppRepository;
import com.mingle.twine.utils.TextCountDownHelper;
import com.mingle.twine.utils.TwineUtils;
import com.mingle.twine.utils.scheduler.SchedulerUtils;
import com.mingle.twine.utils.tracking.TrackingUtil;
import com.mingle.twine.models.CreditProduct;
import com.mingle.twine.models.IapTransaction;
import com.mingle.twine.models.SaleEventCampaign;
import com.mingle.twine.models.ScreenViewTracking;
import com.mingle.twine.models.requests.Base;
import com.mingle.twine.models.User;
import com.mingle.twine.models.eventbus.DiscountRewardEvent;
import com.mingle.twine.models.eventbus.PowerAccountUpdatedEvent;
import com.mingle.twine.models.eventbus.UserReloadedEvent;
import com.mingle.twine.net.jobs.IapProcessJob;
import com.mingle.twine.billing.BillingManager;
import com.mingle.twine.databinding.ActivityPowerAccountBinding;
import com.mingle.twine.databinding.PlanCardBinding;
import com.mingle.twine.databinding.PlanRowBinding;
import com.mingle.twine.utils.PowerAccountUtil;
import com.bumptech.glide.Glide;
import com.mingle.twine.utils.SingleDebounceClickListener;
import io.plaidapp.util.ColorUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that lists the Plus subscription packages and starts the purchase flow for the selected one.
 */
public class PowerAccountActivity extends BaseTwineActivity implements BillingManager.BillingUpdatesListener {
    /**
     * Read from the "FLURRY_TRACKING_SCREEN_NAME" extra in onPostCreate. It is null when the extra
     * is missing and is passed to the tracking calls as it is.
     */
    protected String screenName;

    private ActivityPowerAccountBinding binding;
    /**
     * Set in onCreateContent and set to null in onDestroy. Billing callbacks test it for null
     * before using it.
     */
    private BillingManager billingManager;
    /**
     * Maps a product id to its billing details. Both the SUBS and the INAPP queries fill it, and
     * every refreshPackages clears it. Rendering, starting a purchase and handling a purchase all
     * read from it.
     */
    private final Map<String, ProductDetails> skuDetailsMap = new HashMap<>();
    /**
     * Becomes true in onReady and is never reset; startBillingFlow does nothing until then.
     */
    private boolean billingReady;
    /**
     * The active server products kept by extractSkus, in the order of their keys in a
     * LinkedHashMap. Every refreshPackages clears it.
     */
    private final List<CreditProduct> creditProducts = new ArrayList<>();
    /**
     * The card currently highlighted, whose tag holds a product refId. Tapping it a second time
     * starts the purchase.
     */
    private View selectedView;
    /**
     * Created only when a sale is active and null otherwise, which is why onDestroy checks it.
     */
    private TextCountDownHelper countdownTimer;

    /**
     * Created with the activity on the main thread, so the auto-scroll runnable runs where it may
     * touch views.
     */
    private final Handler handler = new Handler();
    /**
     * A single shared Runnable instance, so removeCallbacks cancels exactly the pending scroll.
     */
    private final Runnable autoScrollRunnable = this::advancePage;

    /**
     * A 300 ms debounce filters repeated taps. Views are matched against the binding, so binding
     * must be set before any click.
     */
    private final SingleDebounceClickListener clickListener = new SingleDebounceClickListener(300) {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.btnClose) {
                finish();
            } else if (v == binding.btnPurchase) {
                purchaseSelected();
            } else if (v == binding.layoutPurchased.btnFeedback) {
                CsBadFeedback.newInstance(0).show(getSupportFragmentManager(), CsBadFeedback.class.getName());
            } else if (v == binding.layoutPackagesError.btnRetry || v == binding.layoutSalePackagesError.btnRetry) {
                // Retry hides both error layouts, whichever one was showing, and then reloads
                // everything from scratch.
                binding.layoutPackagesError.layoutError.setVisibility(View.GONE);
                binding.layoutSalePackagesError.layoutError.setVisibility(View.GONE);
                refreshPackages();
            }
        }
    };

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // binding is set first because every setup step below writes into it. initBillingManager
        // shows the blocking loader before anything starts loading.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_power_account);
        initBillingManager();
        setupPager();
        setupSaleBanner();
        setupPolicyText();

        binding.layoutPurchased.tvThanks.setText(getString(R.string.tw_pa_bought_thank, getString(R.string.tw_app_name)));

        bindClickListeners();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // screenName is set only here, after onCreateContent, so anything that runs earlier sees
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            screenName = bundle.getString("FLURRY_TRACKING_SCREEN_NAME");
        }

        TrackingUtil.logCheckPaList(screenName);

        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (currentUser != null) {
            ScreenViewTracking screenViewTracking = currentUser.getScreenViewTracking();
            if (screenViewTracking != null && screenViewTracking.isEnabled()) {
                // The settings sync is called only when the user's screen-view tracking is
                // enabled, and its return value is not used.
                AppRepository.getInstance().syncUserSettings(currentUser.getId(), new Base(this).toParams());
            }
        }

        // Make sure user info is updated the 1st time
        refreshUserState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onStop pair up, so each visible period has exactly one pending scroll, 3 s
        // after the screen shows.
        scheduleAutoScroll();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the self-rescheduling auto-scroll while the screen is not visible. onStart queues
        // it again.
        handler.removeCallbacks(autoScrollRunnable);
    }

    private void bindClickListeners() {
        binding.btnClose.setOnClickListener(clickListener);
        binding.btnPurchase.setOnClickListener(clickListener);
        binding.layoutPurchased.btnFeedback.setOnClickListener(clickListener);
        binding.layoutPackagesError.btnRetry.setOnClickListener(clickListener);
        binding.layoutSalePackagesError.btnRetry.setOnClickListener(clickListener);
    }

    private void setupPager() {
        final PlanPagerAdapter adapter = new PlanPagerAdapter(this);
        // Every page is kept alive, so pages are not rebuilt as the pager cycles.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        binding.viewPager.setAdapter(adapter);
        binding.pageIndicator.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging cancels the pending auto-scroll so it cannot fight the user's gesture.
                // It resumes once the pager is idle again.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(autoScrollRunnable);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Once a drag settles, the next automatic move waits 2000 + 3000 = 5000 ms.
                    postAutoScroll(2000L);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page without colour info returns null, and the indicator then keeps its
                // previous colour.
                PlanPagerAdapter.PageColor pageColor = adapter.getPage(position);
                if (pageColor != null) {
                    binding.pageIndicator.setSelectedTabIndicatorColor(pageColor.getColor());
                }
            }
        });

        // onPageSelected is not called for the initial page, so the indicator color for page 0 is
        // set here.
        PlanPagerAdapter.PageColor pageColor = adapter.getPage(0);
        if (pageColor != null) {
            binding.pageIndicator.setSelectedTabIndicatorColor(pageColor.getColor());
        }
    }

    private void advancePage() {
        // Guards against a late runnable once the binding or adapter is gone. For example, with 3
        // pages and page 2 showing, (2 + 1) % 3 = 0.
        if (binding != null && binding.viewPager.getAdapter() != null) {
            // The modulo wraps the pager from the last page back to page 0. Each advance queues
            // the next one, so the cycle runs until it is removed in onStop or while dragging.
            int currentPage = (binding.viewPager.getCurrentItem() + 1) % binding.viewPager.getAdapter().getCount();
            binding.viewPager.setCurrentItem(currentPage);
            scheduleAutoScroll();
        }
    }

    private void scheduleAutoScroll() {
        postAutoScroll(0);
    }

    private void postAutoScroll(long delay) {
        handler.removeCallbacks(autoScrollRunnable);
        // Every auto-scroll waits an extra 3 s on top of the delay. scheduleAutoScroll therefore
        // fires after 3 s, and the idle case after 5 s. Removing the callback first keeps at most
        // one pending scroll.
        handler.postDelayed(autoScrollRunnable, delay + 3000L);
    }

    private void setupSaleBanner() {
        // The user is read again below; isSaleActive has already shown that the user and an active
        // campaign exist.
        if (isSaleActive()) {
            SaleEventCampaign saleEventCampaign = UserDataManager.INSTANCE.getCurrentUser().getSaleEventCampaign();
            // The placeholder and the error image are both the primary colour, so a failed or
            // empty image load leaves a solid block.
            Glide.with(getActivity())
                .load(saleEventCampaign.getImageUrl())
                .placeholder(R.color.tw_primaryColor)
                .error(R.color.tw_primaryColor)
                .centerCrop()
                .into(binding.ivSaleBanner);
            // The countdown runs until the campaign's end time, then calls onSaleCountdownEnd,
            // which reloads the packages and the layout.
            startSaleCountdown(saleEventCampaign.getEndTime());

            // Setup features list
            final ListAdapter<String, SaleEventCampaignFeaturesAdapter.ViewHolder> adapter = new SaleEventCampaignFeaturesAdapter();
            binding.rvSaleFeatures.setAdapter(adapter);
            adapter.submitList(PowerAccountUtil.getFeatures(getActivity(), null));
        }
    }

    private void setupPolicyText() {
        String content = getString(R.string.tw_policy_content);
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        int endTermIndex = -1;
        int endPrivacyIndex = -1;
        // The loop walks the string from the end. The first '%' it meets is taken as the privacy
        // placeholder and the next '%' as the term placeholder, so the text must hold exactly
        // these two placeholders, with term before privacy.
        for (int i = sb.length() - 1; i >= 0; i--) {

            // For example, in "A %s B %s" the backward scan first meets the second %s and stores
            // it as endPrivacyIndex, then stops at the first %s, which becomes endTermIndex.
            if (endPrivacyIndex == -1 && sb.charAt(i) == '%') {
                endPrivacyIndex = i;
                continue;
            }

            if (sb.charAt(i) == '%') {
                endTermIndex = i;
                // Iterating backward: the last '%' is the privacy field, the one before it the term field
                break;
            }
        }

        // Term & Policies link
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The spans go on the single '%' character before the text is replaced. The inclusive
        // flags let the spans grow over the text inserted at that position.
        sb.setSpan(underlineSpan, endTermIndex, endTermIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(PowerAccountActivity.this, TermConditionsActivity.class));
            }
        }, endTermIndex, endTermIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tw_primaryColor)), endTermIndex, endTermIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        UnderlineSpan underlineSpan2 = new UnderlineSpan();

        // Privacy policies link
        sb.setSpan(underlineSpan2, endPrivacyIndex, endPrivacyIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(PowerAccountActivity.this, PrivacyPolicyActivity.class));
            }
        }, endPrivacyIndex, endPrivacyIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tw_primaryColor)), endPrivacyIndex, endPrivacyIndex + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Replace term field
        String term = getString(R.string.tw_policy_term);
        // Two characters starting at the '%' are replaced, so each placeholder must be two
        // characters long. The term is replaced first because it comes earlier in the string.
        sb.replace(endTermIndex, endTermIndex + 2, term);

        // Replace privacy field, shifted by the length of the inserted term
        String privacy = getString(R.string.tw_policy_privacy_title);
        // Replacing the term shifts everything after it by term.length() - 2. For example, a
        // 12-character term moves the privacy '%' 10 places to the right.
        sb.replace(endPrivacyIndex + term.length() - 2, endPrivacyIndex + term.length(), privacy);


        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        binding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvPolicy.setText(sb);
    }

    private void refreshUserState() {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        // Returns without change until there is a user with plus info and the layout is bound.
        if (currentUser == null || binding == null) {
            return;
        }

        // Three layouts result. No plan and no sale shows the package grid. No plan during a sale
        // shows the sale layout. A plan hides buying and shows the bought info.
        if (!currentUser.hasPowerAccount()) {
            if (!isSaleActive()) {
                binding.layoutPackagesContainer.setVisibility(View.VISIBLE);
                binding.layoutSale.setVisibility(View.GONE);
                binding.layoutPurchased.layoutBoughtInfo.setVisibility(View.GONE);
                binding.flexPackages.setVisibility(View.VISIBLE);
            } else {
                binding.layoutPackagesContainer.setVisibility(View.GONE);
                binding.layoutSale.setVisibility(View.VISIBLE);
            }

            // The purchase button stays visible in both not-yet-bought cases, the sale included.
            binding.btnPurchase.setVisibility(View.VISIBLE);
        } else {
            binding.layoutPackagesContainer.setVisibility(View.VISIBLE);
            binding.layoutSale.setVisibility(View.GONE);
            binding.layoutPurchased.layoutBoughtInfo.setVisibility(View.VISIBLE);
            binding.flexPackages.setVisibility(View.GONE);
            binding.btnPurchase.setVisibility(View.GONE);

            // A non-empty next renewal time shows the auto-renew text; an empty or null one shows
            // the tw_plus_inapp_expired text.
            if (!TextUtils.isEmpty(currentUser.getNextPowerAccountRenewableTimeUtc())) {
                binding.layoutPurchased.tvStatus.setText(R.string.tw_plus_auto_renew);
            } else {
                binding.layoutPurchased.tvStatus.setText(R.string.tw_plus_inapp_expired);
            }

            // The expiry must be ISO-8601 with an offset. Anything else leaves the previous date
            // text in place.
            Date date = DateTimeUtil.parseDate(currentUser.getPowerAccountActiveUntil(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            if (date != null) {
                binding.layoutPurchased.tvExpiryDate.setText(DateTimeUtil.formatDate(date, "MMM dd, yyyy"));
            }
        }
    }

    private void initBillingManager() {
        // Show blocking loading screen
        showLoading(false);

        // This activity is the listener. onReady or onBillingUnavailable is what eventually
        // releases the loader shown just above.
        billingManager = new BillingManager(getApplication(), this);
    }

    private void startSaleCountdown(String utcEventTime) {
        // The helper gets only a weak reference to the activity, so a running countdown does not
        // keep the activity alive.
        final WeakReference<Context> weakReference = new WeakReference<>(getActivity());
        countdownTimer = new TextCountDownHelper(weakReference, utcEventTime, this::onSaleCountdownEnd,
            binding.tvSaleCountdown, getString(R.string.tw_sale_event_sale_ends_in));

        countdownTimer.start2();
    }

    /**
     * Called when the sale countdown ends; reloads the packages and the user state.
     */
    private void onSaleCountdownEnd() {
        // Both calls test the sale state again, so the screen switches out of the sale layout once
        // the campaign reports inactive.
        refreshPackages();
        refreshUserState();
    }

    /**
     * findProduct compares refIds ignoring case. Errors are swallowed so that logging and
     * verification of the purchase still go ahead.
     */
    private void recordPurchaseCredit(Purchase purchase) {
        try {
            // Only the first product id of the purchase is looked up in creditProducts.
            CreditProduct creditProduct = findProduct(purchase.getProducts().get(0));
            if (creditProduct != null) {
                // The Tier2 flag of the matching server product is stored in preferences; when
                // nothing matches, nothing is stored.
                UserSharedPrefs.getInstance().setTier2(TwineApplication.getInstance(), creditProduct.isTier2());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void refreshPackages() {
        // Both caches are cleared so that results from a previous load, for example one made
        // before a sale ended, do not mix with the new ones.
        skuDetailsMap.clear();
        creditProducts.clear();

        // Using previous result directly
        String trackingId = UserSharedPrefs.getInstance().getCountryCodeForPurchase(this);

        // There are three paths. With a cached purchase country, packages load directly.
        // Otherwise, if the user has a plan, its subscription is queried to learn the currency,
        // and a country is resolved before loading. If neither applies, packages load with no
        // country.
        if (!TextUtils.isEmpty(trackingId)) {
            loadPackages(trackingId);
        } else {
            User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            // The plan's refId is queried as a SUBS product so that the currency of its store
            // details can pick the country.
            if (currentUser != null && currentUser.getSubscription() != null && !TextUtils.isEmpty(currentUser.getSubscription().getRefId())) {
                querySubscriptions(currentUser.getSubscription().getRefId());
            } else {
                loadPackages(null);
            }
        }
    }

    private void loadPackages(final String firebaseAppId) {
        // The repository gets the country id (or null) and "pa". doOnSubscribe shows the loader
        // again for retries and later refreshes. extractSkus runs in map, so creditProducts is
        // filled before querySubsDetails starts.
        AppRepository.getInstance().getLifetimePackages(firebaseAppId, "pa")
            .doOnSubscribe(this::onRequestStarted)
            .map(this::extractSkus)
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(this::querySubsDetails, this::onProductsLoadError);
    }

    /**
     * Only the user's plan is queried here. Its currency is what is used, through
     * onSubsDetailsLoaded.
     */
    private void querySubscriptions(String planRefId) {
        // With no manager, nothing is queried and loading goes no further.
        if (billingManager != null) {
            List<String> foundSubsList = new ArrayList<>();
            foundSubsList.add(planRefId);
            // onSubsDetailsLoaded gets the result and reads only its first entry.
            billingManager.queryProductDetails(BillingClient.SkuType.SUBS, foundSubsList, this::onSubsDetailsLoaded);
        }
    }

    private void querySubsDetails(List<String> subsProductIds) {
        if (billingManager != null) {
            // The SUBS and INAPP queries run one after the other with the same ids. skuDetailsMap
            // is therefore filled by both before preparePlanViews runs, and an INAPP entry
            // overwrites a SUBS entry with the same sku.
            billingManager.queryProductDetails(BillingClient.SkuType.SUBS, subsProductIds, (billingResult, list) -> {
                // An empty or failed SUBS result still goes on to the INAPP query, so products
                // that exist only as INAPP can still be priced.
                if (!CollectionUtils.isEmpty(list)) {
                    for (ProductDetails skuDetails : list) {
                        skuDetailsMap.put(skuDetails.getProductId(), skuDetails);
                    }
                }
                // Tested again because this callback can arrive after onDestroy has set the
                // manager to null.
                if (billingManager != null) {
                    billingManager.queryProductDetails(BillingClient.SkuType.INAPP, subsProductIds, this::onInappDetailsLoaded);
                }
            });
        }
    }

    private void onRequestStarted(Disposable disposable) throws Exception {
        // This is the same call as in initBillingManager, so every reload blocks the screen until
        // onInappDetailsLoaded or onProductsLoadError hides the loader.
        showLoading(false);
    }

    /**
     * Runs inside the Rx chain and also fills this.creditProducts as a side effect. The returned
     * list holds each active product's refId, plus its discountRefId when it has one.
     */
    private List<String> extractSkus(List<CreditProduct> creditProducts) throws Exception {
        List<String> foundSubsList = new ArrayList<>();
        final Map<String, CreditProduct> creditProductsMap = new LinkedHashMap<>();

        // For example, active products A with discount D and B without one give the query list [A,
        // D, B], and the kept products are stored under keys D and B.
        for (CreditProduct creditProduct : creditProducts) {
            if (creditProduct.isActive()) {
                foundSubsList.add(creditProduct.getRefId());

                if (!TextUtils.isEmpty(creditProduct.getDiscountRefId())) {
                    // Add discount refId to list for querying.
                    foundSubsList.add(creditProduct.getDiscountRefId());

                    // The product is stored under its discount refId
                    creditProductsMap.remove(creditProduct.getDiscountRefId());
                    // Removing before putting moves a repeated key to the end of the
                    // LinkedHashMap's order. A later product with the same discount refId replaces
                    // the earlier one.
                    creditProductsMap.put(creditProduct.getDiscountRefId(), creditProduct);
                } else {
                    creditProductsMap.put(creditProduct.getRefId(), creditProduct);
                }
            }

        }

        // Inactive products are skipped entirely: they are neither queried nor shown.
        this.creditProducts.addAll(creditProductsMap.values());

        return foundSubsList;
    }

    private void onProductsLoadError(Throwable e) throws Exception {
        // Only the error layout of the current mode is shown. Retry on either one hides both and
        // calls refreshPackages.
        hideLoading();
        if (isSaleActive()) {
            binding.layoutSalePackagesError.layoutError.setVisibility(View.VISIBLE);
        } else {
            binding.layoutPackagesError.layoutError.setVisibility(View.VISIBLE);
        }
    }

    private void onSubsDetailsLoaded(BillingResult billingResult, List<ProductDetails> skuDetailsList) {
        // Results that arrive while the activity is finishing are dropped.
        if (!isFinishing()) {
            // The currency stays empty when the query returns no details.
            String currency = "";
            if (!CollectionUtils.isEmpty(skuDetailsList) && skuDetailsList.size() >= 1) {
                ProductDetails firstSku = skuDetailsList.get(0);
                if (firstSku != null) {
                    currency = PriceUtil.priceCurrencyCode(firstSku);
                }
            }

            // Either outcome ends in loadPackages: a success passes the resolved id, and an error
            // passes null.
            resolveTrackingId(currency)
                .compose(SchedulerUtils.applySingleSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onTrackingIdReady, this::onTrackingIdError);
        }
    }

    /**
     * Runs on the io scheduler because it writes preferences. The store currency's country is
     * tried first, then the user's country. The result is "" when there is no user.
     */
    private Single<String> resolveTrackingId(String currency) {
        return Single.fromCallable(() -> {
            String countryCode = TwineUtils.getCountryCodeFromCurrency(currency);
            // The currency and the country derived from it are stored even when the country is
            // empty.
            UserSharedPrefs.getInstance().setGooglePlayCurrencyAndCountry(TwineApplication.getInstance(), currency, countryCode);

            if (!TextUtils.isEmpty(countryCode)) {
                return countryCode;
            }

            User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                return currentUser.getCountryCode();
            }
            return "";
        });
    }

    /**
     * An empty id is not cached, so the next refresh takes the query path again instead of the
     * direct one.
     */
    private void onTrackingIdReady(String trackingId) throws Exception {
        if (!TextUtils.isEmpty(trackingId)) {
            UserSharedPrefs.getInstance().setCountryCodeForPurchase(this, trackingId);
        }

        loadPackages(trackingId);
    }

    /**
     * A failed lookup still loads the packages, just without a country.
     */
    private void onTrackingIdError(Throwable e) throws Exception {
        loadPackages(null);
    }

    private void onInappDetailsLoaded(BillingResult billingResult, List<ProductDetails> skuDetailsList) {
        // While finishing, both rendering and hideLoading are skipped.
        if (!isFinishing()) {
            if (!CollectionUtils.isEmpty(skuDetailsList)) {
                for (ProductDetails skuDetails : skuDetailsList) {
                    skuDetailsMap.put(skuDetails.getProductId(), skuDetails);
                }
            }

            // preparePlanViews only starts the asynchronous build, so the loader is hidden right
            // away, before the cards appear.
            preparePlanViews();

            // Release the blocking loading screen
            hideLoading();
        }
    }

    private void preparePlanViews() {
        // A failure in building or rendering is only printed, which leaves no cards and no error
        // layout.
        Single.just(creditProducts)
            .map(this::buildPlanItems)
            .compose(SchedulerUtils.applySingleSchedulers())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(this::renderPlans, Throwable::printStackTrace);
    }

    /**
     * Runs on the computation scheduler and reads skuDetailsMap, which must already be filled by
     * both billing queries.
     */
    private List<PlanItem> buildPlanItems(List<CreditProduct> products) {
        List<PlanItem> planItems = new ArrayList<>();
        String mostPopularSku = "";
        String bestDealSku = "";
        String baseSku = "";
        // Zero means there is no baseline, and that turns the SAVE label off below.
        long basePrice = 0;

        if (!CollectionUtils.isEmpty(products)) {
            for (CreditProduct product : products) {
                // The first product goes into mostPopularSku and the second into bestDealSku.
                // Among the later ones, the last non-special product with sku details and at least
                // 30 days becomes the baseline for the "SAVE" percentage.
                if (TextUtils.isEmpty(mostPopularSku)) {
                    mostPopularSku = product.getRefId();
                } else {
                    if (TextUtils.isEmpty(bestDealSku)) {
                        bestDealSku = product.getRefId();
                    } else if (!product.isSpecial()) {
                        ProductDetails skuDetails = skuDetailsMap.get(product.getRefId());
                        // A product under 30 days has 0 whole months and would divide by zero, so
                        // it never becomes the baseline.
                        if (skuDetails != null && product.getDuration() >= 30) {
                            baseSku = product.getRefId();
                            // basePrice is the baseline's price per month in micros, using integer
                            // months (duration / 30). For example, 90 days at 29,970,000 micros
                            // gives 3 months and 9,990,000 per month.
                            basePrice = PriceUtil.priceAmountMicros(skuDetails) / (product.getDuration() / 30);
                        }
                    }
                }
            }

            // The second product is the most popular one, the first one the best deal
            String temp = mostPopularSku;
            // For example, with products P1, P2 and P3, P2 ends up most popular and P1 the best
            // deal. With a single product the swap leaves mostPopularSku empty, so that product is
            // labelled best deal and is selected.
            mostPopularSku = bestDealSku;
            bestDealSku = temp;
        }

        // Products with no sku details from billing are left out of the list.
        for (CreditProduct product : products) {
            ProductDetails skuDetails = skuDetailsMap.get(product.getRefId());
            if (skuDetails != null) {
                // Whole months only: 7 days gives 0, 45 days gives 1 and 90 days gives 3.
                int durationInMonth = product.getDuration() / 30;

                int packageLabel = 0;
                boolean selected = false;
                // Matching uses the product's own refId, even for a product that extractSkus
                // stored under its discount refId.
                if (product.getRefId().equals(mostPopularSku)) {
                    packageLabel = R.string.tw_pa_most_popular;
                    selected = true;
                } else if (product.getRefId().equals(bestDealSku)) {
                    packageLabel = R.string.tw_pa_best_deal;

                    // Select the best deal only when there is no most popular product
                    if (TextUtils.isEmpty(mostPopularSku)) {
                        selected = true;
                    }
                }

                // Each card gets three texts: the primary price, a discounted price only for
                // products with a discount refId, and a per-week or per-month price.
                CharSequence primaryPrice = buildPrimaryPrice(product, skuDetails);
                CharSequence priceAfterDiscount = formatDiscountedPrice(product, skuDetails);
                CharSequence perDurationPriceSpannable = buildPerDurationPrice(product, skuDetails);

                // Override discount info for saving
                if (TextUtils.isEmpty(product.getLabel())
                    && !product.isSpecial()
                    && TextUtils.isEmpty(product.getDiscountRefId())
                    && basePrice != 0
                    && durationInMonth > 0
                    && baseSku != null
                    && !baseSku.equals(skuDetails.getProductId())) {
                    long monthlyPrice = PriceUtil.priceAmountMicros(skuDetails) / durationInMonth;
                    // Integer division truncates the percentage. For example, with a base of
                    // 9,990,000/month and a 6-month price of 29,940,000 (4,990,000/month), the
                    // result is 500,000,000 / 9,990,000 = 50, giving "SAVE 50%".
                    long percentage = ((basePrice - monthlyPrice) * 100) / basePrice;
                    // Locale.US keeps Western digits whatever the device language. The label is
                    // written onto the product itself, and renderPlans shows it as badgeText.
                    product.setLabel(String.format(Locale.US, "SAVE %d%%", percentage));
                }

                // For 3 months this gives "3 " followed by the plural form for 3; a plan under 30
                // days gives 0 and the plural form for 0.
                String title = String.format(Locale.US, "%d %s",
                    durationInMonth,
                    getResources().getQuantityString(R.plurals.tw_months_plurals, durationInMonth));
                PlanItem planItem = new PlanItem(product, packageLabel, primaryPrice,
                    priceAfterDiscount, perDurationPriceSpannable, product.getLabel(), selected, title);
                planItems.add(planItem);
            }
        }

        return planItems;
    }

    /**
     * For a discounted product, the primary price is the discount sku's price, shrunk and struck
     * through. The product's own refId price is returned separately by formatDiscountedPrice.
     */
    private CharSequence buildPrimaryPrice(CreditProduct product, ProductDetails skuDetails) {
        // When the discount refId has no details in skuDetailsMap, formatPrice returns "" and the
        // struck-through text is empty.
        if (!TextUtils.isEmpty(product.getDiscountRefId())) {
            ProductDetails discountSku = skuDetailsMap.get(product.getDiscountRefId());
            SpannableStringBuilder spannable = new SpannableStringBuilder(formatPrice(discountSku, 1));
            spannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.package_price_per_duration_text_size)), 0, spannable.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new StrikethroughSpan(), 0, spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannable;
        }

        return formatPrice(skuDetails, 1);
    }

    /**
     * A null result tells renderPlans that there is no discount, so primaryPrice is shown as the
     * main price.
     */
    private CharSequence formatDiscountedPrice(CreditProduct product, ProductDetails skuDetails) {
        if (!TextUtils.isEmpty(product.getDiscountRefId())) {
            return formatPrice(skuDetails, 1);
        }

        return null;
    }

    private CharSequence buildPerDurationPrice(CreditProduct product, ProductDetails skuDetails) {
        int durationInMonth = product.getDuration() / 30;

        // The template "%s/%s" has the price placeholder at 0–1, "/" at 2 and the unit placeholder
        // at 3–4. The size spans are attached to those ranges before replacement.
        CharSequence durationUnit = "%s/%s";
        SpannableStringBuilder perDurationPriceSpannable = new SpannableStringBuilder(durationUnit);
        // The price placeholder gets the per-duration size, and the "/unit" part gets that size
        // minus tw_text_size_2, so the unit is smaller than the price.
        perDurationPriceSpannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.package_price_per_duration_text_size)), 0, 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        perDurationPriceSpannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.package_price_per_duration_text_size)
            - getResources().getDimensionPixelSize(R.dimen.tw_text_size_2)), 2, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // A 30-day plan (1 month) or a shorter one is shown per week; plans of 60 days and longer
        // are shown per month.
        if (durationInMonth <= 1) {
            // The unit is replaced before the price, so the price's indices 0–2 are still valid.
            // Replacing in the other order would shift the unit range.
            perDurationPriceSpannable.replace(3, 5, getString(R.string.tw_week));
            // A plan of one month or less is shown per week as price / 4. For example, 9.99 / 4 =
            // 2.4975, which rounds UP to 2.50.
            perDurationPriceSpannable.replace(0, 2, formatPrice(skuDetails, 4));
        } else {
            perDurationPriceSpannable.replace(3, 5, getString(R.string.tw_month));
            // Longer plans show the monthly price, rounded up. For example, 59.99 over 6 months
            // gives 9.998, shown as 10.00.
            perDurationPriceSpannable.replace(0, 2, formatPrice(skuDetails, durationInMonth));
        }

        return perDurationPriceSpannable;
    }

    private void renderPlans(List<PlanItem> items) throws Exception {
        // The sale flag is read once so that the rendering and every click listener agree, even if
        // the sale ends while the screen is open.
        final boolean isSaleActive = isSaleActive();
        // Use the color of the first package while a sale is running
        int colorPrimary = ContextCompat.getColor(this, R.color.tw_primaryColor);
        // The primary colour at 3% alpha fills a selected card's inner background.
        int colorPrimaryLight = ColorUtils.modifyAlpha(ContextCompat.getColor(this, R.color.tw_primaryColor), .03F);
        if (isSaleActive) {
            // During a sale, all cards, the purchase button and the selection colors take the
            // first item's color, when that item sets one.
            if (!CollectionUtils.isEmpty(items) && items.get(0).product != null && !TextUtils.isEmpty(items.get(0).product.getColor())) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                colorPrimary = Color.parseColor(items.get(0).product.getColor());
                colorPrimaryLight = ColorUtils.modifyAlpha(colorPrimary, .03F);
            }
        }

        binding.btnPurchase.setBackgroundColor(colorPrimary);

        final int finalColorPrimary = colorPrimary;
        // The listener captures the colour and the sale flag of this render, so later taps keep
        // using them.
        View.OnClickListener packageClickListener = v -> {
            onPackageSelected(finalColorPrimary, isSaleActive, v);
        };

        // An 8 dp corner radius is shared by all of the card drawables.
        float radius = PixelUtil.dpToPx(this, 8);
        // Render package list
        if (!isSaleActive) {
            // The old cards are removed first, so a reload replaces the grid rather than adding to
            // it.
            binding.flexPackages.removeAllViews();
            if (!CollectionUtils.isEmpty(items)) {
                for (int i = 0, size = items.size(); i < size; i++) {
                    PlanItem planItem = items.get(i);

                    // Inflated without a parent; the layout params are supplied when the card is
                    // added to the flexbox.
                    PlanCardBinding planCardBinding = PlanCardBinding.inflate(LayoutInflater.from(getActivity()), null, false);
                    applyCardBackground(planCardBinding.layoutCard, colorPrimary, colorPrimaryLight, radius);

                    // A badgeResId of 0 means neither the most popular nor the best deal label.
                    // INVISIBLE keeps the label's space in the card.
                    if (planItem.badgeResId != 0) {
                        planCardBinding.tvHighlight.setVisibility(View.VISIBLE);
                        planCardBinding.tvHighlight.setText(planItem.badgeResId);
                    } else {
                        planCardBinding.tvHighlight.setVisibility(View.INVISIBLE);
                    }

                    // Title
                    planCardBinding.tvTitle.setText(planItem.title);

                    // Discount label
                    if (!TextUtils.isEmpty(planItem.badgeText)) {
                        planCardBinding.tvDiscount.setVisibility(View.VISIBLE);
                        planCardBinding.tvDiscount.setText(planItem.badgeText);
                    } else {
                        planCardBinding.tvDiscount.setVisibility(View.GONE);
                    }

                    // With a discount, the discounted price is the large text and the
                    // struck-through original is the sub price. Without one, the sub price is the
                    // per-week or per-month price.
                    if (!TextUtils.isEmpty(planItem.discountedPrice)) {
                        planCardBinding.tvPrice.setText(planItem.discountedPrice);
                        planCardBinding.tvSubPrice.setText(planItem.primaryPrice);
                    } else {
                        planCardBinding.tvPrice.setText(planItem.primaryPrice);
                        planCardBinding.tvSubPrice.setText(planItem.perDurationPrice);
                    }

                    if (!TextUtils.isEmpty(planItem.badgeText)) {
                        planCardBinding.tvDiscount.setVisibility(View.VISIBLE);
                        planCardBinding.tvDiscount.setText(planItem.badgeText);
                    } else {
                        planCardBinding.tvDiscount.setVisibility(View.GONE);
                    }

                    // The tag holds the product refId. purchaseSelected uses it as the key into
                    // skuDetailsMap.
                    planCardBinding.layoutCard.setTag(planItem.product.getRefId());
                    planCardBinding.layoutCard.setOnClickListener(packageClickListener);

                    // performClick goes through onPackageSelected, so the preselected card becomes
                    // selectedView and is highlighted. Because selectedView is not yet this card,
                    // this does not start a purchase.
                    if (planItem.selected) {
                        planCardBinding.layoutCard.performClick();
                    }

                    // A 50% flex basis places two cards on each row.
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setFlexBasisPercent(.5f);

                    binding.flexPackages.addView(planCardBinding.getRoot(), layoutParams);
                }
            } else {
                // An empty list shows the retry layout. Retry hides it again and reloads the
                // packages.
                binding.layoutPackagesError.layoutError.setVisibility(View.VISIBLE);
            }
        } else {
            binding.flexSalePackages.removeAllViews();
            if (!CollectionUtils.isEmpty(items)) {
                // The feature title and list are shown only when there are plans to sell.
                binding.tvSaleFeaturesTitle.setVisibility(View.VISIBLE);
                binding.rvSaleFeatures.setVisibility(View.VISIBLE);
                binding.flexSalePackages.setVisibility(View.VISIBLE);

                for (int i = 0, size = items.size(); i < size; i++) {
                    PlanItem planItem = items.get(i);

                    PlanRowBinding planRowBinding = PlanRowBinding.inflate(LayoutInflater.from(getActivity()), null, false);
                    applyCardBackground(planRowBinding.layoutCard, colorPrimary, colorPrimaryLight, radius);

                    // Discount label
                    if (!TextUtils.isEmpty(planItem.badgeText)) {
                        planRowBinding.tvDiscount.setVisibility(View.VISIBLE);
                        planRowBinding.tvDiscount.setText(planItem.badgeText);
                    } else {
                        planRowBinding.tvDiscount.setVisibility(View.INVISIBLE);
                    }

                    // Title
                    planRowBinding.tvTitle.setText(planItem.title);

                    // Sale rows show the original price in a view of its own, and unlike the
                    // normal cards they always show the per-duration price.
                    if (!TextUtils.isEmpty(planItem.discountedPrice)) {
                        planRowBinding.tvOriginalPrice.setText(planItem.primaryPrice);
                        planRowBinding.tvPrice.setText(planItem.discountedPrice);
                    } else {
                        planRowBinding.tvOriginalPrice.setText(null);
                        planRowBinding.tvPrice.setText(planItem.primaryPrice);
                    }

                    // Price per duration
                    planRowBinding.tvPricePerDuration.setText(planItem.perDurationPrice);

                    // Badge
                    if (!TextUtils.isEmpty(planItem.badgeText)) {
                        planRowBinding.tvDiscount.setVisibility(View.VISIBLE);
                        planRowBinding.tvDiscount.setText(planItem.badgeText);
                    } else {
                        planRowBinding.tvDiscount.setVisibility(View.GONE);
                    }

                    planRowBinding.layoutCard.setTag(planItem.product.getRefId());
                    planRowBinding.layoutCard.setOnClickListener(packageClickListener);

                    // This works like the normal cards: performClick selects the preselected row
                    // without starting a purchase.
                    if (planItem.selected) {
                        planRowBinding.layoutCard.performClick();
                    }

                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setFlexBasisPercent(.5f);

                    binding.flexSalePackages.addView(planRowBinding.getRoot(), layoutParams);
                }
            } else {
                // With no plans, the sale content is hidden and its error layout with Retry is
                // shown instead.
                binding.tvSaleFeaturesTitle.setVisibility(View.GONE);
                binding.rvSaleFeatures.setVisibility(View.GONE);
                binding.flexSalePackages.setVisibility(View.GONE);
                binding.layoutSalePackagesError.layoutError.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isSaleActive() {
        User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        // True only for a signed-in user whose sale campaign exists and reports itself active.
        return currentUser != null && currentUser.getSaleEventCampaign() != null && currentUser.getSaleEventCampaign().isActive();
    }

    /**
     * Tapping the card that is already selected starts the purchase. Tapping another card moves
     * the selection.
     */
    private void onPackageSelected(int colorPrimary, boolean isSaleActive, View v) {
        // On a render, selectedView can still be a card from an earlier render. That card never
        // equals a new one, so the first performClick selects rather than buys.
        if (selectedView != null && selectedView == v) {
            purchaseSelected();
        } else {
            // setSelectedState ignores null, so the very first selection needs no special case.
            setSelectedState(selectedView, false, colorPrimary, isSaleActive);
            selectedView = v;
            setSelectedState(selectedView, true, colorPrimary, isSaleActive);
        }
    }

    private void setSelectedState(View view, boolean selected, int colorPrimary, boolean isSaleActive) {
        if (view != null) {
            // The selected state switches the card's StateListDrawable from applyCardBackground to
            // its bordered version.
            view.setSelected(selected);

            View background = view.findViewById(R.id.viewBackground);
            if (background != null) {
                // The inner viewBackground switches to the light tinted fill.
                background.setSelected(selected);
            }

            if (isSaleActive) {
                TextView nameText = view.findViewById(R.id.tvLabel);
                if (nameText != null) {
                    // A selected label gets white text on a header tinted with the primary colour.
                    // An unselected one gets primary-coloured text and no background.
                    nameText.setTextColor(selected ? getResources().getColor(R.color.tw_whitePrimary) : colorPrimary);
                    // A fresh drawable is loaded and tinted for every call. It is only attached
                    // when the label is selected.
                    Drawable bg = getDrawable(R.drawable.pa_package_header_background);
                    DrawableCompat.setTint(bg, colorPrimary);
                    nameText.setBackground(selected ? bg : null);
                }
            }
        }
    }

    private String formatPrice(ProductDetails skuDetails, int durationInMonth) {
        // Missing details give an empty price string.
        if (skuDetails == null) {
            return "";
        }
        // For example, 9,990,000 micros gives 9.99.
        double realPrice = PriceUtil.priceAmountMicros(skuDetails) / (double) 1000000;
        Currency currency;
        try {
            currency = Currency.getInstance(PriceUtil.priceCurrencyCode(skuDetails));
        } catch (Throwable e) {
            // An unknown or missing currency code falls back to USD formatting.
            currency = Currency.getInstance("USD");
        }

        // The currency format follows the device locale. Only the currency symbol comes from the
        // sku.
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        // Prices whose integer part has more than 4 digits (10000 and up) are shown without
        // decimals. For example, 25000.00 shows as 25,000 in the sku currency.
        nf.setMaximumFractionDigits(String.valueOf((int) realPrice).length() > 4 ? 0 : 2);
        // A divisor of 1 uses HALF_DOWN, and any other divisor rounds UP, so a split price is
        // never shown lower than its exact share.
        nf.setRoundingMode(durationInMonth == 1 ? RoundingMode.HALF_DOWN : RoundingMode.UP);
        if (currency != null) {
            nf.setCurrency(currency);
        }

        // Only divisors above 1 divide the price. The decimal rule above was decided on the whole
        // price before this division, so a 60,000 price split over 6 months shows 10,000 with no
        // decimals.
        if (durationInMonth > 1) {
            realPrice /= durationInMonth;
        }
        return nf.format(realPrice);
    }

    public void startBillingFlow(ProductDetails mSelectedSkuDetails) {
        // Nothing happens before onReady, or when the tapped card has no details in skuDetailsMap.
        if (billingReady && mSelectedSkuDetails != null) {
            TrackingUtil.logCheckPaPackage(mSelectedSkuDetails.getProductId(), screenName);
            // Start the payment flow
            final User currentUser = UserDataManager.INSTANCE.getCurrentUser();
            if (billingManager != null && currentUser != null) {
                // The account id is hashed with TwineUtils.hashAccountId. onPurchasesReceived
                // compares the same hash so that it accepts only this account's purchases.
                String obfuscatedProfileId = TwineUtils.hashAccountId(String.valueOf(currentUser.getId()));
                billingManager.launchPurchaseFlow(this, mSelectedSkuDetails, obfuscatedProfileId);
            }
        }
    }

    private void purchaseSelected() {
        // The tag is the product refId that renderPlans put on the card.
        if (selectedView != null && selectedView.getTag() != null) {
            String skuId = selectedView.getTag().toString();
            ProductDetails selectedSkuDetails = skuDetailsMap.get(skuId);
            startBillingFlow(selectedSkuDetails);
        }
    }

    @Override
    public void onReady() {
        if (billingManager == null) {
            hideLoading();
            return;
        }
        // The packages are loaded only once billing is ready, because they need sku details from
        // the billing client.
        billingReady = true;
        refreshPackages();
    }

    @Override
    public void onPurchasesReceived(int responseCode, List purchases) {
        final User currentUser = UserDataManager.INSTANCE.getCurrentUser();
        if (billingManager == null || currentUser == null) {
            return;
        }
        // The raw List is cast to purchases, and each purchase is checked on its own for as long
        // as the code is OK.
        for (Purchase purchase : (List<Purchase>) purchases) {
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                // Only handle purchases made by the current account
                AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
                // Purchases that carry no hashed account id are skipped, along with those whose id
                // differs from the current user's.
                if (accountIdentifiers == null || TextUtils.isEmpty(accountIdentifiers.getObfuscatedAccountId())) {
                    continue;
                }
                final String obfuscatedProfileId = TwineUtils.hashAccountId(String.valueOf(currentUser.getId()));
                if (!obfuscatedProfileId.equals(accountIdentifiers.getObfuscatedAccountId())) {
                    continue;
                }
                // The steps run in order: first the Tier2 flag, then tracking, then queueing the
                // verification and acknowledging the purchase.
                recordPurchaseCredit(purchase);
                logPurchase(purchase);
                // Verification is only queued, and the billing helper only told the purchase is
                // handled, when the sku's details are in skuDetailsMap. The details decide between
                // "recurring" and "one_time".
                ProductDetails skuDetails = skuDetailsMap.get(purchase.getProducts().get(0));
                if (skuDetails != null) {
                    startPurchaseProcess(BillingClient.SkuType.SUBS.equals(skuDetails.getProductType()) ? "recurring" : "one_time",
                        purchase.getPackageName(),
                        purchase.getProducts().get(0), purchase.getPurchaseToken(), purchase.getOrderId());

                    // The purchase is acknowledged right after the verification is queued, without
                    // waiting for IapProcessJob to finish.
                    billingManager.acknowledgePurchase(purchase.getPurchaseToken());
                }
            } else {
                // When a response is not OK, handling stops at the first purchase. A user cancel
                // is silent, while other codes show the code to the user. Every non-OK code is
                // recorded in Crashlytics.
                hideLoading();
                // Handle any other error codes.
                switch (responseCode) {
                    case BillingClient.BillingResponseCode.USER_CANCELED:
                        // User cancel bought
                        break;
                    default:
                        showErrorDialog(getString(R.string.tw_plus_error_purchasing) + responseCode);
                }

                FirebaseCrashlytics.getInstance().recordException(new Exception("Google billing purchase fail with error code: " + responseCode));
                return;
            }
        }
    }

    @Override
    public void onConsumeFinished(String sku, BillingResult billingResult) {
        // Only releases the loader.
        hideLoading();
    }

    /**
     * No store here: the plans can't be priced or bought. The screen says so and offers the retry.
     */
    @Override
    public void onBillingUnavailable(BillingResult billingResult) {
        // runOnUiThread moves the view work to the main thread, in case the callback comes from
        // another thread. The debug message and the response code are shown both in the error
        // layout and in a dialog.
        runOnUiThread(() -> {
            hideLoading();
            if (binding != null) {
                binding.layoutPackagesError.layoutError.setVisibility(View.VISIBLE);
                binding.layoutPackagesError.tvError.setText(getString(R.string.tw_billing_unavailable, billingResult.getDebugMessage(), billingResult.getResponseCode()));
            }
            showErrorDialog(getString(R.string.tw_billing_unavailable, billingResult.getDebugMessage(), billingResult.getResponseCode()));
        });
    }

    /**
     * The transaction carries the cached purchase country. The actual verification runs in
     * IapProcessJob, outside this activity.
     */
    private void startPurchaseProcess(String subsType, String packageName, String sku, String purchaseToken, String orderId) {
        NotificationFragment.show(getString(R.string.tw_plus_wait_verify),
            R.drawable.loading_spinner_green_circle, null);

        IapTransaction iapTransaction = new IapTransaction();
        iapTransaction.setPackageName(packageName);
        iapTransaction.setProductId(sku);
        iapTransaction.setOrderId(orderId);
        iapTransaction.setType(subsType);
        iapTransaction.setPurchaseToken(purchaseToken);
        // The value is null or empty when no country was resolved, since refreshPackages never
        // caches an empty id.
        iapTransaction.setCountryCode(UserSharedPrefs.getInstance().getCountryCodeForPurchase(this));

        hideLoading();

        // Process Purchase
        IapProcessJob.enqueue(iapTransaction);
    }

    private void logPurchase(Purchase purchase) {
        if (purchase != null) {
            // Only products whose details are known are logged, with the same screen name as the
            // check events.
            ProductDetails skuDetails = skuDetailsMap.get(purchase.getProducts().get(0));
            if (skuDetails != null) {
                TrackingUtil.logBuyPaPackage(skuDetails.getProductId(), screenName);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is set to null so that late billing callbacks see it as gone and return
        // early.
        if (billingManager != null) {
            billingManager.destroy();
            billingManager = null;
        }

        if (countdownTimer != null) {
            // Stops the sale countdown so its end callback cannot reload a destroyed screen.
            countdownTimer.cancelTimer();
        }
    }

    private void applyCardBackground(View card, int colorPrimary, int colorPrimaryLight, float radius) {
        // A 1 dp border width, converted to pixels for setStroke.
        int strokeWidth = PixelUtil.dpToPx(card.getContext(), 1);
        // Make color state list
        // Make normal state for card
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable backgroundGradient = new GradientDrawable();
        backgroundGradient.setColor(Color.WHITE);
        backgroundGradient.setShape(GradientDrawable.RECTANGLE);
        backgroundGradient.setCornerRadius(radius);
        // Make selected state for card
        GradientDrawable selectedBackgroundGradient = new GradientDrawable();
        selectedBackgroundGradient.setColor(Color.WHITE);
        selectedBackgroundGradient.setShape(GradientDrawable.RECTANGLE);
        selectedBackgroundGradient.setCornerRadius(radius);
        // Only the selected state has a border, drawn in this render's primary colour.
        selectedBackgroundGradient.setStroke(strokeWidth, colorPrimary);
        // Add selected state
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedBackgroundGradient);
        // Add normal state
        stateListDrawable.addState(StateSet.WILD_CARD, backgroundGradient);

        // The selected state was added before WILD_CARD because StateListDrawable uses the first
        // matching entry, and the wild card matches every state.
        card.setBackground(DrawableCompat.wrap(stateListDrawable));

        // Detect possible overriding selected state background
        View viewBackground = card.findViewById(R.id.viewBackground);
        // Only layouts that have a viewBackground get the inner fill, which is white normally and
        // colorPrimaryLight when selected.
        if (viewBackground != null) {
            // Make color state list
            // Make normal state for overriding selected state background
            StateListDrawable stateListDrawable2 = new StateListDrawable();
            GradientDrawable backgroundGradient2 = new GradientDrawable();
            backgroundGradient2.setColor(Color.WHITE);
            backgroundGradient2.setShape(GradientDrawable.RECTANGLE);
            backgroundGradient2.setCornerRadius(radius);
            // Make selected state overriding selected state background
            GradientDrawable selectedBackgroundGradient2 = new GradientDrawable();
            selectedBackgroundGradient2.setColor(colorPrimaryLight);
            selectedBackgroundGradient2.setShape(GradientDrawable.RECTANGLE);
            selectedBackgroundGradient2.setCornerRadius(radius);
            // Add selected state
            stateListDrawable2.addState(new int[]{android.R.attr.state_selected}, selectedBackgroundGradient2);
            // Add normal state
            stateListDrawable2.addState(StateSet.WILD_CARD, backgroundGradient2);
            viewBackground.setBackground(DrawableCompat.wrap(stateListDrawable2));
        }
    }

    /**
     * The first match in list order wins; an empty list or no match gives null.
     */
    private CreditProduct findProduct(final String productId) {
        if (!CollectionUtils.isEmpty(creditProducts)) {
            for (CreditProduct creditProduct : creditProducts) {
                if (creditProduct != null && creditProduct.getRefId() != null
                    && creditProduct.getRefId().equalsIgnoreCase(productId)) {
                    return creditProduct;
                }
            }
        }
        return null;
    }

    private void showErrorDialog(String message) {
        // A plain framework AlertDialog whose single neutral OK button just dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNeutralButton(getString(R.string.tw_ok), null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * A reloaded or updated user switches the screen between the package list, the sale layout and
     * the "already bought" info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserReloadedEvent event) {
        // The MAIN thread mode lets refreshUserState touch the views directly.
        refreshUserState();
    }

    /**
     * A completed purchase lands here once the server has granted the Power Account (its push sets
     * the end date): the success dialog shows, and leads on to my fans when the store was opened
     * from the inbox.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PowerAccountUpdatedEvent event) {
        // The layout is refreshed first. The success dialog then shows only if the reloaded user
        // has the Power Account, so an update without it shows nothing.
        refreshUserState();
        User user = UserDataManager.INSTANCE.getCurrentUser();
        if (user != null && user.hasPowerAccount()) {
            // Every such event shows a new dialog under the same tag.
            new SuccessfullyPurchasePADialog().show(getSupportFragmentManager(), "successfully_purchase_pa");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscountRewardEvent event) {
        // A discount reward only re-evaluates the layout; the packages are not reloaded.
        refreshUserState();
    }

    public static Intent createIntent(Context context, String flurryTrackingScreenName) {
        Intent intent = new Intent(context, PowerAccountActivity.class);
        // The key must match the one that onPostCreate reads.
        intent.putExtra("FLURRY_TRACKING_SCREEN_NAME", flurryTrackingScreenName);
        return intent;
    }

    public static Intent newIntent(Context context, String flurryTrackingScreenName) {
        // Only forwards to createIntent, so both factories give the same intent.
        return createIntent(context, flurryTrackingScreenName);
    }

    /**
     * The screen this store was opened from; the purchase dialog reads it when it closes.
     */
    public String getMShowScreen() {
        // Null until onPostCreate has run, or when the extra was absent.
        return screenName;
    }

    /**
     * Immutable per-card data that buildPlanItems builds and renderPlans reads. The CharSequence
     * fields can be spannables that carry size and strike-through spans.
     */
    private static class PlanItem {
        final CreditProduct product;
        /**
         * A string resource id for the most popular or best deal label, or 0 for none.
         */
        final int badgeResId;
        final CharSequence primaryPrice;
        final CharSequence discountedPrice;
        final CharSequence perDurationPrice;
        /**
         * The product's label, which can be a computed SAVE percentage.
         */
        final String badgeText;
        /**
         * True for at most the most popular card, or for the best deal when there is no most
         * popular card.
         */
        final boolean selected;
        final String title;

        PlanItem(CreditProduct product, int badgeResId, CharSequence primaryPrice, CharSequence discountedPrice, CharSequence perDurationPrice, String badgeText, boolean selected, String title) {
            this.product = product;
            this.badgeResId = badgeResId;
            this.primaryPrice = primaryPrice;
            this.discountedPrice = discountedPrice;
            this.perDurationPrice = perDurationPrice;
            this.badgeText = badgeText;
            this.selected = selected;
            this.title = title;
        }
    }
}
