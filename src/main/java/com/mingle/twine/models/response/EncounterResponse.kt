/*
 * Holds an encounter reply; SerializedName maps snake_case JSON keys to two nullable fields, null
 * when absent.
 */
package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName

data class EncounterResponse(
    @SerializedName("potential_match_with_user_id")
    var potentialMatchWithUserId: Int?,

    @SerializedName("compatibility_description")
    var compatibilityDescription: String?
)
