/*
 * Stores answers as a JSON array of objects keyed question_id and answer, via static @JvmStatic
 * methods with a new Gson each call.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.UserQuestionAnswer

import java.lang.reflect.Type

/**
 * Converts a list of UserQuestionAnswer to and from a JSON string with Gson; null stays null.
 */
class UserQuestionAnswerListConverter {
    companion object {
        @JvmStatic
        fun toJson(data: ArrayList<UserQuestionAnswer>?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): ArrayList<UserQuestionAnswer>? {
            return value?.let { jsonString ->
                val gson = Gson()
                // The TypeToken gives Gson the element class, so each object becomes a
                // UserQuestionAnswer rather than a generic map.
                val type: Type = object : TypeToken<ArrayList<UserQuestionAnswer>>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
