/*
 * Interface for the swipe deck's events: a card swiped or shown, and a native ad displayed or
 * finished animating.
 */
package com.mingle.twine.views.adapters.viewholder.meetcard

import com.mingle.twine.models.FeedUser

interface MeetCardCallback {

    fun onCardSwiped(feedUser: FeedUser)
    fun onCardShown(feedUser: FeedUser?)

    fun onAdAnimationEnd()
    fun onAdDisplayed()

}
