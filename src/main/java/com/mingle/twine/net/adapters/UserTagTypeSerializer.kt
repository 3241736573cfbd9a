/*
 * A Gson serializer that writes a UserTag as a bare JSON string and not as an object. A null name
 * becomes an empty string, and the type and context arguments go unused.
 */
package com.mingle.twine.net.adapters

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mingle.twine.models.UserTag
import java.lang.reflect.Type

/**
 * Writes a single tag as its name, as the list serializer writes each tag.
 */
class UserTagTypeSerializer : JsonSerializer<UserTag> {
    override fun serialize(
        userTag: UserTag, typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(userTag.name.orEmpty())
    }
}
