/*
 * Obtains the device location once, turns it into a readable place name, and stores it on the
 * current user both locally and on the server. A caller starts the service with start();
 * onStartCommand subscribes, and both the fused client's cached fix and the first update from
 * locationCallback go to fetchAddress. The first update also unsubscribes, which stops the service
 * once removal succeeds. A resolved Address enters the companion through updateAddress or
 * onAddressResolved, which builds a TwineLocation, posts it and FetchingLocationEvent outcomes on
 * the EventBus, and sends it to the repository. Bound clients keep the service in the background,
 * and an unbind outside a configuration change promotes it to the foreground with a notification.
 */
package com.mingle.twine.services

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.innovate.KoreaSocial.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.onboarding.SplashScreenActivity
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.data.UserSharedPrefs
import com.mingle.twine.models.User
import com.mingle.twine.models.eventbus.FeedUserFilterChanged
import com.mingle.twine.models.eventbus.FetchingLocationEvent
import com.mingle.twine.models.requests.TwineLocation
import com.mingle.twine.net.jobs.FetchAddressJob
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.room.RoomDataBaseHelper
import com.mingle.twine.utils.TwineSessionManager
import com.mingle.twine.utils.TwineUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider

import io.reactivex.disposables.Disposable

import java.util.Locale
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

import retrofit2.HttpException

import timber.log.Timber

/**
 * Combines a started lifecycle, which drives one location fetch, with a bound lifecycle through
 * LocalBinder that decides whether the service shows a foreground notification.
 */
class ForegroundOnlyLocationService : Service() {

    /**
     * Returned to every client in onBind and onRebind; its service property returns this instance,
     * so a bound component calls the public methods directly.
     */
    private val binder = LocalBinder()

    /**
     * These four lateinit fields are assigned in onCreate, so the subscribe, unsubscribe and
     * notification code all rely on onCreate having run first.
     */
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback
    private lateinit var notificationManager: NotificationManager
    /**
     * True only between onUnbind promoting the service and the next onBind or onRebind; while
     * true, each location result rewrites the ongoing notification's text.
     */
    private var isForegroundRunning = false;

    /**
     * Most recent fix from either the cached lookup or an update; null until one arrives, and then
     * the notification shows the unknown-location string.
     */
    private var lastLocation: Location? = null

    /**
     * Set by onConfigurationChanged and cleared on each bind, so an unbind caused by a
     * configuration change does not promote the service to the foreground.
     */
    private var isChangingConfiguration = false

    /**
     * A bound client keeps the service alive, so any foreground notification is removed and the
     * configuration flag is reset for the next unbind.
     */
    override fun onBind(intent: Intent): IBinder {
        Timber.tag(TAG).d("onBind()")

        stopForeground(true)
        isForegroundRunning = false;
        isChangingConfiguration = false
        return binder
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isChangingConfiguration = true
    }

    override fun onCreate() {
        Timber.tag(TAG).d("onCreate()")
        // Static flag read by isRunning; it stays true until onDestroy clears it.
        running = true

        notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        fusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(this)

        // Asks for high-accuracy fixes every 60 seconds, never faster than every 30 seconds,
        // batched for up to 2 minutes; only the first delivery is used because the callback
        // unsubscribes.
        locationRequest = LocationRequest.create().apply {
            interval = TimeUnit.SECONDS.toMillis(60)
            fastestInterval = TimeUnit.SECONDS.toMillis(30)
            maxWaitTime = TimeUnit.MINUTES.toMillis(2)
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // The newest fix of the delivered batch.
                lastLocation = locationResult.lastLocation

                if (isForegroundRunning) {
                    val notification = createNotification(lastLocation)
                    notificationManager.notify(NOTIFICATION_ID, notification)
                }

                fetchAddress(lastLocation)

                // Unsubscribing after the first result makes tracking one-shot; the completed
                // removal then calls stopSelf.
                unsubscribeToLocationUpdates2()
            }
        }
    }

    override fun onDestroy() {
        Timber.tag(TAG).d("onDestroy()")
        // Clears the flag read by isRunning.
        running = false
    }

    override fun onRebind(intent: Intent) {
        Timber.tag(TAG).d("onRebind()")

        // Same reset as onBind; because onUnbind returns true, the system calls this instead of
        // onBind when a client binds again.
        stopForeground(true)
        isForegroundRunning = false;
        isChangingConfiguration = false
        super.onRebind(intent)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Timber.tag(TAG).d("onStartCommand()")
        // The notification's stop action delivers this extra, so tracking is removed and the
        // service stops; the intent from createNotification never also carries the start extra.
        if (intent.getBooleanExtra(EXTRA_CANCEL_LOCATION_TRACKING_FROM_NOTIFICATION, false)) {
            unsubscribeToLocationUpdates2()
            stopSelf()
        }
        // start() delivers this extra: one-shot tracking begins at once.
        if (intent.getBooleanExtra(EXTRA_START_LOCATION_TRACKING, false)) {
            subscribeToLocationUpdates2()
        }

        // Not sticky: after the process is killed the system does not recreate the service with a
        // null intent, which matters because intent is declared non-null.
        return START_NOT_STICKY
    }

    override fun onUnbind(intent: Intent): Boolean {
        Timber.tag(TAG).d("onUnbind()")

        // Promotes to the foreground only when the last client left for good rather than for a
        // configuration change; the notification shows the last fix if known.
        if (!isChangingConfiguration) {
            Timber.d("Start foreground service")
            val notification = createNotification(lastLocation)
            startForeground(NOTIFICATION_ID, notification)
            isForegroundRunning = true;
        }

        // Returning true makes the system call onRebind for later binds.
        return true
    }

    /**
     * Returns silently, posting no event, when a permission is missing: foreground-service
     * location on UPSIDE_DOWN_CAKE and later, and both fine and coarse location on every version.
     * Otherwise it starts itself so the service outlives its clients, posts that fetching began,
     * and asks for both a cached fix and fresh updates; both paths call fetchAddress, so one
     * subscription can start two lookups.
     */
    fun subscribeToLocationUpdates2() {
        Timber.tag(TAG).d("subscribeToLocationUpdates()")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                ContextCompat.checkSelfPermission(TwineApplication.instance,
                        Manifest.permission.FOREGROUND_SERVICE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        if (ContextCompat.checkSelfPermission(TwineApplication.instance,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(TwineApplication.instance,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        try {
            // On an already running service this only delivers another onStartCommand without the
            // start extra, so it does not subscribe a second time.
            startService(Intent(applicationContext, ForegroundOnlyLocationService::class.java))

            EventBus.getDefault().post(FetchingLocationEvent(true))

            // The cached fix can be null when the device has none; fetchAddress ignores null.
            fusedLocationProviderClient.lastLocation.addOnCompleteListener {
                if (it.isSuccessful) {
                    lastLocation = it.result
                    fetchAddress(lastLocation)
                }
            }

            // Callbacks run on the main looper, so locationCallback changes fields on the same
            // thread as the lifecycle methods.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest,
                    locationCallback, Looper.getMainLooper())
        } catch (sec: SecurityException) {
            Timber.tag(TAG).w("Lost location permissions. Couldn't remove updates. $sec")
            EventBus.getDefault().post(FetchingLocationEvent(false))
        } catch (e: Exception) {
            // Other exceptions are logged without posting any event.
            Timber.tag(TAG).w(e)
        }

    }

    /**
     * Cancels any pending address fetch, removes the location callback and cancels every
     * notification posted through the manager. The service stops itself only after the removal
     * task succeeds; if removal fails it keeps running.
     */
    fun unsubscribeToLocationUpdates2() {
        Timber.tag(TAG).d("unsubscribeToLocationUpdates()")

        try {
            FetchAddressJob.cancelFetch()

            val removeTask = fusedLocationProviderClient.removeLocationUpdates(locationCallback)
            removeTask.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Timber.tag(TAG).d("Location Callback removed.")
                    stopSelf()
                } else {
                    Timber.tag(TAG).d("Failed to remove Location Callback.")
                }
            }

            notificationManager.cancelAll()
        } catch (sec: SecurityException) {
            Timber.tag(TAG).w("Lost location permissions. Couldn't remove updates. $sec")
        } catch (e: Exception) {
            Timber.tag(TAG).w(e)
        }

    }

    /**
     * Builds the ongoing notification used by startForeground and by notify under the same
     * NOTIFICATION_ID, so a refresh replaces the text in place rather than adding a second
     * notification.
     */
    private fun createNotification(location: Location?): Notification {
        Timber.tag(TAG).d("generateNotification()")

        // 1. Define the text of the location update.
        val notificationText = if (location != null) formatLocation(location) else getString(R.string.tw_location_unknown)
        val titleText = getString(R.string.tw_app_name)

        // Notification channels are required on Android O and above.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, titleText, NotificationManager.IMPORTANCE_DEFAULT)
            // Creating an existing channel again only updates its name, so repeating this on every
            // refresh is allowed.
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val bigTextStyle = NotificationCompat.BigTextStyle()
                .bigText(notificationText)
                .setBigContentTitle(titleText)
        // 2. Define the intents for opening the app and for cancelling location tracking.
        val launchActivityIntent = Intent(this, SplashScreenActivity::class.java)
        // Targets this same service so the stop action arrives in onStartCommand.
        val cancelIntent = Intent(this, ForegroundOnlyLocationService::class.java)
        cancelIntent.putExtra(EXTRA_CANCEL_LOCATION_TRACKING_FROM_NOTIFICATION, true)

        // PendingIntent that delivers the cancel request to this service.
        val servicePendingIntent = if (SDK_INT >= 31) {
            PendingIntent.getService(
                    this@ForegroundOnlyLocationService,
                    0,
                    cancelIntent,
                    PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getService(
                    this@ForegroundOnlyLocationService,
                    0,
                    cancelIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_ONE_SHOT
            )
        }
        // PendingIntent tells our notification bar what to start when users tap it.
        val activityPendingIntent = if (SDK_INT >= 31) {
            PendingIntent.getActivity(
                    this@ForegroundOnlyLocationService,
                    0,
                    launchActivityIntent,
                    PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                    this@ForegroundOnlyLocationService,
                    0,
                    launchActivityIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_ONE_SHOT
            )
        }

        // setOngoing keeps the user from swiping it away; the two actions open the splash screen
        // or send the cancel intent to this service.
        val notification = NotificationCompat.Builder(applicationContext,
                NOTIFICATION_CHANNEL_ID)
                .setStyle(bigTextStyle)
                .setContentTitle(titleText)
                .setContentText(notificationText)
                .setSmallIcon(R.mipmap.tw_app_icon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setOngoing(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(R.drawable.ic_portal_blue, getString(R.string.tw_location_open_app),
                        activityPendingIntent)
                .addAction(R.drawable.ic_portal, getString(R.string.tw_location_stop_receiving),
                        servicePendingIntent)
                .build()

        return notification
    }

    /**
     * Renders a fix as (latitude, longitude), for example (48.1, 11.6); createNotification checks
     * for null before calling, so the fallback text is not reached from there.
     */
    private fun formatLocation(location: Location?): String =
            location?.run { "($latitude, $longitude)" } ?: "Unknown location"

    /**
     * Hands out the object itself, so it works only for clients in the same process.
     */
    inner class LocalBinder : Binder() {
        val service: ForegroundOnlyLocationService
            get() = this@ForegroundOnlyLocationService
    }

    /**
     * Ignores a null fix. Without a platform Geocoder it shows a toast and posts a failed fetching
     * event instead of starting FetchAddressJob.
     */
    fun fetchAddress(location: Location?) {
        if (location != null) {
            if (!Geocoder.isPresent()) {
                Toast.makeText(applicationContext, R.string.tw_setting_unknown_location, Toast.LENGTH_LONG).show()
                EventBus.getDefault().post(FetchingLocationEvent(false))
                return
            }

            FetchAddressJob.fetchAddress(location.latitude, location.longitude)
        }
    }

    companion object {

        private const val TAG = "LocationService"
        private const val NOTIFICATION_ID = 12345678
        private const val NOTIFICATION_CHANNEL_ID = "foreground_only_location_channel_01"
        /**
         * Request code under which the settings-resolution result reaches the activity.
         */
        private const val REQUEST_CHECK_SETTINGS = 3001

        // Extra set on the intent that cancels location tracking from the notification.
        // If it's detected, location updates are stopped and the service is stopped.
        private const val EXTRA_CANCEL_LOCATION_TRACKING_FROM_NOTIFICATION =
                "com.mingle.extra.CANCEL_LOCATION_TRACKING_FROM_NOTIFICATION"
        /**
         * Kept across calls so that at most one server location update runs at a time;
         * updateLocation skips new ones while it is undisposed.
         */
        private var locationDisposable: Disposable? = null

        // Extra set on the intent of start(): the service subscribes to location updates.
        private const val EXTRA_START_LOCATION_TRACKING = "com.mingle.extra.START_LOCATION_TRACKING"
        /**
         * Static, so isRunning can answer without binding to the service.
         */
        private var running = false

        /**
         * Starts the service and its one-shot location tracking; the address found is posted as a
         * TwineLocation.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ForegroundOnlyLocationService::class.java)
            intent.putExtra(EXTRA_START_LOCATION_TRACKING, true)
            // Only the start extra is set, so onStartCommand subscribes; calling this again
            // re-subscribes with the same callback.
            context.startService(intent)
        }

        /**
         * True between the service's creation and its destruction.
         */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun isRunning(context: Context): Boolean = running

        /**
         * Same as onAddressResolved, including its null handling.
         */
        fun updateAddress(address: Address?) = onAddressResolved(address)

        /**
         * Only a ResolvableApiException can show the system dialog; other failures, and a failure
         * to send the resolution intent, are dropped without notice.
         */
        private fun handleResolvableException(activity: Activity, exception: Exception) {
            if (exception is ResolvableApiException) {
                try {
                    exception.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignore the error.
                }
            }
        }

        /**
         * Checks whether device settings satisfy a high-accuracy request and asks for the dialog
         * to always be shown. If they fall short, the resolution dialog opens and its result
         * returns to the activity with REQUEST_CHECK_SETTINGS; success does nothing.
         */
        @JvmStatic
        fun showLocationSettingsDialog(activity: Activity) {
            val locationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

            val builder = LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)

            builder.setAlwaysShow(true)

            val client = LocationServices.getSettingsClient(activity)
            val task = client.checkLocationSettings(builder.build())
            task.addOnSuccessListener { _ ->

            }
            task.addOnFailureListener { exception -> handleResolvableException(activity, exception) }
        }

        /**
         * True if either the GPS or the network provider is on; location permission is not checked
         * here.
         */
        @JvmStatic
        fun isLocationEnabled(context: Context): Boolean {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

        /**
         * Turns an Address into a display name and a TwineLocation. Missing parts become empty
         * strings and an empty country falls back to countryCode. A null address only posts a
         * failed fetching event.
         */
        fun onAddressResolved(address: Address?) {
            if (address != null) {
                val city = address.locality ?: ""
                val state = address.adminArea ?: ""
                var country = address.countryName ?: ""
                val countryCode = address.countryCode ?: ""
                val postalCode = address.postalCode ?: ""

                if (TextUtils.isEmpty(country)) {
                    country = countryCode
                }
                // Compares the raw countryCode case-insensitively, so a null code takes the non-US
                // branch. US names list city, state and country, for example Austin, Texas, United
                // States; elsewhere city, or state when city is empty, then country, for example
                // Bavaria, Germany.
                val addressFields = if ("US".equals(address.countryCode, true)) {
                    arrayOf(city, state, country)
                } else {
                    arrayOf(
                            if (TextUtils.isEmpty(city)) {
                                state
                            } else {
                                city
                            },
                            country)
                }

                var addressLine = StringBuilder()

                // join the non-empty fields of the addressFields array with commas
                for (i in addressFields.indices) {
                    val field = addressFields[i]
                    if (!TextUtils.isEmpty(field)) {
                        if (i < addressFields.size - 1) {
                            addressLine.append(field).append(", ")
                        } else {
                            addressLine.append(field)
                        }
                    }
                }

                val twineLocation = TwineLocation(TwineApplication.instance)
                twineLocation.city = city
                twineLocation.state = state
                twineLocation.postalCode = postalCode
                twineLocation.countryCode = countryCode
                // Coordinates come from the Address, not from the raw fix.
                twineLocation.latitude = address.latitude
                twineLocation.longitude = address.longitude
                val formattedAddress = addressLine.toString()
                twineLocation.locationName = if (!TextUtils.isEmpty(formattedAddress)) {
                    formattedAddress
                } else {
                    // Fallback when every field was empty; country may itself be the country code
                    // or empty.
                    country;
                };

                // Listeners get the location before the server call; updateLocation reports the
                // outcome through separate events.
                EventBus.getDefault().post(twineLocation)

                updateLocation(twineLocation)
            } else {
                EventBus.getDefault().post(FetchingLocationEvent(false))
            }
        }

        /**
         * Sends the location only when a current user exists, no earlier update is still in flight
         * and location.isValid holds; otherwise a failed fetching event is posted at once. A 422
         * response posts the event with its third argument true, any other error a plain failure.
         */
        private fun updateLocation(location: TwineLocation) {
            val currentUser = UserDataManager.currentUser

            if (currentUser != null && (locationDisposable == null || locationDisposable?.isDisposed == true) && location.isValid) {
                locationDisposable = AppRepository.getInstance().updateUserLocation(currentUser.id, location)
                        .subscribe({
                            // On success the accepted location is copied onto the in-memory user
                            // and prefs.
                            applyLocationToUser(currentUser, location)
                        }, {
                            if (it is HttpException) {
                                if (it.code() == 422) {
                                    EventBus.getDefault().post(FetchingLocationEvent(false, null, true))
                                } else {
                                    EventBus.getDefault().post(FetchingLocationEvent(false))
                                }
                            } else {
                                EventBus.getDefault().post(FetchingLocationEvent(false))
                            }
                            Timber.w(it)
                        });
            } else {
                EventBus.getDefault().post(FetchingLocationEvent(false))
            }
        }

        /**
         * Mirrors the accepted location onto the user and shared prefs, posts the resulting name,
         * then may change the user's country filter.
         */
        private fun applyLocationToUser(user: User, location: TwineLocation) {
            user.countryCode = location.countryCode

            val context = TwineApplication.instance
            UserSharedPrefs.getInstance().setCountryCode(context, location.countryCode)

            // A non-empty locationName is used as is; otherwise the country code is turned into a
            // name in the default locale, for example DE gives Germany in English, and an empty
            // result posts a failed fetching event.
            if (!TextUtils.isEmpty(location.locationName)) {
                UserSharedPrefs.getInstance().setLocationName(context, location.locationName)
                user.setLocation(location.locationName)
                EventBus.getDefault().post(FetchingLocationEvent(false, location.locationName))
            } else {
                if (location.countryCode != null) {
                    val locale = Locale("", location.countryCode);
                    val country = locale.displayCountry;

                    if (!TextUtils.isEmpty(country)) {
                        UserSharedPrefs.getInstance().setLocationName(context, country)
                        user.setLocation(country)
                        EventBus.getDefault().post(FetchingLocationEvent(false, country))
                    } else {
                        EventBus.getDefault().post(FetchingLocationEvent(false))
                    }
                } else {
                    EventBus.getDefault().post(FetchingLocationEvent(false))
                }
            }

            // The list is replaced when missing or when it holds exactly one country other than
            // the new one: [KR] with new code US becomes [US], while [KR, JP] is kept and becomes
            // [KR, JP, US].
            var lookingForCountries = user.lookingForCountries
            if (lookingForCountries == null || lookingForCountries.size == 1 &&
                    !TwineUtils.areEqualNullSafe(lookingForCountries[0], location.countryCode)) {
                lookingForCountries = ArrayList()
            }

            // The user is sent to the server only when the list changed; on success the stored
            // user is refreshed, a filter change is broadcast and matches are fetched again.
            if (!lookingForCountries.contains(location.countryCode)) {
                lookingForCountries.add(location.countryCode)

                user.lookingForCountries = lookingForCountries

                AppRepository.getInstance().updateUser(user.id, user)
                        .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                        .subscribe({
                            RoomDataBaseHelper.updateUser(it)
                            EventBus.getDefault().post(FeedUserFilterChanged())
                            TwineSessionManager.getInstance().fetchMatchedUsers(true)
                        }) {
                            it.printStackTrace()
                            EventBus.getDefault().post(FetchingLocationEvent(false))
                        }
            }
        }
    }
}
