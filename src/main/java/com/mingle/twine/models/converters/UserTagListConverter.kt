/*
 * Stores tags as a JSON array such as [{"name":"art"}] and rebuilds UserTag objects from it; order
 * is kept as written, so the list is not re-sorted by compareTo.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.UserTag

import java.lang.reflect.Type

/**
 * Converts a list of UserTag to and from a JSON string with Gson; null stays null.
 */
class UserTagListConverter {
    companion object {
        @JvmStatic
        fun toJson(data: ArrayList<UserTag>?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): ArrayList<UserTag>? {
            return value?.let { jsonString ->
                val gson = Gson()
                val type: Type = object : TypeToken<ArrayList<UserTag>>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
