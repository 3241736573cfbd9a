package com.mingle.twine.models.eventbus

/**
 * The stored notifications changed; lists showing them load again.
 */
class ReloadNotifications
