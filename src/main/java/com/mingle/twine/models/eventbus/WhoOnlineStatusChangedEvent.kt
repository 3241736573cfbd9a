package com.mingle.twine.models.eventbus

import com.mingle.twine.models.FeedUser

/**
 * The state of an online user changed.
 */
class WhoOnlineStatusChangedEvent(val feedUser: FeedUser)
