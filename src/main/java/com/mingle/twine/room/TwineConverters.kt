package com.mingle.twine.room

import androidx.collection.ArrayMap
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.mingle.global.model.response.S3PreSignedPost
import com.mingle.twine.models.ABTest
import com.mingle.twine.models.ChannelSettings
import com.mingle.twine.models.CreditProduct
import com.mingle.twine.models.DiscountReward
import com.mingle.twine.models.InteractionInfo
import com.mingle.twine.models.Notification
import com.mingle.twine.models.PhotoSetting
import com.mingle.twine.models.SaleEventCampaign
import com.mingle.twine.models.ScreenViewTracking
import com.mingle.twine.models.TestModeInfo
import com.mingle.twine.models.UserPhoto
import com.mingle.twine.models.UserProfileProperty
import com.mingle.twine.models.UserQuestionAnswer
import com.mingle.twine.models.UserTag
import com.mingle.twine.models.UserVideo

/**
 * The Twine database's converters for the columns that have none in models/converters: each value
 * is kept as its JSON text, and null stays null both ways. A notification's info is read back as
 * the NotificationInfo subclass that its type names.
 */
class TwineConverters {
    private val gson = Gson()

    private fun toJson(value: Any?): String? = value?.let { gson.toJson(it) }

    private inline fun <reified T> fromJson(value: String?): T? =
        value?.let { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }

    @TypeConverter
    fun fromABTest(value: ABTest?): String? = toJson(value)

    @TypeConverter
    fun toABTest(value: String?): ABTest? = fromJson(value)

    @TypeConverter
    fun fromDiscountRewardList(value: ArrayList<DiscountReward>?): String? = toJson(value)

    @TypeConverter
    fun toDiscountRewardList(value: String?): ArrayList<DiscountReward>? = fromJson(value)

    @TypeConverter
    fun fromIntegerList(value: ArrayList<Int>?): String? = toJson(value)

    @TypeConverter
    fun toIntegerList(value: String?): ArrayList<Int>? = fromJson(value)

    @TypeConverter
    fun fromS3PreSignedPostList(value: ArrayList<S3PreSignedPost>?): String? = toJson(value)

    @TypeConverter
    fun toS3PreSignedPostList(value: String?): ArrayList<S3PreSignedPost>? = fromJson(value)

    @TypeConverter
    fun fromStringList(value: ArrayList<String>?): String? = toJson(value)

    @TypeConverter
    fun toStringList(value: String?): ArrayList<String>? = fromJson(value)

    @TypeConverter
    fun fromUserPhotoList(value: ArrayList<UserPhoto>?): String? = toJson(value)

    @TypeConverter
    fun toUserPhotoList(value: String?): ArrayList<UserPhoto>? = fromJson(value)

    @TypeConverter
    fun fromUserProfilePropertyList(value: ArrayList<UserProfileProperty>?): String? = toJson(value)

    @TypeConverter
    fun toUserProfilePropertyList(value: String?): ArrayList<UserProfileProperty>? = fromJson(value)

    @TypeConverter
    fun fromUserQuestionAnswerList(value: ArrayList<UserQuestionAnswer>?): String? = toJson(value)

    @TypeConverter
    fun toUserQuestionAnswerList(value: String?): ArrayList<UserQuestionAnswer>? = fromJson(value)

    @TypeConverter
    fun fromUserTagList(value: ArrayList<UserTag>?): String? = toJson(value)

    @TypeConverter
    fun toUserTagList(value: String?): ArrayList<UserTag>? = fromJson(value)

    @TypeConverter
    fun fromUserVideoList(value: ArrayList<UserVideo>?): String? = toJson(value)

    @TypeConverter
    fun toUserVideoList(value: String?): ArrayList<UserVideo>? = fromJson(value)

    @TypeConverter
    fun fromSayHiCountMap(value: ArrayMap<Int, Int>?): String? = toJson(value)

    @TypeConverter
    fun toSayHiCountMap(value: String?): ArrayMap<Int, Int>? = fromJson(value)

    @TypeConverter
    fun fromChannelSettings(value: ChannelSettings?): String? = toJson(value)

    @TypeConverter
    fun toChannelSettings(value: String?): ChannelSettings? = fromJson(value)

    @TypeConverter
    fun fromCreditProduct(value: CreditProduct?): String? = toJson(value)

    @TypeConverter
    fun toCreditProduct(value: String?): CreditProduct? = fromJson(value)

    @TypeConverter
    fun fromInteractionInfo(value: InteractionInfo?): String? = toJson(value)

    @TypeConverter
    fun toInteractionInfo(value: String?): InteractionInfo? = fromJson(value)

    @TypeConverter
    fun fromPhotoSetting(value: PhotoSetting?): String? = toJson(value)

    @TypeConverter
    fun toPhotoSetting(value: String?): PhotoSetting? = fromJson(value)

    @TypeConverter
    fun fromSaleEventCampaign(value: SaleEventCampaign?): String? = toJson(value)

    @TypeConverter
    fun toSaleEventCampaign(value: String?): SaleEventCampaign? = fromJson(value)

    @TypeConverter
    fun fromScreenViewTracking(value: ScreenViewTracking?): String? = toJson(value)

    @TypeConverter
    fun toScreenViewTracking(value: String?): ScreenViewTracking? = fromJson(value)

    @TypeConverter
    fun fromTestModeInfo(value: TestModeInfo?): String? = toJson(value)

    @TypeConverter
    fun toTestModeInfo(value: String?): TestModeInfo? = fromJson(value)

    @TypeConverter
    fun fromUserPhoto(value: UserPhoto?): String? = toJson(value)

    @TypeConverter
    fun toUserPhoto(value: String?): UserPhoto? = fromJson(value)

    @TypeConverter
    fun fromIntArray(value: IntArray?): String? = toJson(value)

    @TypeConverter
    fun toIntArray(value: String?): IntArray? = fromJson(value)

    @TypeConverter
    fun fromNotificationInfo(value: Notification.NotificationInfo?): String? = toJson(value)

    @TypeConverter
    fun toNotificationInfo(value: String?): Notification.NotificationInfo? {
        val json = value?.let { JsonParser.parseString(it).asJsonObject } ?: return null
        val infoClass = when (json.get("type")?.asString) {
            Notification.TYPE_MATCHED -> Notification.MatchedInfo::class.java
            Notification.TYPE_WHO_VIEWED_ME -> Notification.WhoViewedMeInfo::class.java
            Notification.TYPE_WHO_LIKED_ME -> Notification.WhoLikedMeInfo::class.java
            Notification.TYPE_HI -> Notification.HiInfo::class.java
            Notification.TYPE_LIKE -> Notification.LikeInfo::class.java
            Notification.TYPE_INBOX_MSG_CREATED -> Notification.ReceivedMessageInfo::class.java
            else -> Notification.NotificationInfo::class.java
        }
        return gson.fromJson(json, infoClass)
    }
}
