/*
 * Converts a UserSetting to and from a JSON string with Gson; null input yields null both ways.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.UserSetting

import java.lang.reflect.Type

class UserSettingConverter {
    companion object {
        @JvmStatic
        fun toJson(data: UserSetting?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): UserSetting? {
            return value?.let { jsonString ->
                val gson = Gson()
                val type: Type = object : TypeToken<UserSetting>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
