/*
 * Writes a TestModeInfo as JSON text and reads it back through @JvmStatic companion methods,
 * creating a Gson on every call. A null argument returns null before Gson is used, and the text
 * null also reads back as null.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.TestModeInfo

import java.lang.reflect.Type

/**
 * Converts TestModeInfo to and from a JSON string with Gson; null stays null.
 */
class TestModeInfoConverter {
    companion object {
        @JvmStatic
        fun toJson(data: TestModeInfo?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): TestModeInfo? {
            return value?.let { jsonString ->
                val gson = Gson()
                val type: Type = object : TypeToken<TestModeInfo>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
