/*
 * Models the form fields of an S3 pre-signed POST as parsed by Gson and exposes them as an ordered
 * map. It is made Parcelable through a custom Parceler whose write order must match the parcel
 * constructor's read order.
 */
package com.mingle.global.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import java.util.LinkedHashMap

@Parcelize
data class S3Field(
    @SerializedName("key") val key: String?,
    @SerializedName("Content-Type") val contentType: String?,
    @SerializedName("success_action_status") val successActionStatus: String?,
    @SerializedName("acl") val acl: String?,
    @SerializedName("policy") val policy: String?,
    @SerializedName("x-amz-credential") val xAmzCredential: String?,
    @SerializedName("x-amz-algorithm") val xAmzAlgorithm: String?,
    @SerializedName("x-amz-date") val xAmzDate: String?,
    @SerializedName("x-amz-signature") val xAmzSignature: String?
) : Parcelable {

    /**
     * Reads the nine strings in exactly the order the companion's write emits them; changing the
     * order on one side but not the other shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    // Form fields of the pre-signed POST, keyed by their wire names, in insertion order.
    fun toMap(): LinkedHashMap<String, String?> {
        // Null fields are still put, so the map always has all nine keys and callers must handle
        // null values.
        val map = LinkedHashMap<String, String?>()
        map["key"] = key
        map["Content-Type"] = contentType
        map["success_action_status"] = successActionStatus
        map["acl"] = acl
        map["policy"] = policy
        map["x-amz-credential"] = xAmzCredential
        map["x-amz-algorithm"] = xAmzAlgorithm
        map["x-amz-date"] = xAmzDate
        map["x-amz-signature"] = xAmzSignature
        return map
    }

    companion object : Parceler<S3Field> {
        /**
         * writeString accepts null, so absent fields come back as null.
         */
        override fun S3Field.write(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(contentType)
            parcel.writeString(successActionStatus)
            parcel.writeString(acl)
            parcel.writeString(policy)
            parcel.writeString(xAmzCredential)
            parcel.writeString(xAmzAlgorithm)
            parcel.writeString(xAmzDate)
            parcel.writeString(xAmzSignature)
        }

        /**
         * With a companion Parceler, Parcelize's generated CREATOR calls create, so the parcel
         * constructor is the only read path.
         */
        override fun create(parcel: Parcel) = S3Field(parcel)
    }
}
