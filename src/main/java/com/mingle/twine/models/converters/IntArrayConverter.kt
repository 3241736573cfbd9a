/*
 * Writes an IntArray as a JSON array of numbers and reads it back, e.g. [3, 7] becomes the text
 * [3,7] and returns as the same two ints; each call builds its own Gson.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

/**
 * Converts an int array (user id lists) to and from a JSON string with Gson; null stays null.
 */
class IntArrayConverter {
    companion object {
        @JvmStatic
        fun toJson(data: IntArray?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): IntArray? {
            return value?.let { jsonString ->
                val gson = Gson()
                val type: Type = object : TypeToken<IntArray>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
