/*
 * A BaseRequest subclass that carries a report category and up to three layered reasons, set
 * through setters and merged into the base parameter map by buildParams. Each value goes under the
 * same key as its @SerializedName, so the parameter map and the JSON form match.
 */
package com.mingle.inbox.model.request.message

import android.text.TextUtils

import com.google.gson.annotations.SerializedName
import com.mingle.inbox.model.request.BaseRequest

class ReportMessage(inboxUserId: Int, deviceId: String, languagePreference: String) :
    BaseRequest(inboxUserId, deviceId, languagePreference) {

    @SerializedName("category")
    private var category: String? = null

    @SerializedName("layer1_reason")
    private var layer1Reason: String? = null

    @SerializedName("layer2_reason")
    private var layer2Reason: String? = null

    @SerializedName("layer3_reason")
    private var layer3Reason: String? = null

    override fun buildParams(): MutableMap<String, Any?> {
        // The fields are added after the base parameters, so a key of the same name from the base
        // class would be overwritten.
        return super.buildParams()!!.also {

            // TextUtils.isEmpty treats null and "" alike, so either one omits the key. Each field
            // is checked on its own, so layer2_reason can be sent without layer1_reason.
            if (!TextUtils.isEmpty(category)) {
                it["category"] = category
            }

            if (!TextUtils.isEmpty(layer1Reason)) {
                it["layer1_reason"] = layer1Reason
            }

            if (!TextUtils.isEmpty(layer2Reason)) {
                it["layer2_reason"] = layer2Reason
            }

            if (!TextUtils.isEmpty(layer3Reason)) {
                it["layer3_reason"] = layer3Reason
            }
        }
    }

    /**
     * Passing null or "" to any of these setters makes buildParams leave that key out.
     */
    fun setCategory(category: String?) {
        this.category = category
    }

    fun setLayer1Reason(layer1Reason: String?) {
        this.layer1Reason = layer1Reason
    }

    fun setLayer2Reason(layer2Reason: String?) {
        this.layer2Reason = layer2Reason
    }

    fun setLayer3Reason(layer3Reason: String?) {
        this.layer3Reason = layer3Reason
    }

}
