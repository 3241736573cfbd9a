/*
 * Converts a UserProfileProperty to and from a JSON string with Gson, returning null for null
 * input in both directions.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.UserProfileProperty

import java.lang.reflect.Type

class UserProfilePropertyConverter {
    companion object {
        @JvmStatic
        fun toJson(data: UserProfileProperty?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): UserProfileProperty? {
            return value?.let { jsonString ->
                val gson = Gson()
                // The TypeToken subclass captures the full target type for Gson; malformed JSON
                // makes fromJson throw rather than return null.
                val type: Type = object : TypeToken<UserProfileProperty>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
