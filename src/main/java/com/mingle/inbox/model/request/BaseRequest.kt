/*
 * Returns a new HashMap on every call, already holding the three common keys, so an override can
 * add its own entries without sharing state.
 */
package com.mingle.inbox.model.request

/**
 * Fields every inbox server request carries; subclasses add theirs to the map in buildParams.
 */
open class BaseRequest(
    private val inboxUserId: Int,
    private val deviceId: String,
    private val languagePreference: String
) {
    open fun buildParams(): MutableMap<String, Any?>? {
        return hashMapOf(
            "inbox_user_id" to inboxUserId,
            "device_id" to deviceId,
            "language_preference" to languagePreference
        )
    }
}
