/*
 * credits is boxed, so it stays null when the answer carries no credits value.
 */
package com.mingle.twine.models.response.charm

import com.google.gson.annotations.SerializedName

/**
 * Answer to sending a charm: the sender's coins after the hi was paid for.
 */
class CharmSendResponse {
    @SerializedName("credits")
    var credits: Int? = null
}
