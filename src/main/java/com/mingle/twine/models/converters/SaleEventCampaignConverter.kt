/*
 * Turns a SaleEventCampaign into JSON text and back using a new default Gson on each call, so
 * neither direction adds naming rules or adapters beyond what the model's class declares. fromJson
 * throws JsonSyntaxException for malformed text.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.SaleEventCampaign

import java.lang.reflect.Type

/**
 * Converts SaleEventCampaign to and from a JSON string with Gson; null stays null.
 */
class SaleEventCampaignConverter {
    companion object {
        @JvmStatic
        fun toJson(data: SaleEventCampaign?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): SaleEventCampaign? {
            return value?.let { jsonString ->
                val gson = Gson()
                val type: Type = object : TypeToken<SaleEventCampaign>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
