/*
 * Gson serializer that writes a list of tags as a plain JSON array holding only each tag's name.
 */
package com.mingle.twine.net.adapters

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mingle.twine.models.UserTag
import java.lang.reflect.Type

class ArrayListUserTagTypeSerializer : JsonSerializer<ArrayList<UserTag>> {
    override fun serialize(
        userTags: ArrayList<UserTag>, typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // An empty list gives an empty array; otherwise each tag adds its name, and a null name
        // becomes an empty string.
        val items = if (userTags.isNotEmpty()) ArrayList(userTags.map { it.name.orEmpty() }) else arrayListOf()
        return context.serialize(items)
    }
}
