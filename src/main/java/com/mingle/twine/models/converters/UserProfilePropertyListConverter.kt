/*
 * Stores options as a JSON array of objects with value and text keys, both read back into
 * UserProfileProperty, so equality by value still holds after a reload.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.UserProfileProperty

import java.lang.reflect.Type

/**
 * Converts a list of UserProfileProperty to and from a JSON string with Gson; null stays null.
 */
class UserProfilePropertyListConverter {
    companion object {
        @JvmStatic
        fun toJson(data: ArrayList<UserProfileProperty>?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): ArrayList<UserProfileProperty>? {
            return value?.let { jsonString ->
                val gson = Gson()
                // The TypeToken keeps UserProfileProperty as the element type; a raw list would
                // hold generic maps that its equals never matches.
                val type: Type = object : TypeToken<ArrayList<UserProfileProperty>>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
