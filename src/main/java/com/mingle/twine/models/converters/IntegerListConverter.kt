/*
 * Stores an ArrayList of Int as a JSON array through static @JvmStatic methods, one Gson per call.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

/**
 * Converts a list of ids to and from a JSON string with Gson; null stays null.
 */
class IntegerListConverter {
    companion object {
        @JvmStatic
        fun toJson(data: ArrayList<Int>?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): ArrayList<Int>? {
            return value?.let { jsonString ->
                val gson = Gson()
                // The TypeToken fixes Int as the element type; a raw list read would give Double
                // values, such as 3.0 for the text 3.
                val type: Type = object : TypeToken<ArrayList<Int>>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
