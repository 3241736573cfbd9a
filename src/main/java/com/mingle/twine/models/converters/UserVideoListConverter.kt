/*
 * Turns a user's video list into JSON text and back. toJson and fromJson are inverses, so text
 * written by one reads back through the other. Each call builds its own Gson instance.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.UserVideo

import java.lang.reflect.Type

/**
 * Converts a list of UserVideo to and from a JSON string with Gson; null stays null.
 */
class UserVideoListConverter {
    companion object {
        @JvmStatic
        fun toJson(data: ArrayList<UserVideo>?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): ArrayList<UserVideo>? {
            return value?.let { jsonString ->
                val gson = Gson()
                // The anonymous TypeToken keeps the element type, so Gson builds UserVideo items
                // and not generic maps.
                val type: Type = object : TypeToken<ArrayList<UserVideo>>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
