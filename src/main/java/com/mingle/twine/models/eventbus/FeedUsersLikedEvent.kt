package com.mingle.twine.models.eventbus

/**
 * The user liked these users.
 */
class FeedUsersLikedEvent(val userIds: List<Int>)
