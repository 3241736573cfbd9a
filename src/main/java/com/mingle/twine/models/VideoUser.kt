/*
 * Pairs a user id with an interaction record that updateInteraction replaces whole; passing null
 * clears it.
 */
package com.mingle.twine.models

import com.google.gson.annotations.SerializedName

/**
 * The owner of a feed video and how the current user interacted with them.
 */
class VideoUser(
    var id: Int,
    @SerializedName("interaction_info") var interactionInfo: InteractionInfo?
) {
    fun updateInteraction(interaction: InteractionInfo?) {
        interactionInfo = interaction
    }
}
