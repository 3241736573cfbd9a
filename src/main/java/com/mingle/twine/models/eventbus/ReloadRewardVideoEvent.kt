package com.mingle.twine.models.eventbus

/**
 * A video reward was given or became available again.
 */
class ReloadRewardVideoEvent
