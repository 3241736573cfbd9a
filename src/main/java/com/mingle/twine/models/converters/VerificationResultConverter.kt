/*
 * Converts a VerificationResult to and from a JSON string with Gson; null input gives null both
 * ways, and each call builds a fresh Gson.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.response.VerificationResult

import java.lang.reflect.Type

class VerificationResultConverter {
    companion object {
        @JvmStatic
        fun toJson(data: VerificationResult?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): VerificationResult? {
            return value?.let { jsonString ->
                val gson = Gson()
                // An anonymous TypeToken subclass carries the target type to Gson at runtime.
                val type: Type = object : TypeToken<VerificationResult>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
