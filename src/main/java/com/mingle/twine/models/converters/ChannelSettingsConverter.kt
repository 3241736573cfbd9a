/*
 * Turns ChannelSettings into JSON text and back through @JvmStatic methods, so Java code calls
 * them without going through Companion. Each call builds its own Gson; malformed text makes
 * fromJson throw JsonSyntaxException, while the JSON literal null reads back as null.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.ChannelSettings

import java.lang.reflect.Type

/**
 * Converts ChannelSettings to and from a JSON string with Gson; null stays null.
 */
class ChannelSettingsConverter {
    companion object {
        @JvmStatic
        fun toJson(data: ChannelSettings?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): ChannelSettings? {
            return value?.let { jsonString ->
                val gson = Gson()
                val type: Type = object : TypeToken<ChannelSettings>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
