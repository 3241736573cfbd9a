package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName

/**
 * About-me texts written for the user from their keywords.
 */
class GenerateAboutMeResponse(
    @SerializedName("about_me_suggestions")
    val suggestions: ArrayList<String>?
)
