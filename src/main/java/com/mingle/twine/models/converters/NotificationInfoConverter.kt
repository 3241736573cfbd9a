/*
 * toJson serializes by the object's runtime class, so subclass fields are written too. fromJson
 * first parses a tree to look at type, then binds that same tree to the chosen class, so the text
 * is parsed only once.
 */
package com.mingle.twine.models.converters

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.mingle.twine.models.Notification

/**
 * Converts a notification's data to and from a JSON string with Gson. The data's type picks the
 * class it is read back as, so a hi comes back as a HiInfo; an unknown type gives a plain
 * NotificationInfo. null stays null.
 */
class NotificationInfoConverter {
    companion object {
        @JvmStatic
        fun toJson(data: Notification.NotificationInfo?): String? {
            return data?.let { contentData ->
                val gson = Gson()
                gson.toJson(contentData)
            }
        }

        @JvmStatic
        fun fromJson(value: String?): Notification.NotificationInfo? {
            return value?.let { jsonString ->
                val json = JsonParser.parseString(jsonString).asJsonObject
                val type = if (json.has("type")) json.get("type").asString else null
                // The when compares with equals, so a missing type (null) or an unlisted one lands
                // in the else branch; a round trip keeps a subclass only if its JSON carries a
                // matching type entry.
                val infoClass = when (type) {
                    Notification.TYPE_HI -> Notification.HiInfo::class.java
                    Notification.TYPE_LIKE -> Notification.LikeInfo::class.java
                    Notification.TYPE_MATCHED -> Notification.MatchedInfo::class.java
                    Notification.TYPE_INBOX_MSG_CREATED -> Notification.ReceivedMessageInfo::class.java
                    Notification.TYPE_WHO_LIKED_ME -> Notification.WhoLikedMeInfo::class.java
                    Notification.TYPE_WHO_VIEWED_ME -> Notification.WhoViewedMeInfo::class.java
                    else -> Notification.NotificationInfo::class.java
                }
                Gson().fromJson(json, infoClass)
            }
        }
    }
}
