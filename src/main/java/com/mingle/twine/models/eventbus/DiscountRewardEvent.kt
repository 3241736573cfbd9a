package com.mingle.twine.models.eventbus

/**
 * A discount reward was added to the user.
 */
class DiscountRewardEvent
