package com.mingle.twine.models.eventbus

import com.mingle.twine.models.FeedUser

/**
 * The state of a user who viewed the user changed.
 */
class ViewedMeStatusChangedEvent(val feedUser: FeedUser)
