package com.mingle.twine.models.eventbus

/**
 * The number of the user's fans changed.
 */
class MyFansCountUpdatedEvent
