/*
 * Static @JvmStatic pair that turns a ScreenViewTracking into Gson JSON and back. Gson skips null
 * fields when writing by default, so a field that was null is absent from the text and comes back
 * null.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.ScreenViewTracking

import java.lang.reflect.Type

/**
 * Converts ScreenViewTracking to and from a JSON string with Gson; null stays null.
 */
class ScreenViewTrackingConverter {
    companion object {
        @JvmStatic
        fun toJson(data: ScreenViewTracking?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): ScreenViewTracking? {
            return value?.let { jsonString ->
                val gson = Gson()
                val type: Type = object : TypeToken<ScreenViewTracking>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
