package com.mingle.twine.models.eventbus

/**
 * The user's random reward changed (read, deleted or new).
 */
class DiscountRandomRewardUpdateEvent
