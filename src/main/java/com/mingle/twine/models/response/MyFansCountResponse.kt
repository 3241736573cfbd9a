package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName

/**
 * How many users liked the user.
 */
class MyFansCountResponse(
    @SerializedName("my_fans_count")
    val myFansCount: Int
)
