/*
 * Reports an in-app purchase to the server from a WorkManager worker. enqueue gives the
 * transaction a timestamp id if it has none, serialises it to JSON and queues a one-time request.
 * doWork decodes the JSON and calls processTransaction, or processRenewal when no transaction was
 * passed. A successful report posts a ConsumeAfterPurchaseEvent with the product token, and a
 * failed one records the details to Crashlytics. The worker always returns success and does not
 * wait for the server calls it subscribes to.
 */
package com.mingle.twine.net.jobs

import android.content.Context
import android.text.TextUtils
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mingle.global.utils.Log
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.IapTransaction
import com.mingle.twine.models.eventbus.ConsumeAfterPurchaseEvent
import com.mingle.twine.models.requests.Base
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.GsonUtil
import com.mingle.twine.utils.rx.BaseCompletableObserver
import org.greenrobot.eventbus.EventBus

class IapProcessJob(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    /**
     * Asks the server to process renewals for the stored user and ignores the result; it does
     * nothing when no user is stored.
     */
    private fun processRenewal() {
        val currentUser = UserDataManager.currentUser
        if (currentUser != null) {
            AppRepository.getInstance()
                .processRenewTransaction(currentUser.id)
                .subscribe(
                    object : BaseCompletableObserver() {
                        override fun onComplete() {
                        }
                    }
                )
        }
    }

    private fun processTransaction(localTransaction: IapTransaction?) {
        // Skips a null transaction and one already marked processed; a null isProcessed counts as
        // not processed.
        if (localTransaction == null || localTransaction.isProcessed == true) {
            return
        }
        // Starts from the base params for this context and adds the purchase fields under the
        // server's snake_case keys.
        val params = Base(applicationContext).toParams()

        params[IAP_PACKAGE_NAME] = localTransaction.packageName
        params[IAP_PRODUCT_ID] = localTransaction.productId
        params[IAP_PRODUCT_TOKEN] = localTransaction.productToken
        params[IAP_TRANSACTION_ID] = localTransaction.transactionId
        params[CREDITS_APP_STORE_COUNTRY_CODE] = localTransaction.appStoreCountryCode

        // Only a purchaseType of "recurring", in any case, is a subscription; any other type, null
        // included, is consumable, so null gives isSubscription false and isConsumable true.
        val isSubscription = localTransaction.purchaseType != null && "recurring".equals(localTransaction.purchaseType, true)
        val isConsumable = !"recurring".equals(localTransaction.purchaseType, true)

        AppRepository.getInstance()
            .processTransaction(params)
            .subscribe(object : BaseCompletableObserver() {
                // Only after the server accepts the transaction does the event go out, carrying
                // the token and the consumable flag.
                override fun onComplete() {
                    EventBus.getDefault().post(
                        ConsumeAfterPurchaseEvent(
                            localTransaction.productToken,
                            isConsumable
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Wrapped so that a failure while reporting is only printed and never escapes
                    // the observer.
                    try {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        // Adds a second record naming the package, product, token, transaction id
                        // and both flags; the country code is left out.
                        FirebaseCrashlytics.getInstance().recordException(
                            Exception(
                                "processTransaction error with " +
                                    "${IAP_PACKAGE_NAME}: ${localTransaction.packageName}, " +
                                    "${IAP_PRODUCT_ID}: ${localTransaction.productId}, " +
                                    "${IAP_PRODUCT_TOKEN}: ${localTransaction.productToken}, " +
                                    "${IAP_TRANSACTION_ID}: ${localTransaction.transactionId}, " +
                                    "is_subscription: $isSubscription, " +
                                    "is_consumable: $isConsumable"
                            )
                        )
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            })
    }

    override fun doWork(): Result {
        try {
            val data = inputData
            val action = data.getString(EXTRA_ACTION)

            // Any other action, or none, does nothing.
            if (PROCESS_TRANSACTION_ACTION == action) {
                // enqueue(null) stores a null here, which sends the request down the renewal path.
                val pendingTransaction = data.getString(TRANSACTION_DATA)
                if (pendingTransaction != null) {
                    val localTransaction = GsonUtil.fromJson(pendingTransaction, IapTransaction::class.java)
                    processTransaction(localTransaction)
                } else {
                    processRenewal()
                }
            }
        } catch (t: Throwable) {
            // Any error, a JSON decode failure included, is only logged; the job still returns
            // success and is not retried.
            Log.logError(t)
        }
        return Result.success()
    }

    companion object {

        private const val EXTRA_ACTION = "EXTRA_ACTION"
        private const val PROCESS_TRANSACTION_ACTION = "PROCESS_TRANSACTION_ACTION"
        private const val TRANSACTION_DATA = "TRANSACTION_DATA"
        private const val IAP_PACKAGE_NAME = "package_name"
        private const val IAP_PRODUCT_ID = "product_id"
        private const val IAP_PRODUCT_TOKEN = "product_token"
        private const val IAP_TRANSACTION_ID = "transaction_id"
        private const val CREDITS_APP_STORE_COUNTRY_CODE = "app_store_country_code"

        @JvmStatic
        fun enqueue(inTransaction: IapTransaction?) {
            // An empty or null transaction id is replaced with the current time in milliseconds as
            // a string; this changes the caller's object before it is serialised.
            if ((inTransaction != null) && TextUtils.isEmpty(inTransaction.transactionId)) {
                inTransaction.transactionId = System.currentTimeMillis().toString()
            }

            val transactionJson = if (inTransaction != null) {
                GsonUtil.toJson(inTransaction)
            } else {
                null
            }

            val data = workDataOf(
                EXTRA_ACTION to PROCESS_TRANSACTION_ACTION,
                TRANSACTION_DATA to transactionJson
            )

            // No tag or unique name is set, so each call queues a separate request.
            WorkManagerInitDelegate.workManager?.enqueue(
                OneTimeWorkRequest.Builder(IapProcessJob::class.java)
                    .setInputData(data)
                    .build()
            )
        }
    }
}
