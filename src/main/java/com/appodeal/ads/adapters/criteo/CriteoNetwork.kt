/*
 * Adapts the Criteo SDK to the mediation framework's AdNetwork contract. Server JSON is parsed
 * into CriteoInitParams by getInitializeParams. Then initialize checks the publisher id and ad
 * units, configures a Criteo.Builder with the debug flag and consent settings, and starts the SDK.
 * setLogging only stores a flag, and that flag is read when initialize builds the SDK.
 * isInitialized reports whether the Criteo singleton exists.
 */
package com.appodeal.ads.adapters.criteo

import android.app.Application
import com.appodeal.ads.AdNetwork
import com.appodeal.ads.AdNetworkBuilder
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.AdNetworkMediationParams
import com.appodeal.ads.AdUnit
import com.appodeal.ads.RestrictedData
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.criteo.publisher.Criteo
import org.json.JSONObject

class CriteoNetwork private constructor(builder: AdNetworkBuilder) :
    AdNetwork<CriteoInitParams, CriteoAdUnitParams>(builder) {

    class builder : AdNetworkBuilder("criteo", "0") {

        override val adActivities: List<String> = listOf("com.criteo.publisher.CriteoInterstitialActivity")

        override fun build(): CriteoNetwork {
            return CriteoNetwork(this)
        }
    }

    override val version: String = Criteo.getVersion()
    override val recommendedVersion: String = "4.9.2"

    private var isDebugLogsEnabled = false

    override fun getAdUnitParams(
        contextProvider: ContextProvider,
        adUnit: AdUnit,
        mediationParams: AdNetworkMediationParams,
    ): CriteoAdUnitParams {
        return CriteoAdUnitParams()
    }

    override fun getInitializeParams(jsonObject: JSONObject?): CriteoInitParams? {
        // Any exception thrown while parsing yields null rather than propagating. A missing
        // "publisher_id" becomes an empty string, which initialize then rejects.
        return runCatching {
            val publisherId = jsonObject?.optString("publisher_id").orEmpty()
            val adUnits = CriteoAdUnitsParser.parseAdUnits(jsonObject?.optJSONArray("ad_units"))
            CriteoInitParams(publisherId, adUnits)
        }.getOrNull()
    }

    override fun initialize(
        contextProvider: ContextProvider,
        initParams: CriteoInitParams,
        mediationParams: AdNetworkMediationParams,
        listener: AdNetworkInitializationListener,
    ) {
        val publisherId = initParams.publisherId
        // Both checks fail with IncorrectAdunit and return before the SDK is touched, so an empty
        // id or an empty ad unit list never reaches Criteo.Builder.
        if (publisherId.isEmpty()) {
            logInternal("Criteo Init", "publisherId was not provided")
            listener.onInitializationFailed(LoadingError.IncorrectAdunit)
            return
        }
        val adUnits = initParams.adUnits
        if (adUnits.isEmpty()) {
            logInternal("Criteo Init", "adUnits was not provided")
            listener.onInitializationFailed(LoadingError.IncorrectAdunit)
            return
        }

        // Criteo.Builder takes an Application, so the application context is cast to one.
        val context = contextProvider.applicationContext as Application
        val builder = Criteo.Builder(context, publisherId)
            .debugLogsEnabled(isDebugLogsEnabled)
            .adUnits(adUnits)

        applyConsent(builder, mediationParams.restrictedData)
            .init()

        // Success is reported as soon as init() returns, without waiting for any SDK callback.
        listener.onInitializationFinished()
    }

    private fun applyConsent(
        builder: Criteo.Builder,
        restrictedData: RestrictedData
    ): Criteo.Builder {
        if (restrictedData.isUserInCcpaScope) {
            // A user in CCPA scope who has not consented is opted out. Outside that scope, no
            // opt-out value is set at all.
            builder.usPrivacyOptOut(!restrictedData.isUserHasConsent)
        }
        // This flag is taken from the user's age restriction, the child-audience field.
        builder.tagForChildDirectedTreatment(restrictedData.isUserAgeRestricted)

        return builder
    }

    override fun isInitialized(): Boolean {
        // Initialization state comes from whether the Criteo singleton exists.
        return Criteo.getInstance() != null
    }

    override fun setLogging(enabled: Boolean) {
        isDebugLogsEnabled = enabled
    }
}
