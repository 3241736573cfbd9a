/*
 * Gson serializer that writes a list of profile properties as a plain JSON array of their value
 * strings rather than as full objects.
 */
package com.mingle.twine.net.adapters

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mingle.twine.models.UserProfileProperty
import java.lang.reflect.Type

class ArrayListUserProfilePropertyTypeSerializer : JsonSerializer<ArrayList<UserProfileProperty>> {
    override fun serialize(
        userProfileProperties: ArrayList<UserProfileProperty>,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // A null value becomes an empty string, so the array keeps one entry per property; values
        // "a" and null give ["a", ""].
        val list = userProfileProperties.map { it.value.orEmpty() }
        return context.serialize(ArrayList(list))
    }
}
