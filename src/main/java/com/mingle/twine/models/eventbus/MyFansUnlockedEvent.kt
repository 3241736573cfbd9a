package com.mingle.twine.models.eventbus

/**
 * The user unlocked all fans.
 */
class MyFansUnlockedEvent
