package com.mingle.twine.models.eventbus

/**
 * The user's power account changed.
 */
class UserPowerAccountUpdatedEvent
