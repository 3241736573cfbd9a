package com.mingle.twine.models.eventbus

/**
 * The user unlocked this fan.
 */
class MyFanUnlockedEvent(val userId: Int)
