package com.mingle.twine.models.eventbus

import com.mingle.twine.models.FeedUser

/**
 * The state of a user the user liked changed.
 */
class PeopleILikedStatusChangedEvent(val feedUser: FeedUser)
