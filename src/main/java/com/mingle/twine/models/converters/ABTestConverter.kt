/*
 * Static toJson and fromJson, exposed to Java as plain static methods by @JvmStatic, turn an
 * ABTest into Gson JSON text and back with a fresh Gson per call. Text that is not valid JSON
 * makes fromJson throw Gson's JsonSyntaxException.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.ABTest

import java.lang.reflect.Type

/**
 * Converts ABTest to and from a JSON string with Gson; null stays null.
 */
class ABTestConverter {
    companion object {
        @JvmStatic
        fun toJson(data: ABTest?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): ABTest? {
            return value?.let { jsonString ->
                val gson = Gson()
                val type: Type = object : TypeToken<ABTest>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
