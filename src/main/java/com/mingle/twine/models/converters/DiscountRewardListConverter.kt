/*
 * Turns a list of DiscountReward into a JSON array and back with a Gson per call; an empty list
 * writes as [] and reads back as an empty list.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.twine.models.DiscountReward

import java.lang.reflect.Type

/**
 * Converts a list of DiscountReward to and from a JSON string with Gson; null stays null.
 */
class DiscountRewardListConverter {
    companion object {
        @JvmStatic
        fun toJson(data: ArrayList<DiscountReward>?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): ArrayList<DiscountReward>? {
            return value?.let { jsonString ->
                val gson = Gson()
                // The TypeToken keeps DiscountReward as the element type; without it Gson would
                // fill the list with generic maps.
                val type: Type = object : TypeToken<ArrayList<DiscountReward>>() {}.type
                gson.fromJson(jsonString, type)
            }
        }
    }
}
