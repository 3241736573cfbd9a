package com.mingle.twine.models.eventbus

/**
 * Asks the main screen to show who is online.
 */
class OpenWhoOnlineEvent
