/*
 * The interaction property and getInteractionInfo return the same value, which may be null.
 */
package com.mingle.twine.models.eventbus

import com.mingle.twine.models.InteractionInfo

/**
 * The user liked, hid, blocked or said hi to this user; interaction is the new state.
 */
class InteractedUserEvent(val userId: Int, val interaction: InteractionInfo?) {
    fun getInteractionInfo(): InteractionInfo? = interaction
}
