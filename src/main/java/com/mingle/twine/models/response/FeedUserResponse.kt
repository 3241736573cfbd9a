/*
 * Holds a feed search reply: users from search_result and meta, read via getters; only the user
 * list can be replaced.
 */
package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName
import com.mingle.twine.models.FeedUser

import java.util.ArrayList

data class FeedUserResponse(

    @SerializedName("search_result")
    private var feedUsers: ArrayList<FeedUser>,

    @SerializedName("meta")
    private var meta: Meta,

    private var message: String
) {
    /**
     * Returns the stored list, not a copy.
     */
    fun getFeedUsers(): ArrayList<FeedUser> = feedUsers

    fun getMeta(): Meta = meta

    fun setFeedUsers(feedUsers: ArrayList<FeedUser>) {
        this.feedUsers = feedUsers
    }
}
