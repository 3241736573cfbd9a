/*
 * A Gson serializer that writes a UserProfileProperty as a bare JSON string and not as an object.
 */
package com.mingle.twine.net.adapters

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mingle.twine.models.UserProfileProperty
import java.lang.reflect.Type

/**
 * Writes a single property as its value string, as the list serializer writes each item.
 */
class UserProfilePropertyTypeSerializer : JsonSerializer<UserProfileProperty> {
    override fun serialize(
        userProfileProperty: UserProfileProperty,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // orEmpty turns a null value into an empty string, so the output is never JSON null;
        // typeOfSrc and context go unused.
        return JsonPrimitive(userProfileProperty.value.orEmpty())
    }
}
