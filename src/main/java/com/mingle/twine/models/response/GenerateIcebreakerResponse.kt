package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName

/**
 * First messages written for a conversation.
 */
class GenerateIcebreakerResponse(
    @SerializedName("icebreaker_suggestions")
    val suggestions: ArrayList<String>?
)
