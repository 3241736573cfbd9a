package com.mingle.twine.models.eventbus

/**
 * The user's power account started, was renewed or ended.
 */
class PowerAccountUpdatedEvent
