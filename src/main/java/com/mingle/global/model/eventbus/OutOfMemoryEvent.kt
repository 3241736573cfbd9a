package com.mingle.global.model.eventbus

/**
 * The app ran out of memory and should start over.
 */
class OutOfMemoryEvent
