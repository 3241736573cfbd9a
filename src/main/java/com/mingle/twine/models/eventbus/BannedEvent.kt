package com.mingle.twine.models.eventbus

/**
 * The user's account was banned.
 */
class BannedEvent
