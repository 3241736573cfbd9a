/*
 * Writes a UserPhoto as JSON including the fields it inherits from UserMedia, so local_path is
 * stored beside small_url, medium_url and large_url, and getPhotoUrl can still prefer the device
 * file after a reload.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.UserPhoto

import java.lang.reflect.Type

/**
 * Converts UserPhoto to and from a JSON string with Gson; null stays null.
 */
class UserPhotoConverter {
    companion object {
        @JvmStatic
        fun toJson(data: UserPhoto?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): UserPhoto? {
            return value?.let { jsonString ->
                val gson = Gson()
                val type: Type = object : TypeToken<UserPhoto>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
