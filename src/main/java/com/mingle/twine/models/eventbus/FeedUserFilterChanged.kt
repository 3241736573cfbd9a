package com.mingle.twine.models.eventbus

/**
 * The feed filter (gender, age, distance, countries) was changed; feeds load again.
 */
class FeedUserFilterChanged
