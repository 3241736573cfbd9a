/*
 * Converts a UserVideo to and from a JSON string with Gson, giving null back for null input in
 * either direction.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.UserVideo

import java.lang.reflect.Type

class UserVideoConverter {
    companion object {
        @JvmStatic
        fun toJson(data: UserVideo?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): UserVideo? {
            return value?.let { jsonString ->
                val gson = Gson()
                // Gson builds the UserVideo by reflection; unparseable JSON throws rather than
                // returning null.
                val type: Type = object : TypeToken<UserVideo>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
