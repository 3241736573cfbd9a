package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName

/**
 * The user's inbox user id; 0 while the inbox account is not made yet.
 */
class GetInboxUserIdResponse(
    @SerializedName("inbox_user_id")
    val inboxUserId: Int
)
