/*
 * Stores an ArrayList of String as a JSON array, e.g. a and b become ["a","b"], and reads it back
 * in the same order; each call builds its own Gson.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

/**
 * Converts a list of strings to and from a JSON string with Gson; null stays null.
 */
class StringListConverter {
    companion object {
        @JvmStatic
        fun toJson(data: ArrayList<String>?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): ArrayList<String>? {
            return value?.let { jsonString ->
                val gson = Gson()
                val type: Type = object : TypeToken<ArrayList<String>>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
