package com.mingle.twine.models.eventbus

/**
 * The current user was saved again with new data from the server.
 */
class UserReloadedEvent
