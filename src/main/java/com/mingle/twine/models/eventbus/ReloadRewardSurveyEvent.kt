package com.mingle.twine.models.eventbus

/**
 * A survey reward was given or became available again.
 */
class ReloadRewardSurveyEvent
