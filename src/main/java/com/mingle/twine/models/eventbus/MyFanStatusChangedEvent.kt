package com.mingle.twine.models.eventbus

import com.mingle.twine.models.FeedUser

/**
 * A fan's state changed (unlocked, liked back...).
 */
class MyFanStatusChangedEvent(val feedUser: FeedUser)
