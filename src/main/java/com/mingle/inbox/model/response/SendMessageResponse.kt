/*
 * Gson model of a reply that holds an InboxMessage under "message" and a list of S3PreSignedPost
 * under "presigned_post". Either field may be null when its key is absent.
 */
package com.mingle.inbox.model.response

import com.google.gson.annotations.SerializedName
import com.mingle.global.model.response.S3PreSignedPost
import com.mingle.inbox.model.InboxMessage

data class SendMessageResponse(
    @SerializedName("presigned_post")
    val preSignedPost: ArrayList<S3PreSignedPost>?,
    @SerializedName("message")
    val message: InboxMessage?

)
