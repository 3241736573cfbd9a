/*
 * Converts a WarningInfo to and from a JSON string with Gson, passing null through unchanged in
 * both directions.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.WarningInfo

import java.lang.reflect.Type

class WarningInfoConverter {
    companion object {
        /**
         * toJson serialises every non-transient field Gson can reach by reflection on the
         * WarningInfo.
         */
        @JvmStatic
        fun toJson(data: WarningInfo?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): WarningInfo? {
            return value?.let { jsonString ->
                val gson = Gson()
                val type: Type = object : TypeToken<WarningInfo>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
