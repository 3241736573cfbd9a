/*
 * Writes a list of UserPhoto as a JSON array of photo objects, each with its inherited local_path,
 * using a Gson per call.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.UserPhoto

import java.lang.reflect.Type

/**
 * Converts a list of UserPhoto to and from a JSON string with Gson; null stays null.
 */
class UserPhotoListConverter {
    companion object {
        @JvmStatic
        fun toJson(data: ArrayList<UserPhoto>?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): ArrayList<UserPhoto>? {
            return value?.let { jsonString ->
                val gson = Gson()
                // The TypeToken makes Gson build UserPhoto elements; without it the list would
                // hold generic maps.
                val type: Type = object : TypeToken<ArrayList<UserPhoto>>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
