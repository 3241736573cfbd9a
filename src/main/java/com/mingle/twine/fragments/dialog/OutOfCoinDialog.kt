/*
 * Shows a non-cancelable out-of-coins dialog that offers coin packs bought through Google Play
 * Billing, plus reward routes: a rewarded video, a survey, and an ad for the say-hi case.
 * createContentView creates a BillingManager wired to billingUpdatesListener. Its onReady leads to
 * loadProductsAfterSetup, then loadCountryCode, then getCoinsPackages, which fetches the server
 * packs for that country, asks the store for their details and builds one row per visible pack in
 * populateCoinPackages. A tapped row starts the purchase flow, and results come back through
 * onPurchasesReceived, which checks the account hash, tracks the purchase, queues server
 * verification and dismisses. Reward button visibility is recomputed in updateVisibility when the
 * view is created and on each EventBus reload event; registration in createContentView and
 * unregistration in onDestroyView bracket those events, and onDismiss destroys the billing
 * manager.
 */
package com.mingle.twine.fragments.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.android.billingclient.api.AccountIdentifiers
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.appodeal.ads.Appodeal
import com.google.android.gms.common.util.CollectionUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.billing.BillingManager
import com.mingle.twine.billing.PriceUtil
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.databinding.DialogOutOfCoinBinding
import com.mingle.twine.databinding.ViewCoinItemDialogBinding
import com.mingle.twine.models.CreditProduct
import com.mingle.twine.models.CreditRule
import com.mingle.twine.models.IapTransaction
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.ReloadRewardSurveyEvent
import com.mingle.twine.models.eventbus.ReloadRewardVideoEvent
import com.mingle.twine.net.jobs.IapProcessJob
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.DialogQueueManager
import com.mingle.twine.utils.SingleDebounceClickListener
import com.mingle.twine.utils.TwineDateTimeUtil
import com.mingle.twine.utils.TwineUtils
import com.mingle.twine.utils.ads.AppodealHelper
import com.mingle.twine.utils.ads.PollfishHelper
import com.mingle.twine.utils.ads.callbacks.AppodealInterstitialCallbacks
import com.mingle.twine.utils.ads.callbacks.AppodealRewardedVideoCallbacks
import com.mingle.twine.utils.scheduler.SchedulerUtils
import com.mingle.twine.utils.tracking.TrackingUtil
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Built through newInstance so that the cause travels in the arguments; a host that wants reward
 * notifications must call setCallback itself.
 */
class OutOfCoinDialog : BaseDialogFragment() {
    /**
     * Assigned in createContentView; every update and populate method writes through it, so none
     * of them may run before the view is created.
     */
    private lateinit var binding: DialogOutOfCoinBinding
    /**
     * Created in createContentView and set to null in onDismiss; loadProductsAfterSetup and
     * startPurchase check it, so a dismissed dialog neither loads nor launches purchases.
     */
    private var billingManager: BillingManager? = null
    /**
     * Store details for the coin pack ids, set only when the in-app query returns a non-empty
     * list; it supplies both the row prices and the purchase tracking lookup.
     */
    private var productDetailsList: List<ProductDetails>? = null
    /**
     * Becomes true only in loadProductsAfterSetup after the billing client reports ready; until
     * then startPurchase logs the tap but launches nothing.
     */
    private var billingConnected = false
    /**
     * Read from the "cause" argument in onCreate; the value "say_hi" decides whether the say-hi
     * button or the video button is offered, and it is passed to every out-of-coins tracking call.
     */
    private var cause: String? = null
    /**
     * Server pack list, whether or not visible; once non-null it also stops
     * showPackagesWithoutStore from fetching the packs a second time.
     */
    private var creditProducts: List<CreditProduct>? = null
    private var callback: Callback? = null
    /**
     * Indexed by a pack's position in the full server list, hidden packs included; positions past
     * the end reuse the last icon.
     */
    private val coinIcons: IntArray = intArrayOf(
        R.drawable.coin_3k,
        R.drawable.coin_13k,
        R.drawable.coin_38k
    )
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Initialized on every onResume and released in onDestroyView.
     */
    private val pollfishHelper: PollfishHelper = PollfishHelper()

    /**
     * Each survey outcome only shows a long toast here; nothing in these handlers changes coins or
     * dismisses the dialog.
     */
    private val pollfishCallback: PollfishHelper.Callback =
        object : PollfishHelper.Callback {

            override fun onSurveyNotAvailable() {
                Toast.makeText(
                    context,
                    getString(R.string.tw_reward_survey_not_available),
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun onSurveyCompleted() {
                Toast.makeText(
                    context,
                    getString(R.string.tw_reward_survey_completed),
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun onSurveyInitializing() {
                Toast.makeText(
                    context,
                    getString(R.string.tw_reward_survey_is_initializing),
                    Toast.LENGTH_LONG
                ).show()
            }


            override fun onSurveyNotEligible() {
                Toast.makeText(
                    context,
                    getString(R.string.tw_reward_survey_not_eligible),
                    Toast.LENGTH_LONG
                )
                    .show()
            }

            override fun onUserNotEligible() {
                Toast.makeText(
                    context,
                    getString(R.string.tw_reward_survey_user_not_eligible),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    /**
     * Callback for firing events related to billing
     */
    private val billingUpdatesListener: BillingManager.BillingUpdatesListener =
        object : BillingManager.BillingUpdatesListener {
            // Billing callbacks may arrive off the main thread, so the load is posted to the UI
            // thread; requireActivity assumes the fragment is still attached when the client
            // becomes ready.
            override fun onReady() {
                requireActivity().runOnUiThread { loadProductsAfterSetup(this@OutOfCoinDialog) }
            }

            override fun onConsumeFinished(token: String, result: BillingResult) {}

            // No store here: the dialog says so and lists the server's packs with nothing to buy
            // them with.
            override fun onBillingUnavailable(result: BillingResult) {
                activity?.runOnUiThread { showPackagesWithoutStore(result) }
            }

            // Processing stops without any effect when the manager was already cleared by
            // onDismiss or no user is signed in.
            override fun onPurchasesReceived(
                resultCode: Int,
                purchases: MutableList<Any?>
            ) {
                val manager: BillingManager? = billingManager
                val user: User? = UserDataManager.getCurrentUser()
                if (manager == null || user == null) {
                    return
                }
                // Items that are not Purchase objects are dropped by filterIsInstance before the
                // result code is examined.
                for (purchase: Purchase? in purchases.filterIsInstance<Purchase>()) {
                    if (purchase == null) continue
                    when (resultCode) {
                        BillingResponseCode.OK -> {
                            val identifiers: AccountIdentifiers? = purchase.getAccountIdentifiers()
                            if (identifiers != null && !TextUtils.isEmpty(identifiers.obfuscatedAccountId)
                                && TwineUtils.md5(user.id.toString()) == identifiers.obfuscatedAccountId
                            ) {
                                trackPurchase(purchase)
                                // One verification job is queued per product id in the purchase,
                                // with the purchase signature passed in the transaction id slot.
                                for (productId: String in purchase.getProducts()) {
                                    submitPurchase(
                                        "consumable",
                                        purchase.packageName,
                                        productId,
                                        purchase.purchaseToken,
                                        purchase.signature
                                    )
                                }
                                // Pending purchases are cleared and the dialog closes as soon as a
                                // matching purchase is submitted; the local manager reference
                                // keeps the loop working even after onDismiss nulls the field.
                                manager.clearPurchases()
                                dismissAllowingStateLoss()
                            }
                        }

                        else -> {
                            // A user cancellation is silent, while any other non-OK code shows an
                            // alert with the numeric code appended; every non-OK code,
                            // cancellation included, is recorded in Crashlytics.
                            if (resultCode != BillingResponseCode.USER_CANCELED) {
                                AlertDialog.Builder(getActivity())
                                    .setMessage(
                                        getString(R.string.tw_plus_error_purchasing) + resultCode
                                    )
                                    .setNeutralButton(getString(R.string.tw_ok), null)
                                    .create()
                                    .show()
                            }
                            FirebaseCrashlytics.getInstance()
                                .recordException(
                                    Exception(
                                        "Google billing purchase fail with error code: " + resultCode
                                    )
                                )
                            // The first failing result ends the loop, so later purchases in the
                            // same batch are not processed.
                            return
                        }
                    }
                }
            }
        }

    /**
     * Callback listener for buttons click
     */
    private val onClickListener: SingleDebounceClickListener =
        object : SingleDebounceClickListener(300) {
            // Views are matched by identity against the binding, so only the four buttons whose
            // listener was set here react; cancel tracks the cause and closes, say-hi goes to
            // showRewardedAd, watch-ad plays a rewarded video, and survey opens the survey and
            // logs it.
            override fun onClickImpl(v: View?) {
                if (v === binding.cancelButton) {
                    TrackingUtil.logOutOfCoins("cancel", cause)
                    dismissAllowingStateLoss()
                } else if (v === binding.sayHiButton) { // "Send Hi" button
                    showRewardedAd()
                } else if (v === binding.watchAdButton) { // "Watch Ad" button
                    val activity: FragmentActivity? = getActivity()
                    if (activity != null) {
                        AppodealHelper.showRewardedVideo(
                            activity,
                            object : AppodealRewardedVideoCallbacks() {
                                override fun onRewardedVideoFinished(
                                    amount: Double,
                                    currencyName: String
                                ) {
                                    // The next allowed reward time is now plus the reward
                                    // duration; for example, now at 1,000,000 ms with a 3,600,000
                                    // ms duration stores the UTC form of 4,600,000 ms on the user.
                                    val currentTimeInMillis = System.currentTimeMillis()
                                    val nextRewardableTimeInMillis =
                                        currentTimeInMillis + UserDataManager.getRewardDurationMillis()
                                    val user: User? = UserDataManager.getCurrentUser()
                                    user?.setNextVideoRewardableTimeUtc(
                                        TwineDateTimeUtil.formatUtc(
                                            Date(nextRewardableTimeInMillis)
                                        )
                                    )
                                    // Posting the reload event makes this dialog, and any other
                                    // subscriber, rerun its visibility checks against the updated
                                    // reward time.
                                    EventBus.getDefault().post(ReloadRewardVideoEvent())
                                    Toast.makeText(
                                        activity,
                                        activity.getString(R.string.tw_reward_video_complete),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }

                                override fun onRewardedVideoNotReady() {
                                    Toast.makeText(
                                        getActivity(),
                                        getText(R.string.tw_reward_video_is_initializing),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                                // Once the video loads, the reload event lets updateVisibility
                                // refresh the buttons.
                                override fun onRewardedVideoLoaded(isPrecache: Boolean) {
                                    EventBus.getDefault().post(ReloadRewardVideoEvent())
                                }

                                // Closing the video by any path logs the watch-ad choice and
                                // closes the dialog, whether or not the reward was earned.
                                override fun onRewardedVideoDismissed() {
                                    TrackingUtil.logOutOfCoins("watch_ad", cause)
                                    dismissAllowingStateLoss()
                                }
                            }
                        )
                    }
                } else if (v === binding.surveyButton) { // "Survey" button
                    // The survey result arrives through pollfishCallback, which only reports it
                    // with toasts.
                    pollfishHelper.showSurvey()
                    TrackingUtil.logOutOfCoins("do_a_survey", cause)
                }
            }
        }

    /**
     * Hides the whole reward section first, then chooses the female credit rule for users who are
     * female seeking male or both and the default rule otherwise. Video and survey are
     * reconsidered only while credits are below the rule limit: with a limit of 10, a user holding
     * 3 credits gets them, but one holding 10 does not. The say-hi button is evaluated regardless
     * of credits, and with no user or no credit rules the section stays hidden.
     */
    private fun updateVisibility() {
        // reset
        binding.rewardOptionsLayout.visibility = View.GONE
        binding.rewardOptionsHeader.visibility = View.GONE

        val user: User? = UserDataManager.getCurrentUser()
        if (user != null && user.getChannelSettings().getCreditRules() != null) {
            val creditRule: CreditRule =
                if (user.isFemaleSeekingMaleOrBoth()) user.getChannelSettings().getCreditRules()
                    .getFemaleRule()!! else user.getChannelSettings().getCreditRules()
                    .getDefaultRule()!!
            if (user.getCredits() < creditRule.limit) {
                updateVideoButton()
                updateSurveyButton()
            }
            updateSayHiButton()
        }
    }

    /**
     * Video is offered when the user has a video reward available, except when say-hi rewards are
     * enabled and the cause is "say_hi"; in that case updateSayHiButton offers the ad instead, so
     * the two never appear together. Ads are cached before the button shows.
     */
    private fun updateVideoButton() {
        val user: User? = UserDataManager.getCurrentUser()
        if (user != null && user.isVideoRewardAvailable()
            && (!user
                .isSayHiRewardEnabled || "say_hi" != cause)
        ) {
            val activity: FragmentActivity = requireActivity()
            AppodealHelper.cacheAds(activity)
            binding.rewardOptionsLayout.visibility = View.VISIBLE
            binding.rewardOptionsHeader.visibility = View.VISIBLE
            binding.watchAdButton.visibility = View.VISIBLE
            binding.rewardCoinsText.text = UserDataManager.getRewardCoins().toString()
            binding.watchAdButton.setOnClickListener(onClickListener)
        } else {
            binding.watchAdButton.visibility = View.GONE
        }
    }

    /**
     * The survey button depends only on the user's survey availability; the cause plays no part
     * here.
     */
    private fun updateSurveyButton() {
        val user: User? = UserDataManager.getCurrentUser()
        if (user != null && user.isSurveyRewardAvailable()) {
            binding.rewardOptionsLayout.visibility = View.VISIBLE
            binding.rewardOptionsHeader.visibility = View.VISIBLE
            binding.surveyButton.visibility = View.VISIBLE
            binding.surveyButton.setOnClickListener(onClickListener)
        } else {
            binding.surveyButton.visibility = View.GONE
        }
    }

    /**
     * Shown only for a "say_hi" cause with say-hi rewards enabled; unlike the video and survey
     * paths, it does not reveal the reward header.
     */
    private fun updateSayHiButton() {
        val user: User? = UserDataManager.getCurrentUser()
        if (user != null && user.isSayHiRewardEnabled && "say_hi" == cause) {
            val activity: FragmentActivity = requireActivity()
            AppodealHelper.cacheAds(activity)
            binding.rewardOptionsLayout.visibility = View.VISIBLE
            binding.sayHiButton.visibility = View.VISIBLE
            binding.sayHiButton.setOnClickListener(onClickListener)
        } else {
            binding.sayHiButton.visibility = View.GONE
        }
    }

    /**
     * Fetches the server coin packs for the country, keeps them, and collects the product id of
     * each visible pack plus its origin product id when one is set. Those ids are queried as
     * in-app products. For example, visible pack A with origin A0 and hidden pack B give the ids
     * [A, A0]. The subscription is disposed at ON_DESTROY, and errors are shown through
     * TwineUtils.showError.
     */
    private fun getCoinsPackages(countryCode: String) {
        AppRepository
            .getInstance()
            .getLifetimePackages(countryCode, "coin")
            .flatMap { packs ->
                this.creditProducts = packs
                val productIds: MutableList<String> = ArrayList()
                for (product: CreditProduct in packs) {
                    if (!product.isVisible) continue

                    productIds.add(product.productId)
                    if (!TextUtils.isEmpty(product.originProductId)) {
                        productIds.add(product.originProductId)
                    }
                }

                // query product details to get details
                queryProductDetails(
                    BillingClient.ProductType.INAPP,
                    productIds
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycle,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(
                { productDetailsList ->
                    if (productDetailsList.isNotEmpty()) {
                        // Rows are built only after a non-empty store answer; an empty answer
                        // leaves the loading view showing.
                        this.productDetailsList = productDetailsList
                        populateCoinPackages()
                    }
                }, { e -> TwineUtils.showError(requireActivity(), e) }
            )
    }

    /**
     * Runs when billing is unavailable and skips if the fragment is detached, there is no user, or
     * the packs are already loaded. It fetches the packs with the user's own country code, since
     * no store currency exists to derive one. Rows built this way show the server price and get no
     * purchase click handler, because no store details exist for them.
     */
    private fun showPackagesWithoutStore(result: BillingResult) {
        val user: User? = UserDataManager.getCurrentUser()
        if (!isAdded || user == null || creditProducts != null) {
            return
        }
        Toast.makeText(
            requireContext(),
            getString(R.string.tw_billing_unavailable, result.debugMessage, result.responseCode),
            Toast.LENGTH_LONG
        ).show()
        AppRepository.getInstance().getLifetimePackages(user.countryCode, "coin")
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ packs ->
                creditProducts = packs
                populateCoinPackages()
            }, { e -> TwineUtils.showError(requireActivity(), e) })
    }

    // Derives the country code from the currency of the first product, falling back to the
    // user's country code or "US"
    private fun resolveCountryCode(productDetails: List<ProductDetails>?): Single<String> {
        // Both the store currency and its mapped country are saved; a non-empty country is also
        // saved as the purchase country, which loadCountryCode reads first on later openings and
        // so skips the store query.
        if (!CollectionUtils.isEmpty(productDetails)) {
            val firstPackage: ProductDetails = productDetails?.get(0)!!
            val value = PriceUtil.priceCurrencyCode(firstPackage)

            val currencyCode = TwineUtils.getCountryCodeForCurrency(value)
            UserSharedPrefs.getInstance()
                .setGooglePlayCurrencyAndCountry(TwineApplication.instance, value, currencyCode)
            return if (currencyCode.isNotEmpty()) {
                UserSharedPrefs.getInstance()
                    .setCountryCodeForPurchase(getActivity(), currencyCode)
                Single.just(currencyCode)
            } else {
                val user: User? = UserDataManager.getCurrentUser()
                if (user != null && !TextUtils.isEmpty(user.getCountryCode())) {
                    Single.just(user.getCountryCode())
                } else {
                    Single.just("US")
                }
            }
        } else {
            return Single.just("US")
        }
    }

    /**
     * Linear search that returns the first entry whose product id matches exactly; a null or empty
     * id or list gives null.
     */
    private fun findProductDetails(
        productId: String?,
        productDetails: List<ProductDetails>?
    ): ProductDetails? {
        if (productId.isNullOrEmpty()) {
            return null
        }
        if (productDetails.isNullOrEmpty()) {
            return null
        }
        for (details: ProductDetails in productDetails) {
            if (productId == details.productId) {
                return details
            }
        }

        return null
    }

    /**
     * Reads the stored country code. If it is empty, queries Google Play products to
     * resolve it
     */
    private fun loadCountryCode(): Single<String> {
        // The stored purchase country is read inside fromCallable, so it is only read when the
        // chain is subscribed. When it is empty, the user's default rich package id is looked up
        // first as a subscription product, then as an in-app product if that returns nothing, and
        // whichever list comes back is turned into a country by resolveCountryCode. Without a
        // default rich package the id list is empty.
        val user: User? = UserDataManager.getCurrentUser()
        return Single
            .fromCallable {
                val storedCountryCode: String =
                    UserSharedPrefs.getInstance().getCountryCodeForPurchase(getActivity())
                storedCountryCode
            }
            .flatMap { storedCountryCode ->
                if (storedCountryCode.isNotEmpty()) {
                    return@flatMap Single.just(storedCountryCode)
                }
                val productIds: List<String> =
                    user?.getDefaultRichPackage()?.productId?.let { listOf(it) } ?: emptyList()
                queryProductDetails(
                    BillingClient.ProductType.SUBS,
                    productIds
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { productDetails ->
                        if (!CollectionUtils.isEmpty(productDetails)) {
                            return@flatMap resolveCountryCode(productDetails)
                        }
                        return@flatMap queryProductDetails(
                            BillingClient.ProductType.INAPP,
                            productIds
                        )
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap { inAppProductDetails -> resolveCountryCode(inAppProductDetails) }
                    }
            }
            .compose(SchedulerUtils.applySchedulers())
    }

    /**
     * Only products with known store details are logged; the others are skipped without error.
     */
    private fun trackPurchase(purchase: Purchase?) {
        if (purchase == null) {
            return
        }

        for (productId: String in purchase.getProducts()) {
            val productDetails: ProductDetails = findProductDetails(productId, productDetailsList)
                ?: continue
            TrackingUtil.logBuyCoinPackage(
                productDetails.getProductId(),
                "get_coin_dialog"
            )
        }
    }

    /**
     * Does nothing unless say-hi rewards are enabled. With say-hi left to send, a loaded rewarded
     * video with the "send_hi" placement is preferred, then a loaded interstitial, and otherwise
     * an initializing toast is shown. With none left, the out-of-say-hi toast appears.
     */
    private fun showRewardedAd() {
        val user: User? = UserDataManager.getCurrentUser()
        if (user != null && user.isSayHiRewardEnabled) {
            if (user.hasSayHiToSend()) {
                if (AppodealHelper.isRewardedVideoLoaded) {
                    val activity: FragmentActivity = requireActivity()
                    AppodealHelper.showRewardedVideoWithPlacement(
                        activity,
                        object : AppodealRewardedVideoCallbacks() {
                            override fun onRewardedVideoClosed(isFinished: Boolean) {
                                // The reward and the dismissal happen only for a fully watched
                                // video; closing it early keeps the dialog open with no reward.
                                if (isFinished) {
                                    val callback: Callback? = getCallback()
                                    callback?.onCoinsRewarded()
                                    dismissAllowingStateLoss()
                                }
                            }

                            override fun onRewardedVideoNotReady() {
                                Toast.makeText(
                                    requireContext(),
                                    getText(R.string.tw_reward_video_is_initializing),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            override fun onRewardedVideoDismissed() {}
                        }, "send_hi"
                    )
                } else if (AppodealHelper.isInterstitialLoaded) {
                    val activity: FragmentActivity = requireActivity()
                    AppodealHelper.showInterstitial(
                        activity,
                        object : AppodealInterstitialCallbacks() {
                            override fun onInterstitialClosed() {
                                // Replaces the registered interstitial callbacks with a fresh
                                // instance, so this object, which refers to the dialog, is no
                                // longer the registered listener. Unlike the video path, any close
                                // of the interstitial counts as earning the reward.
                                Appodeal.setInterstitialCallbacks(
                                    AppodealInterstitialCallbacks()
                                )
                                val callback: Callback? = getCallback()
                                callback?.onCoinsRewarded()
                                dismissAllowingStateLoss()
                            }

                            override fun onInterstitialNotReady() {
                                Toast.makeText(
                                    requireContext(),
                                    getText(R.string.tw_reward_video_is_initializing),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            override fun onInterstitialDismissed() {}
                        }
                    )
                } else {
                    Toast.makeText(
                        requireContext(),
                        getText(R.string.tw_reward_video_is_initializing),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.tw_say_hi_free_out_of),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * The check event is logged even when billing is not yet connected. The md5 of the user id
     * passed to the purchase flow becomes the account identifier that onPurchasesReceived later
     * compares.
     */
    private fun startPurchase(productDetails: ProductDetails?) {
        if (productDetails != null) {
            TrackingUtil.logCheckCoinPackage(
                productDetails.getProductId(),
                "ooc_popup"
            )
            if (!billingConnected) return  // nothing to do here

            val user: User? = UserDataManager.getCurrentUser()
            if (user != null && billingManager != null) {
                billingManager?.launchPurchaseFlow(
                    getActivity(), productDetails,
                    TwineUtils.md5(user.id.toString())
                )
            }
        }
    }

    /**
     * Turns the callback query into a Single: a null list becomes an empty list, the billing
     * result code is ignored, and an exception thrown synchronously by the query becomes the
     * Single's error.
     */
    private fun queryProductDetails(
        @BillingClient.ProductType
        productType: String,
        productIds: List<String>
    ): Single<List<ProductDetails>> {
        return Single
            .fromObservable<List<ProductDetails>> { emitter ->
                try {
                    billingManager?.queryProductDetails(
                        productType,
                        productIds
                    ) { billingResult, productDetails ->
                        emitter.onNext(productDetails ?: emptyList())
                        emitter.onComplete()
                    }
                } catch (throwable: Throwable) {
                    emitter.onError(throwable)
                }
            }
    }

    /**
     * Appends one row to coinPackagesLayout for each visible pack, keeping each pack's index in
     * the full list for its icon, then hides the loading view. Nothing is built when the fragment
     * has no context or no packs are loaded.
     */
    private fun populateCoinPackages() {
        val context: Context? = context
        if (context != null && creditProducts != null) {
            for (position in 0..<creditProducts!!.size) {
                val pack: CreditProduct = creditProducts!![position]
                if (!pack.isVisible) continue  // skip hidden items

                val inflater: LayoutInflater = LayoutInflater.from(context)
                val itemBinding: ViewCoinItemDialogBinding = ViewCoinItemDialogBinding.inflate(
                    inflater,
                    binding.coinPackagesLayout, false
                )

                // For example, a pack at position 1 gets coin_13k, while positions 3 and above all
                // get coin_38k.
                if (position < coinIcons.size) {
                    itemBinding.coinImage.setImageResource(coinIcons[position])
                } else {
                    itemBinding.coinImage.setImageResource(coinIcons[coinIcons.size - 1])
                }

                // prefer the store's formatted price when the product details are known
                val productDetails: ProductDetails? =
                    findProductDetails(pack.productId, productDetailsList)
                // The store's formatted price is in the store's currency; the server price text is
                // used when the store does not know the pack.
                if (productDetails != null) {
                    itemBinding.priceText.text = PriceUtil.formattedPrice(productDetails)
                } else {
                    itemBinding.priceText.text = pack.price
                }

                itemBinding.coinText.text = pack.coin.toString()
                val user: User? = UserDataManager.getCurrentUser()
                // Extra coins are shown only for users whose power account has not expired.
                if (user != null && !user.isPowerAccountExpired) {
                    itemBinding.extraCoinLayout.visibility = View.VISIBLE
                    // Locale.ROOT keeps the text independent of the device locale; for example,
                    // extraCoin 500 shows as "+500".
                    itemBinding.extraCoinText.text =
                        String.format(Locale.ROOT, "+%s", pack.extraCoin.toString())
                } else {
                    itemBinding.extraCoinLayout.visibility = View.GONE
                }

                if (pack.label.isNullOrEmpty()) {
                    itemBinding.labelText.visibility = View.GONE
                } else {
                    itemBinding.labelText.visibility = View.VISIBLE
                    itemBinding.labelText.text = pack.label
                }

                // The pack is kept on the price view's tag; purchase handling here uses the
                // captured productDetails, not this tag.
                itemBinding.priceText.tag = pack
                // Rows without store details stay unclickable, so a pack can only be bought when
                // the store has described it.
                if (productDetails != null) {
                    itemBinding.root
                        .setOnClickListener { v: View? -> startPurchase(productDetails) }
                }
                binding.coinPackagesLayout.addView(itemBinding.root)
            }

            binding.loadingView.visibility = View.GONE
        }
    }

    /**
     * Besides inflating the layout, this registers for reward reload events, guarded so that a
     * second call does not register twice. It also creates the billing manager on the application
     * context, whose connection outcome arrives as onReady or onBillingUnavailable. Only the
     * cancel button is wired here; the reward buttons get their listener when updateVisibility
     * first shows them.
     */
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_out_of_coin, container, false
        )
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.cancelButton.setOnClickListener(onClickListener)

        val activity: Activity? = getActivity()
        billingManager = BillingManager(activity?.getApplication(), billingUpdatesListener)
        return binding.root
    }

    fun getCallback(): Callback? {
        return callback
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * When restored from saved state, the dialog queue is told this dialog is not showing; the
     * cause defaults to an empty string when the argument is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments: Bundle? = getArguments()
        cause = arguments?.getString("cause", "")
        if (savedInstanceState != null) {
            DialogQueueManager.getInstance().setDialogShowing(this, false)
        }
    }

    /**
     * Back presses are swallowed and touches outside do not cancel, so the dialog closes only
     * through the cancel button or the paths that call dismissAllowingStateLoss.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity: FragmentActivity = requireActivity()
        val dialog: Dialog = object : Dialog(activity, R.style.OutOfCoinsDialogStyle) {
            override fun onBackPressed() {
                // Do nothing
            }
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Undoes the view-time setup: the survey helper from onResume and the EventBus registration
     * from createContentView.
     */
    override fun onDestroyView() {
        disposables.clear()
        pollfishHelper.release()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * Destroying and clearing the billing manager here makes later billing callbacks and purchase
     * taps return early.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (billingManager != null) {
            billingManager?.destroy()
        }
        billingManager = null
        super.onDismiss(dialog)
    }

    /**
     * Both reload events arrive on the main thread and rerun the same visibility check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReloadRewardVideoEvent?) {
        updateVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReloadRewardSurveyEvent?) {
        updateVisibility()
    }

    /**
     * Runs on every resume, so the survey helper is set up again after each return to the screen.
     */
    override fun onResume() {
        super.onResume()
        // set up Pollfish surveys for this screen
        pollfishHelper.initialize(getActivity(), pollfishCallback)
    }

    /**
     * Runs once the binding exists, so the reward buttons can be sized up; the logging marks each
     * display of the pack list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackingUtil.logCheckCoinPackageList("ooc_popup")
        TrackingUtil.logOutOfCoins("get coins", cause)
        updateVisibility()
    }

    /**
     * Loads the coin packages once the billing client is ready
     */
    private fun loadProductsAfterSetup(fragment: OutOfCoinDialog) {
        // The fragment argument is always this dialog when called from onReady; if it was already
        // dismissed and its manager cleared, nothing loads.
        if (fragment.billingManager == null) {
            return
        }
        billingConnected = true
        loadCountryCode()
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        fragment.lifecycle,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe({ value -> fragment.getCoinsPackages(value) }, { value -> })
    }

    /**
     * Queues the purchase for verification
     */
    fun submitPurchase(
        type: String, package_name: String, product_id: String,
        product_token: String, transaction_id: String?
    ) {
        // Shows a verification progress notification and queues an IapProcessJob for one product.
        // The country code is chosen in order: the stored purchase country, then the user's
        // country, then "US".
        NotificationFragment
            .show(getString(R.string.tw_plus_wait_verify), R.drawable.bg_notification_progress, null)
        val transaction = IapTransaction()
        transaction.packageName = package_name

        transaction.productId = product_id
        transaction.transactionId = transaction_id
        transaction.type = type
        transaction.productToken = product_token

        var countryCode: String? = "US"
        val user: User? = UserDataManager.getCurrentUser()
        if (!TextUtils.isEmpty(UserSharedPrefs.getInstance().getCountryCodeForPurchase(getActivity()))) {
            countryCode = UserSharedPrefs.getInstance().getCountryCodeForPurchase(getActivity())
        } else if (user != null && !TextUtils.isEmpty(user.getCountryCode())) {
            countryCode = user.getCountryCode()
        }
        transaction.countryCode = countryCode
        IapProcessJob.enqueue(transaction)
    }

    /**
     * onCoinsRewarded is called only from showRewardedAd, after a fully watched say-hi video or a
     * closed interstitial, just before the dialog dismisses.
     */
    interface Callback {
        fun onCoinsRewarded()
    }

    companion object {
        /**
         * The cause goes into the arguments bundle, so onCreate can still read it after the
         * fragment is recreated.
         */
        @JvmStatic
        fun newInstance(cause: String): OutOfCoinDialog {
            val out_of_coin: OutOfCoinDialog = OutOfCoinDialog()
            val args: Bundle = Bundle()
            args.putString("cause", cause)
            out_of_coin.setArguments(args)
            return out_of_coin
        }
    }
}
