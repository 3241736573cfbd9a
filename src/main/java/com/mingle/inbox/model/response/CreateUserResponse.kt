/*
 * Gson maps inbox_user_id into inboxUserId, which stays 0 when the key is absent; setUserId
 * overwrites it.
 */
package com.mingle.inbox.model.response

import com.google.gson.annotations.SerializedName

/**
 * The user's new account on the inbox server.
 */
class CreateUserResponse {
    @SerializedName("inbox_user_id")
    var inboxUserId: Int = 0

    fun setUserId(userId: Int) {
        inboxUserId = userId
    }
}
