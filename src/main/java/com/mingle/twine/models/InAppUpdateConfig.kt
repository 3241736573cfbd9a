/*
 * Wraps a Config, answers which update flow to start, and records each start back into that same
 * Config object.
 */
package com.mingle.twine.models

import java.util.concurrent.TimeUnit

/**
 * When to ask for a Play update: a flexible update as soon as one is available, an immediate one
 * once the update has been out for IMMEDIATE_AFTER_DAYS. Config is the record kept in prefs as
 * JSON between checks.
 */
class InAppUpdateConfig private constructor(private val config: Config) {

    /**
     * availableSince: when the update became available (epoch millis); the flags tell which flows
     * were already started.
     */
    data class Config(
        var availableSince: Long,
        var flexibleRequested: Boolean = false,
        var immediateRequested: Boolean = false
    )

    /**
     * Flexible is never suggested while immediate is due. Example: an update available 8 days ago
     * with nothing requested gives immediate true and flexible false; after
     * onImmediateUpdateRequested, immediate turns false and flexible turns true, since
     * flexibleRequested is still false.
     */
    fun shouldRequestFlexibleUpdate(): Boolean = !config.flexibleRequested && !shouldRequestImmediateUpdate()

    /**
     * Example: availableSince 3 days ago gives 3 < 7 days, so this is false; from day 7 it is true
     * until onImmediateUpdateRequested is called.
     */
    fun shouldRequestImmediateUpdate(): Boolean =
        !config.immediateRequested &&
                System.currentTimeMillis() - config.availableSince >= TimeUnit.DAYS.toMillis(IMMEDIATE_AFTER_DAYS)

    fun hasRequestedFlexibleUpdate(): Boolean = config.flexibleRequested

    fun hasRequestedImmediateUpdate(): Boolean = config.immediateRequested

    fun onFlexibleUpdateRequested() {
        config.flexibleRequested = true
    }

    fun onImmediateUpdateRequested() {
        config.immediateRequested = true
    }

    companion object {
        /**
         * A Long, because TimeUnit.DAYS.toMillis takes a long.
         */
        private const val IMMEDIATE_AFTER_DAYS = 7L

        /**
         * The returned object writes its request flags into the given config.
         */
        @JvmStatic
        fun getImpl(config: Config): InAppUpdateConfig = InAppUpdateConfig(config)
    }
}
