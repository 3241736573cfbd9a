package com.mingle.twine.models.eventbus

/**
 * This user is to be taken out of every list (blocked, reported or deleted).
 */
class RemoveFeedUserEvent(val userId: Int)
