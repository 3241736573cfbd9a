package com.mingle.twine.models.eventbus

/**
 * The user and targetUserId matched.
 */
class NewMatchEvent(val userId: Int, val targetUserId: Int)
