package com.mingle.twine.models.eventbus

/**
 * The user's discount packages changed.
 */
class DiscountPackageUpdateEvent
