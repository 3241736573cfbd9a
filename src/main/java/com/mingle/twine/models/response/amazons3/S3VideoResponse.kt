/*
 * Holds a server reply, read by Gson from snake_case keys, pairing presigned upload posts with a
 * video; either may be null.
 */
package com.mingle.twine.models.response.amazons3

import com.google.gson.annotations.SerializedName
import com.mingle.global.model.response.S3PreSignedPost
import com.mingle.twine.models.UserVideo

data class S3VideoResponse(
    @SerializedName("presigned_post")
    val preSignedPost: ArrayList<S3PreSignedPost>?,

    @SerializedName("video")
    val video: UserVideo?
)
