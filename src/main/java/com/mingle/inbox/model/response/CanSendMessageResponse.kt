/*
 * Gson fills both fields from the server JSON; when a key is absent, isCanSend stays false and
 * errors stays null.
 */
package com.mingle.inbox.model.response

import com.google.gson.annotations.SerializedName

/**
 * Whether the user may write in a conversation; errors name the reasons when not, such as
 * "account_is_not_found" or "require_verified_partner".
 */
class CanSendMessageResponse {
    @SerializedName("can_send")
    var isCanSend: Boolean = false

    @SerializedName("errors")
    var errors: ArrayList<String>? = null
}
