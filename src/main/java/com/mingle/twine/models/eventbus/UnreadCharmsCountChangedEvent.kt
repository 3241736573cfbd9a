package com.mingle.twine.models.eventbus

/**
 * The number of unread charms changed.
 */
class UnreadCharmsCountChangedEvent
