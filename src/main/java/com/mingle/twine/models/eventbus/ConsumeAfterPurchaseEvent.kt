package com.mingle.twine.models.eventbus

/**
 * The server accepted a store purchase; the purchase is now consumed (consumables) or
 * acknowledged.
 */
class ConsumeAfterPurchaseEvent(
    @JvmField val token: String?,
    @JvmField val isConsumable: Boolean
)
