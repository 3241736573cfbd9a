/*
 * The companion functions mirror each other: toJson writes a presigned-post list as JSON text, and
 * fromJson reads such text back. A fresh Gson is made on every call.
 */
package com.mingle.twine.room

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.global.model.response.S3PreSignedPost

import java.lang.reflect.Type

/**
 * Converts a pending upload's presigned posts to and from a JSON string with Gson; null stays
 * null.
 */
class S3PreSignedPostListConverter {
    companion object {
        @JvmStatic
        fun toJson(data: ArrayList<S3PreSignedPost>?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): ArrayList<S3PreSignedPost>? {
            return value?.let { jsonString ->
                val gson = Gson()
                // The TypeToken subclass records ArrayList<S3PreSignedPost>, so fromJson returns
                // typed posts and not Gson's default maps.
                val type: Type = object : TypeToken<ArrayList<S3PreSignedPost>>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
