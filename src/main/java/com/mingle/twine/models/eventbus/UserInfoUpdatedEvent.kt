package com.mingle.twine.models.eventbus

/**
 * The user filled in a missing profile field.
 */
class UserInfoUpdatedEvent
