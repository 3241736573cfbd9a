package com.mingle.twine.models.eventbus

/**
 * The list of the user's fans was loaded again.
 */
class MyFansUpdatedEvent
