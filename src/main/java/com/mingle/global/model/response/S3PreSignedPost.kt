/*
 * Pairs the upload URL with its S3Field form fields and parcels both, nesting the fields as their
 * own Parcelable.
 */
package com.mingle.global.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class S3PreSignedPost(
    @SerializedName("url") val url: String?,
    @SerializedName("fields") val fields: S3Field?
) : Parcelable {

    /**
     * S3Field's class loader lets the nested Parcelable be found; a null fields value written by
     * writeParcelable reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable<S3Field>(S3Field::class.java.classLoader)
    )

    companion object : Parceler<S3PreSignedPost> {
        override fun S3PreSignedPost.write(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeParcelable(fields, flags)
        }

        override fun create(parcel: Parcel) = S3PreSignedPost(parcel)
    }
}
