package com.mingle.twine.models.eventbus

/**
 * The user sent a remind to this feed user.
 */
class FeedUserRemindedEvent(val userId: Int)
