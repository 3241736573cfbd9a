/*
 * A BaseRequest subclass that adds an optional sent_via_direct_chat flag to the parameter map
 * built by the base class.
 */
package com.mingle.inbox.model.request.message

import com.google.gson.annotations.SerializedName
import com.mingle.inbox.model.request.BaseRequest

class BroadcastMessage(inboxUserId: Int, deviceId: String, languagePreference: String) :
    BaseRequest(inboxUserId, deviceId, languagePreference) {

    @SerializedName("sent_via_direct_chat")
    private var sentDirectChatByAd: Boolean? = null

    override fun buildParams(): MutableMap<String, Any?> {
        // The !! throws if the base class returns null.
        return super.buildParams()!!.also {
            // Null leaves the key out entirely, while false is still sent.
            if (sentDirectChatByAd != null) {
                it["sent_via_direct_chat"] = sentDirectChatByAd
            }
        }
    }

    fun setSentDirectChatByAd(sentDirectChatByAd: Boolean?) {
        this.sentDirectChatByAd = sentDirectChatByAd
    }
}
