/*
 * Static helpers that write an InteractionInfo as Gson JSON and read it back, each building its
 * own Gson. A null argument skips Gson entirely and returns null; malformed text makes fromJson
 * throw JsonSyntaxException.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.InteractionInfo

import java.lang.reflect.Type

/**
 * Converts InteractionInfo to and from a JSON string with Gson; null stays null.
 */
class InteractionInfoConverter {
    companion object {
        @JvmStatic
        fun toJson(data: InteractionInfo?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): InteractionInfo? {
            return value?.let { jsonString ->
                val gson = Gson()
                val type: Type = object : TypeToken<InteractionInfo>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
