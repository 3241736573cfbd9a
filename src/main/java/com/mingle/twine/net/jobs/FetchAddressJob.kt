/*
 * Turns a latitude and longitude into a street address inside a WorkManager worker and passes the
 * first result, or null, to ForegroundOnlyLocationService. fetchAddress packs the coordinates into
 * input data and enqueues a tagged one-time request; doWork reads them back and geocodes them.
 * While it runs, doWork sets a flag in the companion object, so one flag is shared by all
 * instances. cancelFetch reads that flag, then cancels the tagged work and posts a
 * FetchingLocationEvent with false.
 */
package com.mingle.twine.net.jobs

import android.content.Context
import android.location.Address
import android.location.Geocoder
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.mingle.global.utils.Log
import com.mingle.twine.models.eventbus.FetchingLocationEvent
import com.mingle.twine.services.ForegroundOnlyLocationService
import com.mingle.twine.utils.TwineUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.util.Locale

class FetchAddressJob(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // Set at the start and cleared before returning, so cancelFetch only acts while a lookup
        // is in progress.
        running = true
        val geocoder = Geocoder(applicationContext, Locale.getDefault())
        // Get the location passed to this job through its input data.
        val latitude = inputData.getDouble(EXTRA_LATITUDE, 0.0)
        // Missing coordinates default to 0.0, which Geocoder treats as a real point rather than an
        // error.
        val longitude = inputData.getDouble(EXTRA_LONGITUDE, 0.0)
        var addresses: List<Address>? = null
        var address: Address? = null

        try {
            // Requests at most one result, so only addresses[0] is ever used.
            addresses = geocoder.getFromLocation(
                latitude,
                longitude,
                1
            )
            /**
             * If the device locale's country differs from the address country,
             * the address is fetched again using the English locale
             */
            if (addresses != null && !TwineUtils.isCollectionEmpty(addresses) &&
                addresses[0] != null && addresses[0].countryCode != null &&
                !Locale.getDefault().country.equals(
                    addresses[0].countryCode,
                    true
                )
            ) {
                // If this second call throws, addresses keeps the first result, because the
                // assignment never takes place.
                val geocoder2 = Geocoder(applicationContext, Locale.ENGLISH)
                addresses = geocoder2.getFromLocation(
                    latitude,
                    longitude,
                    1
                )
            }
        } catch (ioException: IOException) {
            // Catch network or other I/O problems.
            Log.e(
                "FetchAddressJob",
                ioException.message
            )
        } catch (illegalArgumentException: IllegalArgumentException) {
            // Geocoder throws this when latitude is outside -90..90 or longitude is outside
            // -180..180; address then stays null.
            Log.e(
                "FetchAddressJob",
                illegalArgumentException.message
            )
        }

        // A failed or empty lookup leaves address null, and that null is still delivered.
        if (!addresses.isNullOrEmpty()) {
            address = addresses[0]
        }

        // subscribeOn runs sendAddress on the main thread; doWork does not wait for it, so it can
        // clear running and return before the address arrives.
        Single.fromCallable {
            sendAddress(address)
        }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
        running = false
        // Returns success even when geocoding failed, so WorkManager does not retry the request.
        return Result.success()
    }

    override fun onStopped() {
        super.onStopped()
        running = false
    }

    companion object {

        private const val EXTRA_LATITUDE = "EXTRA_LATITUDE"
        private const val EXTRA_LONGITUDE = "EXTRA_LONGITUDE"
        private const val TAG_JOB = "FetchAddressJob"

        private var running = false
        fun isRunning() = running
        fun setRunning(running: Boolean) {
            FetchAddressJob.running = running
        }

        /**
         * Returns true only so the call can supply the value for Single.fromCallable.
         */
        private fun sendAddress(address: Address?): Boolean {
            ForegroundOnlyLocationService.onAddressResolved(address)
            return true
        }

        fun fetchAddress(lat: Double, lng: Double) {
            val data = workDataOf(
                EXTRA_LATITUDE to lat,
                EXTRA_LONGITUDE to lng
            )

            // If no WorkManager instance is available, nothing is enqueued and no address is sent.
            WorkManagerInitDelegate.workManager?.enqueue(
                OneTimeWorkRequest.Builder(FetchAddressJob::class.java)
                    .addTag(TAG_JOB)
                    .setInputData(data)
                    .build()
            )
        }

        /**
         * Acts only while a doWork is marked running: it clears the flag, cancels all work with
         * the job tag and posts an event carrying false.
         */
        fun cancelFetch() {
            if (isRunning()) {
                setRunning(false)
                WorkManagerInitDelegate.workManager?.cancelAllWorkByTag(TAG_JOB)
                EventBus.getDefault().post(
                    FetchingLocationEvent(
                        false
                    )
                )
            }
        }
    }
}
