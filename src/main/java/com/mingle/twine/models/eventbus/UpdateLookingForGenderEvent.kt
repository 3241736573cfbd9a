package com.mingle.twine.models.eventbus

/**
 * The gender the user looks for was changed.
 */
class UpdateLookingForGenderEvent
