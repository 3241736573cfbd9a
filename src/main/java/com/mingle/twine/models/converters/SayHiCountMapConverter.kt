/*
 * Stores per-user counts as one JSON object, with a new Gson per call.
 */
package com.mingle.twine.models.converters

import androidx.collection.ArrayMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

/**
 * Converts the say-hi count per user to and from a JSON string with Gson; null stays null.
 */
class SayHiCountMapConverter {
    companion object {
        @JvmStatic
        fun toJson(data: ArrayMap<Int, Int>?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): ArrayMap<Int, Int>? {
            return value?.let { jsonString ->
                val gson = Gson()
                // JSON keys are strings, so an entry 5 to 2 is written as {"5":2}; the declared
                // Int key type turns "5" back into 5 on reading.
                val type: Type = object : TypeToken<ArrayMap<Int, Int>>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
