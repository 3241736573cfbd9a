/*
 * Converts between the settings list and JSON text for Room, using one Gson instance per converter
 * object.
 */
package com.mingle.global.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mingle.global.model.ActionTokenSetting

/**
 * Keeps the list of action token settings as its JSON text.
 */
class ActionTokenSettingListConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromActionTokenSettingList(settings: ArrayList<ActionTokenSetting>): String = gson.toJson(settings)

    /**
     * The TypeToken carries the element type past erasure, so Gson builds ActionTokenSetting items
     * instead of maps.
     */
    @TypeConverter
    fun toActionTokenSettingList(value: String): ArrayList<ActionTokenSetting> =
        gson.fromJson(value, object : TypeToken<ArrayList<ActionTokenSetting>>() {}.type)
}
