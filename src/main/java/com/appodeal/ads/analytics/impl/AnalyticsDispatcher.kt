/*
 * Collects analytics services and forwards events to them on a background coroutine. Each typed
 * event becomes a flat map of string keys, merged with the general parameters current at send
 * time, and then sent to the services. Both log methods suspend until the first service has been
 * added. If no service is added within 20 seconds, the launched coroutine times out as a
 * cancellation and the event is dropped. Typed events reach only services that implement
 * InternalEventTracker with tracking enabled. Name-and-map events reach every registered service.
 */
package com.appodeal.ads.analytics.impl

import com.appodeal.ads.analytics.SdkAnalytics
import com.appodeal.ads.analytics.models.AdImpressionEvent
import com.appodeal.ads.analytics.models.AdUnitsEvent
import com.appodeal.ads.analytics.models.AppEvent
import com.appodeal.ads.analytics.models.Event
import com.appodeal.ads.analytics.models.GeneralParams
import com.appodeal.ads.analytics.models.MediationEvent
import com.appodeal.ads.analytics.models.PublicApiEvent
import com.appodeal.ads.analytics.models.SdkInternalEvent
import com.appodeal.ads.analytics.models.WaterfallResult
import com.appodeal.ads.modules.common.internal.service.InternalEventTracker
import com.appodeal.ads.modules.common.internal.service.Service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Runs all dispatch work in the given scope, by default a new scope on Dispatchers.Default, so log
 * returns at once and delivery order between events is not guaranteed.
 */
class AnalyticsDispatcher(private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)) : SdkAnalytics {

    /**
     * Pending log calls wait on this state flow and resume as soon as the set first becomes
     * non-empty. Because it is a set, adding a service that is already equal to a registered one
     * leaves the set unchanged.
     */
    private val servicesFlow = MutableStateFlow<Set<Service<*>>>(emptySet())
    /**
     * Returns null until a provider is set, so early events carry no general parameters.
     */
    private var paramsProvider: () -> GeneralParams? = { null }

    /**
     * update retries until its change is applied, so concurrent calls do not lose each other's
     * services. Returns this so calls can be chained.
     */
    override fun addServices(vararg service: Service<*>) = apply {
        servicesFlow.update { it + service.toList() }
    }

    /**
     * The provider is called when each coroutine runs, not when log is called, so a newly set
     * provider also affects events that are still waiting for services.
     */
    override fun setGeneralParamsProvider(params: () -> GeneralParams?) =
        apply { paramsProvider = params }

    override fun log(event: Event) {
        scope.launch {
            // The limit is 20000 milliseconds. A timeout here throws a cancellation exception
            // inside the launched coroutine, which ends it without dispatching.
            withTimeout(20000) {
                // Waits until at least one service has been added
                val services = servicesFlow.first { it.isNotEmpty() }
                    .filterIsInstance<InternalEventTracker>()
                    .filter { it.isInternalEventTrackingEnabled }
                    .map { it as Service<*> }
                    .toSet()

                // The wait above only needs some service to exist. If none of the services are
                // enabled trackers, the set is empty and nothing is sent.
                val generalParams = getGeneralParams()
                val eventParams = getEventParams(event)

                // Right-hand entries win in Map plus, so an event key that is also a general key
                // keeps the event's value.
                dispatchToServices(
                    services = services,
                    eventName = event.name,
                    params = (generalParams.orEmpty() + eventParams.orEmpty()),
                )
            }
        }
    }

    /**
     * Services are not filtered here, and the caller's params override general parameters that
     * share a key.
     */
    override fun log(eventName: String, params: Map<String, Any?>) {
        scope.launch {
            withTimeout(20000) {
                val services = servicesFlow.first { it.isNotEmpty() }
                dispatchToServices(
                    services = services,
                    eventName = eventName,
                    params = getGeneralParams().orEmpty() + params
                )
            }
        }
    }

    /**
     * Yields null when the provider returns null. The caller's orEmpty then treats that as no
     * entries.
     */
    private fun getGeneralParams() = paramsProvider.invoke()?.let(GeneralParamsMapper::map)

    /**
     * Maps each event subtype to its own keys. A null result means only general parameters are
     * sent. Booleans are encoded as the strings "TRUE" and "FALSE", not as Boolean values.
     */
    private fun getEventParams(event: Event): Map<String, Any?>? = when (event) {
        is PublicApiEvent ->
            when (event) {
                // Initialization carries no event-specific fields.
                PublicApiEvent.SdkApiInitialized -> null
                is PublicApiEvent.SdkApiCache -> mapOf("ad_type" to event.adType.nameOf())
                is PublicApiEvent.SdkApiCanShow -> mapOf(
                    "ad_type" to event.adType.nameOf(),
                    "result" to event.result.code,
                )

                is PublicApiEvent.SdkApiHide -> mapOf("ad_type" to event.adType.nameOf())
                is PublicApiEvent.SdkApiShow -> mapOf(
                    "ad_type" to event.adType.nameOf(),
                    "result" to event.result.code,
                )

                is PublicApiEvent.SdkApiIsLoaded -> mapOf(
                    "ad_type" to event.adType.nameOf(),
                    "result" to if (event.isLoaded) "TRUE" else "FALSE",
                )
            }

        is AppEvent -> null
        is MediationEvent ->
            when (event) {
                is MediationEvent.WaterfallStart -> mapOf(
                    "ad_type" to event.adType.nameOf(),
                    "impid" to event.impressionId,
                    "main_id" to event.mainId,
                )

                is MediationEvent.WaterfallFinish -> buildMap {
                    // An ecpm key appears only for a Loaded result. NoFill sends result "FALSE"
                    // with no ecpm key at all.
                    put("ad_type", event.adType.nameOf())
                    put("impid", event.impressionId)
                    put("main_id", event.mainId)
                    when (val result = event.result) {
                        is WaterfallResult.Loaded -> {
                            put("result", "TRUE")
                            put("ecpm", result.ecpm)
                        }

                        WaterfallResult.NoFill -> {
                            put("result", "FALSE")
                        }
                    }
                }

                is MediationEvent.WaterfallCancel -> buildMap {
                    // Cancel events use exactly the same key layout as finish events.
                    put("ad_type", event.adType.nameOf())
                    put("impid", event.impressionId)
                    put("main_id", event.mainId)
                    when (val result = event.result) {
                        is WaterfallResult.Loaded -> {
                            put("result", "TRUE")
                            put("ecpm", result.ecpm)
                        }

                        WaterfallResult.NoFill -> {
                            put("result", "FALSE")
                        }
                    }
                }

                is MediationEvent.WaterfallRoundStart -> mapOf(
                    "waterfall_type" to event.waterfallType.code,
                    "ad_type" to event.adType.nameOf(),
                    "impid" to event.impressionId,
                    "main_id" to event.mainId,
                )

                is MediationEvent.WaterfallRoundFinish -> buildMap {
                    // Round events add waterfall_type to the layout that finish events use.
                    put("waterfall_type", event.waterfallType.code)
                    put("ad_type", event.adType.nameOf())
                    put("impid", event.impressionId)
                    put("main_id", event.mainId)
                    when (val result = event.result) {
                        is WaterfallResult.Loaded -> {
                            put("result", "TRUE")
                            put("ecpm", result.ecpm)
                        }

                        WaterfallResult.NoFill -> {
                            put("result", "FALSE")
                        }
                    }
                }
            }

        is AdUnitsEvent -> {
            // All ad unit subtypes share these eight base keys. Values are put in as they are,
            // including nulls.
            val payload = event.adUnitParams
            val base = mapOf(
                "waterfall_type" to payload.waterfallType.code,
                "ad_type" to payload.adType.nameOf(),
                "impid" to payload.impressionId,
                "main_id" to payload.mainId,
                "adunit_id" to payload.adUnitId,
                "adunit_name" to payload.adUnitName,
                "ecpm" to payload.ecpm,
                "network" to payload.adNetwork,
            )
            // If precision is null, the map still holds a "precision" key, with a null value.
            val extra = when (event) {
                is AdUnitsEvent.AdUnitStart, is AdUnitsEvent.AdUnitExpired -> emptyMap()
                is AdUnitsEvent.AdUnitFinish -> mapOf("result" to event.result.code)
                is AdUnitsEvent.AdUnitRevenue -> mapOf(
                    "revenue" to event.revenue,
                    "precision" to event.precision?.code,
                    "currency" to event.currency,
                    "demand_source" to event.demandSource,
                )
            }
            // None of the extra keys collide with base keys, so no base value is overwritten.
            base + extra
        }

        is AdImpressionEvent -> {
            // Impression events share these base keys, and placement_id appears only in this
            // group.
            val payload = event.adImpressionParams
            val base = mapOf(
                "ad_type" to payload.adType.nameOf(),
                "impid" to payload.impressionId,
                "main_id" to payload.mainId,
                "placement_id" to payload.placementId,
                "network" to payload.adNetwork,
                "adunit_id" to payload.adUnitId,
                "adunit_name" to payload.adUnitName,
                "ecpm" to payload.ecpm,
            )
            // Of the impression subtypes, only a failed show adds fields: the network error and
            // the SDK error.
            val extra = when (event) {
                is AdImpressionEvent.AdClosed,
                is AdImpressionEvent.AdRewarded,
                is AdImpressionEvent.AdShown,
                is AdImpressionEvent.AdViewRender,
                is AdImpressionEvent.AdClicked -> emptyMap()

                is AdImpressionEvent.AdShowFailed -> mapOf(
                    "network_error" to event.networkError,
                    "appodeal_sdk_error" to event.appodealSdkError,
                )
            }
            base + extra
        }

        is SdkInternalEvent ->
            when (event) {
                is SdkInternalEvent.SdkInternalCmp -> {
                    // CMP events report only their start and finish timestamps, with no result
                    // key.
                    mapOf(
                        "timestamp_start" to event.timestampStartMs,
                        "timestamp_finish" to event.timestampFinishMs,
                    )
                }

                is SdkInternalEvent.SdkInternalConfig -> mapOf(
                    "timestamp_start" to event.timestampStartMs,
                    "timestamp_finish" to event.timestampFinishMs,
                    "result" to if (event.isRequestSuccessful) "TRUE" else "FALSE",
                )

                is SdkInternalEvent.SdkInternalInit -> mapOf(
                    "timestamp_start" to event.timestampStartMs,
                    "timestamp_finish" to event.timestampFinishMs,
                    "result" to if (event.isRequestSuccessful) "TRUE" else "FALSE",
                )

                is SdkInternalEvent.SdkInternalGet -> mapOf(
                    "ad_type" to event.adType.nameOf(),
                    "timestamp_start" to event.timestampStartMs,
                    "timestamp_finish" to event.timestampFinishMs,
                    "result" to if (event.isRequestSuccessful) "TRUE" else "FALSE",
                )

                is SdkInternalEvent.SdkInternalPostBid -> {
                    // Post-bid uses the same layout as the get event: ad type, both timestamps and
                    // the request result.
                    mapOf(
                        "ad_type" to event.adType.nameOf(),
                        "timestamp_start" to event.timestampStartMs,
                        "timestamp_finish" to event.timestampFinishMs,
                        "result" to if (event.isRequestSuccessful) "TRUE" else "FALSE",
                    )
                }

            }
    }

    /**
     * Only String values are shortened. Numbers, nulls and other objects pass through unchanged,
     * so a 150-character string arrives as its first 100 characters.
     */
    private fun dispatchToServices(
        services: Set<Service<*>>,
        eventName: String,
        params: Map<String, Any?>
    ) {
        // String values are cut to at most 100 characters
        val truncatedParams = params.mapValues { (_, value) ->
            (value as? String)?.take(100) ?: value
        }
        // Services are called one after another with the same map. If one throws, the services
        // after it in iteration order do not receive the event.
        services.forEach { it.logEvent(eventName, truncatedParams) }
    }
}
