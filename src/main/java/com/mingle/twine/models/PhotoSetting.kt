/*
 * Photo size limits and optional verification settings, read by Gson from snake_case keys.
 */
package com.mingle.twine.models

import androidx.room.ColumnInfo
import com.google.gson.annotations.SerializedName

data class PhotoSetting(
    @SerializedName("max_width") var maxWidth: Int,
    @SerializedName("max_height") var maxHeight: Int,
    @ColumnInfo @SerializedName("verify_photo_size") var verifyPhotoSize: VerifyPhotoSize?
)
