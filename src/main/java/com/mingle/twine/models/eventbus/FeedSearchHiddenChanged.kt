package com.mingle.twine.models.eventbus

/**
 * The user's profile was hidden from or shown again in other users' feeds.
 */
class FeedSearchHiddenChanged(val isHidden: Boolean)
