/*
 * Writes a CreditProduct as Gson JSON text and reads it back, both through @JvmStatic companion
 * methods. A new Gson is built per call; fromJson throws JsonSyntaxException on malformed text,
 * and a null argument returns null without touching Gson.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.CreditProduct

import java.lang.reflect.Type

/**
 * Converts CreditProduct to and from a JSON string with Gson; null stays null.
 */
class CreditProductConverter {
    companion object {
        @JvmStatic
        fun toJson(data: CreditProduct?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): CreditProduct? {
            return value?.let { jsonString ->
                val gson = Gson()
                val type: Type = object : TypeToken<CreditProduct>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
