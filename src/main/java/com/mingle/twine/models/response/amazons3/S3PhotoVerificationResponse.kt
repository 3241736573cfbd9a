/*
 * Holds a server reply that pairs presigned upload posts with the photo read from the
 * "verification_photo" key; either may be null.
 */
package com.mingle.twine.models.response.amazons3

import com.google.gson.annotations.SerializedName
import com.mingle.global.model.response.S3PreSignedPost
import com.mingle.twine.models.UserPhoto

data class S3PhotoVerificationResponse(
    @SerializedName("presigned_post")
    val preSignedPost: ArrayList<S3PreSignedPost>?,

    @SerializedName("verification_photo")
    val photo: UserPhoto?
)
