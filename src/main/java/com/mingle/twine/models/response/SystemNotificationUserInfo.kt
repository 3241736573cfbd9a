/*
 * Holds the user attached to a system notification; Gson fills all four fields, but only id and
 * inboxUserId have getters.
 */
package com.mingle.twine.models.response

import com.google.gson.annotations.SerializedName

class SystemNotificationUserInfo(
    private var id: Int,

    @SerializedName("inbox_user_id")
    private var inboxUserId: Int,

    private var name: String?,

    @SerializedName("profile_photo_url")
    private var profilePhotoUrl: String?
) {
    fun getId(): Int = id

    fun getInboxUserId(): Int = inboxUserId
}
