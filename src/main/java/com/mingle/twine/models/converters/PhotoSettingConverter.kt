/*
 * Static @JvmStatic pair that writes a PhotoSetting as Gson JSON and reads it back; nested objects
 * are written inline as JSON objects and rebuilt by Gson from their declared field types. A null
 * argument returns null without creating a Gson.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.PhotoSetting

import java.lang.reflect.Type

/**
 * Converts PhotoSetting, with its VerifyPhotoSize, to and from a JSON string with Gson; null stays null.
 */
class PhotoSettingConverter {
    companion object {
        @JvmStatic
        fun toJson(data: PhotoSetting?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): PhotoSetting? {
            return value?.let { jsonString ->
                val gson = Gson()
                val type: Type = object : TypeToken<PhotoSetting>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
